/*
 * Builds one class descriptor in the static initializer and publishes it through arrayClass. The
 * descriptor gets its container, name and storage, is marked ABSTRACT, and takes its access value
 * from D9.q_2.e. It then receives a single type parameter, and only after w is filled is field v
 * built from w, x and y.
 */
package app.builtins;

import D9.A_2;

import G9.E_2;
import G9.T_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import sa.b0_2;

public abstract class ArrayClassHolder {
    public static final E_2 arrayClass;

    static {
        ua.j_2 holder = ua.j_2.a;
        ua.c_2 module = ua.j_2.b;
        ba.c_2 packageName = ArcOperation.arrayClassPackage;
        C9.l container = new C9.l(module, packageName, 1);
        ba.f_2 name = ArcOperation.arrayClassName.f();
        ra.b_2 storage = ra.l.e;
        E_2 descriptor = new E_2(container, name, storage);
        descriptor.t = A_2.ABSTRACT;
        D9.p_2 access = D9.q_2.e;
        // Each null check here calls E_2.J with its own code, then throw null raises a
        // NullPointerException, so a missing value makes class initialization fail.
        if (access == null) {
            E_2.J(9);
            throw null;
        }
        descriptor.u = access;
        // The single parameter is named T, uses IN_VARIANCE and sits at index 0.
        List list = CollectionsKt.listOf(T_2.d1(descriptor, b0_2.IN_VARIANCE, ba.f_2.e("T"), 0, storage));
        if (list == null) {
            E_2.J(14);
            throw null;
        }
        if (descriptor.w != null) {
            throw new IllegalStateException("Type parameters are already set for " + descriptor.getName());
        }
        ArrayList typeParameters = descriptor.w = new ArrayList<>(list);
        ArrayList others = descriptor.x;
        ra.b_2 classStorage = descriptor.y;
        descriptor.v = new sa.j_2(descriptor, typeParameters, others, classStorage);
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            E_2.J(13);
            throw null;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ((G9.k_2) iterator.next()).t = descriptor.k();
        }
        arrayClass = descriptor;
    }
}
