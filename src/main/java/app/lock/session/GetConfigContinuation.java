/*
 * Holds one object and the resume point while LockController.getConfig is suspended.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetConfigContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    /**
     * The continuation passed to super receives getConfig's final value, or its exception, once
     * the method stops suspending.
     */
    public GetConfigContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConfig(this);
    }
}
