/*
 * Folds a string's hashCode into a running hash as (valueHash + hash) * multiplier.
 */
package app.lock;

public abstract class StringHashCombiner {

    public static int combineStringHash(String value, int hash, int multiplier) {

        return (value.hashCode() + hash) * multiplier;
    }
}
