/*
 * A failed result that stores the NfcException it was built with; getError returns that exception
 * unchanged.
 */
package app.lock.session;

import miriren.nfc.exception.NfcException;

public final class Failure extends BaseHolder {
    public final Exception error;

    public Failure(NfcException exc) {
        super(null);
        this.error = exc;
    }

    public final Exception getError() {
        return this.error;
    }
}
