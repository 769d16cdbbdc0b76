// Stand-in name: Gson's TypeToken (com.google.gson.reflect.TypeToken) under an obfuscated name; b is its
// type, read from the subclass's type argument as TypeToken reads it.
package U6

import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class a_2<T> {
    val b: Type = TypeToken.get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]).type
}
