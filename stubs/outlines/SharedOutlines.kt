// Stand-in (not served): the social sign-in SDK's request codes, an offset from its base code.
package outlines

object SharedOutlines {
    @JvmStatic
    fun requestCode(offset: Int): Int = 0xface + offset
}
