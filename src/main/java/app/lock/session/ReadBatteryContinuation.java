/*
 * Suspension frame for LockController.readBattery. It declares no saved locals, only the resumed
 * value, the resume point and the LockController.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadBatteryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LockController this$0;

    public ReadBatteryContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // If readBattery throws, the coroutine library catches the exception and resumes the
        // caller's continuation with that failure.
        return this.this$0.readBattery(this);
    }
}
