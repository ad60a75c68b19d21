/*
 * Suspension frame for LockCommands.unlock, with five object slots (one a String) and one int
 * saved across suspensions.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnlockContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    /**
     * Resume point. Bit 31 is set on each resume while the lower bits stay as they are, so 2
     * becomes 0x80000002 and masking bit 31 off gives 2 back.
     */
    public int label;
    public final LockCommands this$0;

    public UnlockContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unlock(this);
    }
}
