/*
 * Frame for LockController.readUid that keeps one object slot across suspensions, besides the
 * resume point and the resumed value.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerReadUidContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    /**
     * super links this frame to the caller's continuation, which readUid's final value reaches
     * once the method stops suspending.
     */
    public ControllerReadUidContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readUid(this);
    }
}
