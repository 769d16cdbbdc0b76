// Stand-in name: Gson (com.google.gson.Gson) under an obfuscated name; b(json, type) is fromJson.
package i9

import com.google.gson.Gson
import java.lang.reflect.Type

class n_2 {
    private val gson = Gson()

    fun b(json: String?, type: Type): Any? = gson.fromJson<Any?>(json, type)
}
