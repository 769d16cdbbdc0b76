package app.di;

import app.main.Injector;
import collect.Checks;
import collect.FrozenMap;
import common.MapBuilder;
import entry.InjectionTarget;
import generated.ComponentMarker;
import inject.KeyMap;
import scopes.ActivityAccess;
import scopes.ActivityScope;

public final class ServiceRegistry implements Injector, InjectionTarget, ActivityScope, ActivityAccess, ComponentMarker {
    /** Returns the binding keys, each mapped to true. */
    public final KeyMap bindings() {
        // 27 matches the number of puts below, so the builder is sized exactly.
        Checks.checkNonNegative(27, "expectedSize");
        MapBuilder builder = new MapBuilder(27, 1);
        // Every value is TRUE, so the map only marks which keys are present.
        Boolean present = Boolean.TRUE;
        // Keys are compared as exact strings; a change in spelling drops the binding from the map.
        builder.put("P7.a", present);
        builder.put("R7.h", present);
        builder.put("I7.a", present);
        builder.put("R7.k", present);
        builder.put("K7.a", present);
        builder.put("P7.c", present);
        builder.put("P7.d", present);
        builder.put("M7.i", present);
        builder.put("P7.f", present);
        builder.put("N7.h", present);
        builder.put("i8.i", present);
        builder.put("N7.i", present);
        builder.put("P7.m", present);
        builder.put("M7.j", present);
        builder.put("E7.t0", present);
        builder.put("P7.o", present);
        builder.put("O7.f", present);
        builder.put("P7.p", present);
        builder.put("R7.n", present);
        builder.put("i8.o", present);
        builder.put("L7.j", present);
        builder.put("E7.v0", present);
        builder.put("Q7.f", present);
        builder.put("H7.f", present);
        builder.put("i8.B", present);
        builder.put("P7.r", present);
        builder.put("R7.q", present);
        // A new map is built on every call; nothing is cached between calls.
        FrozenMap keys = builder.build();
        return new KeyMap(keys);
    }

    public final ScopedComponent scopedComponent;
    public final AppComponent component;

    public ServiceRegistry(AppComponent component, ScopedComponent scopedComponent) {
        this.component = component;
        this.scopedComponent = scopedComponent;
    }
}
