/*
 * Folds a boolean's Boolean.hashCode into a running hash as (valueHash + hash) * multiplier.
 */
package app.lock;

public abstract class BoolHashCombiner {

    public static int combineBoolHash(boolean value, int hash, int multiplier) {

        return (Boolean.hashCode(value) + hash) * multiplier;
    }

}
