/*
 * Computes one of two results from the given ApiRepository on invoke(), chosen by dispatchIndex.
 * Index 0 gives a fixed-size list of four module lookups, and any other index builds a
 * PrimitiveTypeMaps. For the maps it walks every PrimitiveType, resolves both its typeName and its
 * pairedTypeName to classes by name, and takes each class's k() value.
 */
package app.builtins;

import D9.L_2;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import sa.A_2;

public final class PrimitiveTypeMapsProvider implements Function0 {
    /**
     * Only 0 is tested; every other value takes the maps branch.
     */
    public final int dispatchIndex;
    public final ApiRepository builtIns;

    public PrimitiveTypeMapsProvider(ApiRepository apiRepository, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.builtIns = apiRepository;
    }

    @Override
    public final Object invoke() {
        int index = 0;
        ApiRepository apiRepository = this.builtIns;
        switch (this.dispatchIndex) {
            case 0:
                return Arrays.asList(new L_2[]{apiRepository.module().w0(ArcOperation.firstListedName), apiRepository.module().w0(ArcOperation.secondListedName), apiRepository.module().w0(ArcOperation.thirdListedName), apiRepository.module().w0(ArcOperation.fourthListedName)});
            default:
                // Maps each type to its paired type, and both directions between the two.
                EnumMap enumMap = new EnumMap(PrimitiveType.class);
                HashMap map = new HashMap();
                HashMap map2 = new HashMap();
                PrimitiveType[] values = PrimitiveType.values();
                for (int length = values.length; index < length; ) {
                    PrimitiveType type = values[index];
                    String name = type.typeName.b();
                    // A null name reports code 46, and a null k() result reports code 47, through
                    // ApiRepository.reportNull before throw null raises a NullPointerException.
                    if (name == null) {
                        ApiRepository.reportNull(46);
                        throw null;
                    }
                    A_2 primaryType = apiRepository.classByName(name).k();
                    if (primaryType == null) {
                        ApiRepository.reportNull(47);
                        throw null;
                    }
                    String pairedName = type.pairedTypeName.b();
                    if (pairedName == null) {
                        ApiRepository.reportNull(46);
                        throw null;
                    }
                    A_2 pairedType = apiRepository.classByName(pairedName).k();
                    if (pairedType == null) {
                        ApiRepository.reportNull(47);
                        throw null;
                    }
                    // For a type whose names resolve to P and Q, the maps get type to Q, P to Q,
                    // and Q to P. If two types share a paired class, the type later in values()
                    // order wins in the reverse map.
                    enumMap.put(type, pairedType);
                    map.put(primaryType, pairedType);
                    map2.put(pairedType, primaryType);
                    index++;
                }
                return new PrimitiveTypeMaps(enumMap, map, map2);
        }
    }
}
