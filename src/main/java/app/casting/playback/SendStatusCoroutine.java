/*
 * invoke casts its first argument to RecoveryResult and hands it to create, which puts it in the
 * scope field of a fresh copy bound to the given continuation. invokeSuspend then reads it back
 * from that field and calls store with the device id captured at construction.
 */
package app.casting.playback;

import app.recovery.RecoveryResult;
import app.utils.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes a RecoveryResult and stores deviceId under
 * DeviceStorage.lastDeviceIdKey; it never suspends.
 */
public final class SendStatusCoroutine extends SuspendLambda implements Function2 {
    /**
     * Despite its name, this holds the RecoveryResult. Only create sets it, so it must be set
     * before invokeSuspend runs.
     */
    public Object scope;
    public final String deviceId;

    public SendStatusCoroutine(String deviceId, Continuation continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RecoveryResult recovery = (RecoveryResult) value;
        // An argument that is not a RecoveryResult fails this cast with ClassCastException before
        // any copy is made.
        return ((SendStatusCoroutine) create((Continuation) continuation, recovery)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        SendStatusCoroutine coroutine = new SendStatusCoroutine(deviceId, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        RecoveryResult recovery = (RecoveryResult) this.scope;
        recovery.store(DeviceStorage.lastDeviceIdKey, deviceId);
        return Unit.INSTANCE;
    }
}
