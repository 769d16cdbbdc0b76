// Stand-in name: the standard library's CharSequence.trim as the obfuscated kotlin.text.N, which no
// code outside the standard library may declare under that package.
package kotlintext

fun CharSequence.N(): String = trim().toString()
