/*
 * Carries LockCommands.readFirmwareVersion across its suspensions. It keeps four ints, a String,
 * an NfcTagConnection, a Ref.ObjectRef, a byte array and other objects, then re-enters
 * readFirmwareVersion with itself when the awaited result comes.
 */
package app.lock.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import nfc.NfcTagConnection;

public final class ReadFirmwareVersionContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object L$0;
    public Object L$1;
    public String L$2;
    public NfcTagConnection L$3;
    /**
     * Ref.ObjectRef is a mutable box. Keeping the box, not its element, means later writes made
     * through it stay visible.
     */
    public Ref.ObjectRef L$4;
    public Object L$5;
    public byte[] L$6;
    public Object result;
    public int label;
    public final LockCommands this$0;

    public ReadFirmwareVersionContinuation(LockCommands lockCommands, Continuation continuation) {
        super(continuation);
        this.this$0 = lockCommands;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFirmwareVersion(this);
    }
}
