/*
 * Carries LockCommands.sendCommand across its suspensions, keeping nine object slots (the fifth
 * typed String) and one int. On resume it records the incoming value and calls sendCommand again
 * with this frame.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendCommandContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public String L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public int I$0;
    public Object result;
    public int label;
    /**
     * The LockCommands instance captured at construction, whose sendCommand is re-entered.
     */
    public final LockCommands this$0;

    public SendCommandContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendCommand(null, 0, null, this);
    }
}
