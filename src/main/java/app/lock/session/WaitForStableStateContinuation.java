/*
 * Carries LockController.waitForStableState across its suspensions, holding a LockState, an
 * object, two longs, five ints and two flags. When the awaited value arrives, invokeSuspend stores
 * it in result and calls waitForStableState again with this frame.
 */
package app.lock.session;

import miriren.nfc.bean.LockState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForStableStateContinuation extends ContinuationImpl {
    public LockState L$0;
    public Object L$1;
    public long J$0;
    public long J$1;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    /**
     * Resume point. Setting bit 31 on resume leaves the low 31 bits alone, so a stored 1 becomes
     * 0x80000001.
     */
    public int label;
    public final LockController this$0;

    public WaitForStableStateContinuation(LockController lockController, Continuation continuation) {
        super(continuation);
        this.this$0 = lockController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the frame as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForStableState(null, 0L, null, this);
    }
}
