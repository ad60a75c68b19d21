/*
 * Keeps LockCommands.writeRecord's values across suspensions: eight object slots (among them a
 * String and a byte array) plus three ints. When resumed, it re-enters writeRecord with a null
 * first argument and itself.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteRecordContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public byte[] L$7;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final LockCommands this$0;

    /**
     * The continuation passed to super receives writeRecord's final value or its exception.
     */
    public WriteRecordContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeRecord(null, this);
    }
}
