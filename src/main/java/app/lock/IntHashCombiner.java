/*
 * Folds an int into a running hash as (value + hash) * multiplier, wrapping on overflow.
 */
package app.lock;

public abstract class IntHashCombiner {

    public static int combineIntHash(int value, int hash, int multiplier) {

        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
