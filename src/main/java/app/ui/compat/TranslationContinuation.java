/*
 * Continuation frame for TranslationHandler.translate. Resuming stores the value in result, sets
 * the sign bit of label to mark a resumption, and calls translate again on owner2 with this frame.
 * The constructor sets only owner2; buffer and owner are not assigned in this class.
 */
package app.ui.compat;

import app.text.TextBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TranslationContinuation extends ContinuationImpl {
    public TextBuffer buffer;
    public Object result;
    public int label;
    public final TranslationHandler owner2;
    public TranslationHandler owner;

    public TranslationContinuation(TranslationHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.translate(this);
    }
}
