/*
 * Suspension frame for LockController.verifyPassword, keeping two byte arrays, a String, a
 * LockController reference, four ints and a flag across suspensions. When resumed, it calls
 * verifyPassword again with this frame.
 */
package app.lock.session;

import miriren.nfc.exception.NfcException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerVerifyPasswordContinuation extends ContinuationImpl {
    public byte[] L$0;
    public String L$1;
    public byte[] L$2;
    public LockController L$3;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public ControllerVerifyPasswordContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPassword(null, null, 0, null, false, this);
    }
}
