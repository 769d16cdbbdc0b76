/*
 * Passes DeviceStorage.cachedDevicesKey and the result of DeviceStorage.gson.e(entries) to d on
 * the object given as the block's first argument. That object travels from invoke through j into
 * the value field.
 */
package app.casting.playback;

import L1.v0_2;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveEntriesEffect extends f9.i implements Function2 {
    public final LinkedHashMap entries;
    /**
     * Only j sets this field. A bare constructor leaves it null, so m must be reached through
     * invoke.
     */
    public Object value;

    public SaveEntriesEffect(LinkedHashMap linkedHashMap, d9.c_2 continuation) {
        super(2, continuation);
        this.entries = linkedHashMap;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        ((Y1.b_2) this.value).d(DeviceStorage.cachedDevicesKey, DeviceStorage.gson.e(this.entries));
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object store, Object continuation) {
        return ((SaveEntriesEffect) j((d9.c_2) continuation, store)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        SaveEntriesEffect effect = new SaveEntriesEffect(this.entries, continuation);
        // The first invoke argument is kept here so that m can cast it to Y1.b_2.
        effect.value = obj;
        return effect;
    }
}
