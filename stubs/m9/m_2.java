// Stand-in name: Kotlin's Function4 as the decompiled code implements it, invoke as i.
package m9;

import kotlin.jvm.functions.Function4;

public interface m_2 extends Function4<Object, Object, Object, Object, Object> {
    Object i(Object p1, Object p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return i(p1, p2, p3, p4);
    }
}
