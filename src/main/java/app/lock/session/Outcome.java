/*
 * Factories that wrap a value in a ValueHolder or an NfcException in Failure.
 */
package app.lock.session;

import miriren.nfc.exception.NfcException;
import kotlin.jvm.internal.Intrinsics;

public abstract class Outcome {
    public static final ValueHolder success(Object value) {
        return new ValueHolder(value);
    }

    public static final Failure failure(NfcException e) {
        // A null exception is rejected before any Failure is built.
        Intrinsics.checkNotNullParameter(e, "exception");
        return new Failure(e);
    }
}
