/*
 * Continuation frame for DeviceStorage.loadCachedDevices. On resume it stores the result, flags
 * label, and re-enters loadCachedDevices with a null first argument and itself.
 */
package app.casting.playback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public DeviceStorage owner;
    public Object result;
    public int label;
    public final DeviceStorage host;


    public ResumeContinuation(DeviceStorage store, ContinuationImpl continuation) {
        super(continuation);
        host = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin state-machine convention that marks this call as
        // a resumption of this frame, not a fresh entry.
        label |= Integer.MIN_VALUE;
        return host.loadCachedDevices(null, this);
    }
}
