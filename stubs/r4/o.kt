// Stand-in name: Media3's ConcatenatingMediaSource (androidx.media3.exoplayer.source), the one
// source that the shared player plays from; Media3 is not served.
package r4

class o
