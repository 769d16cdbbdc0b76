// Stand-in name: kotlin.jvm.internal.Ref.ObjectRef, the box through which a lambda writes a captured
// var (d is its element). The served Ref.ObjectRef is final, so this box holds the element itself;
// the Int its callers pass (the merged class's kind) selects nothing here.
package n9

class D_2(kind: Int) {
    @JvmField
    var d: Any? = null
}
