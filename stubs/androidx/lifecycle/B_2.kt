// Stand-in name: androidx.lifecycle.MutableLiveData under an obfuscated name: d() reads the value,
// g() posts one from any thread.
package androidx.lifecycle

class B_2(value: Any?) : MutableLiveData<Any?>(value) {
    fun d(): Any? = value

    fun g(value: Any?) = postValue(value)
}
