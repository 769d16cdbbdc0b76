/*
 * Continuation for ApiRepository.loadBitmap. When resumed, invokeSuspend records the result, sets
 * the sign bit of label, and re-enters loadBitmap with this object as the continuation, passing
 * null and 0 as the other arguments. loadBitmap can then read the label and the public fields kept
 * on this object.
 */
package repository;

import android.graphics.Bitmap;
import media.Payload;
import media.Slot;
import suspending.SuspendContinuation;

public final class ResumeWrapper extends SuspendContinuation {
    public Bitmap bitmap;
    public NavigationTarget cursor;
    public ApiRepository owner;
    public Object result;
    public final ApiRepository self;
    public Payload state;
    public Slot request;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed so it continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return ApiRepository.loadBitmap(this.self, null, 0, this);
    }

    public ResumeWrapper(ApiRepository apiRepository, SuspendContinuation suspendContinuation) {
        // The caller's continuation is passed to the superclass, and the repository is kept as
        // self for re-entry.
        super(suspendContinuation);
        this.self = apiRepository;
    }
}
