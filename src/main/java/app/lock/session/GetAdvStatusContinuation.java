/*
 * Frame for LockController.getAdvStatus with no saved locals beyond the resume point and the
 * resumed value.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAdvStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LockController this$0;

    public GetAdvStatusContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // getAdvStatus's final value or COROUTINE_SUSPENDED is handed straight back;
        // COROUTINE_SUSPENDED makes the frame wait for another resume.
        return this.this$0.getAdvStatus(this);
    }
}
