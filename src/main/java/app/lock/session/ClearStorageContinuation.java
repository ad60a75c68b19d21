/*
 * Suspension frame for LockController.clearStorage that keeps one object slot between suspensions.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearStorageContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public ClearStorageContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The awaited call's outcome, a value or a wrapped exception, is stored in result before
        // clearStorage is re-entered below.
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearStorage(this);
    }
}
