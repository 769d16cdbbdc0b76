// Stand-in name: kotlin.jvm.internal.Ref.BooleanRef, the box through which a lambda writes a
// captured Boolean var (d is its element). The served Ref.BooleanRef is final, so this box holds the
// element itself; the Int its callers pass (the merged class's kind) selects nothing here.
package n9

class z_2(kind: Int) {
    @JvmField
    var d: Boolean = false
}
