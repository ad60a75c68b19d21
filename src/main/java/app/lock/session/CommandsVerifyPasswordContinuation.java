/*
 * Suspension frame for LockCommands.verifyPassword, which keeps many values alive across its
 * suspensions: a flag, fourteen object slots (including a String and a byte array) and six ints.
 * When resumed, invokeSuspend stores the incoming value and calls verifyPassword again with this
 * frame.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommandsVerifyPasswordContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public String L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Object L$11;
    public byte[] L$12;
    public Object L$13;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public Object result;
    public int label;
    /**
     * The LockCommands instance whose verifyPassword is re-entered. It is fixed at construction.
     */
    public final LockCommands this$0;

    public CommandsVerifyPasswordContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPassword(null, null, 0, null, false, this);
    }
}
