/*
 * Keeps LockController.waitForState's values across a suspension: two longs, a LockState, a flag
 * and the resume point. When resumed, it calls waitForState again and passes itself in as the
 * continuation.
 */
package app.lock.session;

import miriren.nfc.bean.LockState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForStateContinuation extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public LockState L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final LockController this$0;

    /**
     * super stores the caller's continuation, and waitForState's final value is delivered to it.
     */
    public WaitForStateContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForState(null, 0L, this);
    }
}
