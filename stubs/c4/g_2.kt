// Stand-in name: Media3's AudioAttributes (androidx.media3.common.AudioAttributes), built from
// its content type, flags, usage, allowed capture policy and spatialization behavior; it only
// keeps them, as nothing is played aloud here.
package c4

class g_2(
    private val contentType: Int,
    private val flags: Int,
    private val usage: Int,
    private val allowedCapturePolicy: Int,
    private val spatializationBehavior: Int,
)
