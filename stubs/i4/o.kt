// Stand-in name: Media3's DefaultHttpDataSource.Factory (androidx.media3.datasource), the
// upstream factory for song data; Media3 is not served and nothing is loaded here.
package i4

class o
