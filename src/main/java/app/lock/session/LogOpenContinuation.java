/*
 * Keeps two objects across the suspensions of LockController.logOpen.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogOpenContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final LockController this$0;

    public LogOpenContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // logOpen is called again with a null first argument and this frame. Its return value,
        // COROUTINE_SUSPENDED or a final result, is passed straight back.
        return this.this$0.logOpen(null, this);
    }
}
