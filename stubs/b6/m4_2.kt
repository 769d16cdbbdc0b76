// Stand-in name: Media3's SimpleBitmapLoader (androidx.media3.session), the session's artwork
// loader; Media3 is not served and no artwork is loaded here.
package b6

class m4_2
