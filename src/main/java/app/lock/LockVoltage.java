/*
 * Immutable value of three voltage readings (vmaxVolt, vcapVolt, actVolt) plus lockActStart,
 * with getters, field-by-field equality, a matching 31-based hashCode and a one-line toString.
 */
package app.lock;

public final class LockVoltage {

    public final int vmaxVolt;

    public final int vcapVolt;

    public final int actVolt;

    public final int lockActStart;

    public LockVoltage(int vmaxVolt, int vcapVolt, int actVolt, int lockActStart) {
        this.vmaxVolt = vmaxVolt;
        this.vcapVolt = vcapVolt;
        this.actVolt = actVolt;
        this.lockActStart = lockActStart;
    }

    public final int getLockActStart() {
        return this.lockActStart;
    }

    public final int getVmaxVolt() {
        return this.vmaxVolt;
    }

    public final int getVcapVolt() {
        return this.vcapVolt;
    }

    public final int getActVolt() {
        return this.actVolt;
    }

    @Override
    public int hashCode() {
        // vmaxVolt * 31, then (value + hash) * 31 for vcapVolt and actVolt, then lockActStart is
        // added.
        // Example with 1, 2, 3, 4: 31, 1023, 31806, 31810.
        int hash = Integer.hashCode(this.vmaxVolt) * 31;
        hash = IntHashCombiner.combineIntHash(this.vcapVolt, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.actVolt, hash, 31);
        return hash + Integer.hashCode(this.lockActStart);
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true; null or another class gives false; otherwise all four fields must
        // match, checked in declaration order.
        if (this != other) {
            if (other instanceof LockVoltage) {
                LockVoltage voltage = (LockVoltage) other;
                if (this.vmaxVolt == voltage.vmaxVolt) {
                    if (this.vcapVolt == voltage.vcapVolt) {
                        if (this.actVolt == voltage.actVolt) {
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
        return "LockVoltageBean(vmaxVolt=" + this.vmaxVolt + ", vcapVolt=" + this.vcapVolt + ", actVolt=" + this.actVolt + ", lockActStart=" + this.lockActStart + ")";
    }
}
