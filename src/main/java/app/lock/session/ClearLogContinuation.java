/*
 * Lets LockController.clearLog suspend. invokeSuspend saves the value it is resumed with in
 * result, then re-enters clearLog with this frame, so its object field and label stay intact
 * between the calls.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearLogContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public ClearLogContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // Whatever clearLog returns, COROUTINE_SUSPENDED or a final value, is what invokeSuspend
        // hands back to the coroutine library.
        return this.this$0.clearLog(this);
    }
}
