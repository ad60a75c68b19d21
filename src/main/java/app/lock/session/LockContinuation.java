/*
 * Keeps five object slots (one typed String) and one int across the suspensions of
 * LockCommands.lock.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    /**
     * Resume point. OR-ing Integer.MIN_VALUE on resume turns a stored 1 into 0x80000001, a
     * negative int whose low 31 bits still read 1.
     */
    public int label;
    public final LockCommands this$0;

    public LockContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lock(this);
    }
}
