/*
 * Lets LockController.isOpenGen3 suspend while one object slot and the resume point stay in this
 * frame.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsOpenGen3Continuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    /**
     * The continuation handed to super receives isOpenGen3's final value, or its exception, once
     * the method completes.
     */
    public IsOpenGen3Continuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isOpenGen3(this);
    }
}
