/*
 * Frame for LockCommands.readHardwareVersion. Its layout matches the firmware-version frame: four
 * ints, a String, an NfcTagConnection, a Ref.ObjectRef, a byte array and other objects.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import nfc.NfcTagConnection;

public final class ReadHardwareVersionContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object L$0;
    public Object L$1;
    public String L$2;
    /**
     * The tag connection is only held here; nothing in this frame opens or closes it.
     */
    public NfcTagConnection L$3;
    public Ref.ObjectRef L$4;
    public Object L$5;
    public byte[] L$6;
    public Object result;
    /**
     * Resume point. Setting bit 31 on resume keeps the low bits, so 3 reads as 0x80000003.
     */
    public int label;
    public final LockCommands this$0;

    public ReadHardwareVersionContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readHardwareVersion(this);
    }
}
