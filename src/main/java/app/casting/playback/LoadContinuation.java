/*
 * Keeps the locals of DeviceStorage.saveDevice in public fields across a suspension. m records the
 * resumed value and re-enters saveDevice with null arguments and itself.
 */
package app.casting.playback;

import android.content.Context;

import app.casting.CastingDevice;

import devicesync.CachedDeviceInfo;

public final class LoadContinuation extends f9.c_2 {
    public final DeviceStorage owner;
    public Object result;
    public int flags;
    public CastingDevice request;
    public CachedDeviceInfo session;
    public Context context;
    public DeviceStorage connector;

    public LoadContinuation(DeviceStorage owner, f9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags and keeps the other bits before re-entering.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.saveDevice(null, null, null, this);
    }
}
