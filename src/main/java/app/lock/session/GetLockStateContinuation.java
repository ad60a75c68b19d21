/*
 * Holds one object slot and the resume point between the suspensions of
 * LockController.getLockState.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetLockStateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    /**
     * Resume point. After the OR with Integer.MIN_VALUE, a stored 1 reads as 0x80000001, and
     * masking bit 31 off gives 1 back.
     */
    public int label;
    public final LockController this$0;

    public GetLockStateContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLockState(this);
    }
}
