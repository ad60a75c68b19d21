/*
 * Frame for LockController.fetchLockInfo with no saved locals, only the resumed value, the resume
 * point and the LockController.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLockInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LockController this$0;

    public FetchLockInfoContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // If fetchLockInfo throws, the coroutine library catches it and delivers it as a failure
        // to the continuation given to the constructor.
        return this.this$0.fetchLockInfo(this);
    }
}
