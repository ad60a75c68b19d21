/*
 * Keeps a flag, two ints, two doubles and one object while LockController.getSignalQuality is
 * suspended.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSignalQualityContinuation extends ContinuationImpl {
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public double D$0;
    public double D$1;
    public Object L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public GetSignalQualityContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // getSignalQuality is called again with zero, false and this frame. Its result, or
        // COROUTINE_SUSPENDED, is returned unchanged.
        return this.this$0.getSignalQuality(0, false, this);
    }
}
