// Stand-in name: the lambda of Media3's MediaController.Builder that hands the new controller to
// its holder (kind 0); Media3 is not served.
package z3

class s_2(private val holder: w_2, private val controller: v_2, private val kind: Int) : Runnable {
    override fun run() {
        holder.setController(controller)
    }
}
