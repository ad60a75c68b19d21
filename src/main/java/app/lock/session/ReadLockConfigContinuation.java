/*
 * Suspension frame for LockCommands.readLockConfig, with five object slots (one a String) and one
 * int kept between suspensions.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadLockConfigContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;
    public final LockCommands this$0;

    public ReadLockConfigContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // If an exception escapes readLockConfig, the coroutine library catches it and passes it
        // as a failure to the continuation given to the constructor.
        return this.this$0.readLockConfig(this);
    }
}
