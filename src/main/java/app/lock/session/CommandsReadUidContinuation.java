/*
 * Suspension frame for LockCommands.readUid with five object slots and one int, the third slot
 * typed String.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommandsReadUidContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;
    public final LockCommands this$0;

    public CommandsReadUidContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // Before readUid runs again, the resumed value is already in result and bit 31 of label is
        // set, so both are in place for the call.
        return this.this$0.readUid(this);
    }
}
