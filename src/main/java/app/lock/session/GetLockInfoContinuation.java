/*
 * Suspension frame for LockController.getLockInfo that carries only the resumed value, the resume
 * point and the LockController.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetLockInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LockController this$0;

    public GetLockInfoContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // If getLockInfo suspends again, COROUTINE_SUSPENDED tells the coroutine library to wait
        // for the next resume. Any other value completes the caller's continuation.
        return this.this$0.getLockInfo(this);
    }
}
