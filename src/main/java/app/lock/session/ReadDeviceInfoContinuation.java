/*
 * Keeps one String across the suspensions of LockController.readDeviceInfo.
 */
package app.lock.session;

import miriren.nfc.exception.NfcException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadDeviceInfoContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final LockController this$0;

    public ReadDeviceInfoContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readDeviceInfo(this);
    }
}
