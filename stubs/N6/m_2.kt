// Stand-in name: Gson (com.google.gson.Gson) under an obfuscated name; e(src) is toJson, b(json, type) is fromJson.
package N6

import com.google.gson.Gson
import java.lang.reflect.Type

class m_2 {
    private val gson = Gson()

    fun e(src: Any?): String? = gson.toJson(src)

    fun <T> b(json: String?, type: Type): T? = gson.fromJson<T>(json, type)
}
