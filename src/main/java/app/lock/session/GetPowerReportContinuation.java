/*
 * Suspension frame for LockController.getPowerReport, with one object slot saved across
 * suspensions.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPowerReportContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public GetPowerReportContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // getPowerReport is re-entered with false and this frame. Its value, or
        // COROUTINE_SUSPENDED, goes straight back to the coroutine library.
        return this.this$0.getPowerReport(false, this);
    }
}
