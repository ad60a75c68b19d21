/*
 * Keeps one LockState across the suspensions of LockController.matchesState.
 */
package app.lock.session;

import miriren.nfc.bean.LockState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MatchesStateContinuation extends ContinuationImpl {
    public LockState L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public MatchesStateContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // matchesState is called again with null and this frame. Its return value, final or
        // COROUTINE_SUSPENDED, is passed back unchanged.
        return this.this$0.matchesState(null, this);
    }
}
