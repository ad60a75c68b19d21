/*
 * Immutable value of three readings, value1 to value3, plus lockActStart, with getters,
 * field-by-field equality, a matching 31-based hashCode and a one-line toString.
 */
package app.lock;

public final class LockVoltage {

    public final int value1;

    public final int value2;

    public final int value3;

    public final int lockActStart;

    public LockVoltage(int value1, int value2, int value3, int lockActStart) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.lockActStart = lockActStart;
    }

    public final int getLockActStart() {
        return this.lockActStart;
    }

    public final int getValue1() {
        return this.value1;
    }

    public final int getValue2() {
        return this.value2;
    }

    public final int getValue3() {
        return this.value3;
    }

    @Override
    public int hashCode() {
        // value1 * 31, then (value + hash) * 31 for value2 and value3, then lockActStart is added.
        // Example with 1, 2, 3, 4: 31, 1023, 31806, 31810.
        int hash = Integer.hashCode(this.value1) * 31;
        hash = IntHashCombiner.combineIntHash(this.value2, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.value3, hash, 31);
        return hash + Integer.hashCode(this.lockActStart);
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true; null or another class gives false; otherwise all four fields must
        // match, checked in declaration order.
        if (this != other) {
            if (other instanceof LockVoltage) {
                LockVoltage voltage = (LockVoltage) other;
                if (this.value1 == voltage.value1) {
                    if (this.value2 == voltage.value2) {
                        if (this.value3 == voltage.value3) {
                            return this.lockActStart == voltage.lockActStart;
                        }
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // The text begins with "LockVoltageBean", which is not the class name.
        return "LockVoltageBean(value1=" + this.value1 + ", value2=" + this.value2 + ", value3=" + this.value3 + ", lockActStart=" + this.lockActStart + ")";
    }
}
