/*
 * Immutable record of four power readings, pwrVcapVolt, pwrActVolt, pwrVmaxVolt and pwrR, exposed
 * as public final fields with no getters. equals and hashCode both use all four fields in
 * declaration order, so they stay consistent.
 */
package app.lock;

public final class PwrReportData {

    public final int pwrVcapVolt;

    public final int pwrActVolt;

    public final int pwrVmaxVolt;

    public final int pwrR;

    public PwrReportData(int pwrVcapVolt, int pwrActVolt, int pwrVmaxVolt, int pwrR) {
        this.pwrVcapVolt = pwrVcapVolt;
        this.pwrActVolt = pwrActVolt;
        this.pwrVmaxVolt = pwrVmaxVolt;
        this.pwrR = pwrR;
    }

    @Override
    public int hashCode() {
        // Example with 10, 20, 30, 5: 310, then 10230, then 318060, then 318065.
        int hash = Integer.hashCode(this.pwrVcapVolt) * 31;
        hash = IntHashCombiner.combineIntHash(this.pwrActVolt, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.pwrVmaxVolt, hash, 31);
        return hash + Integer.hashCode(this.pwrR);
    }

    @Override
    public boolean equals(Object other) {
        // Identity, type and field-by-field checks as in the other value types; any mismatch falls
        // through to false.
        if (this != other) {
            if (other instanceof PwrReportData) {
                PwrReportData data = (PwrReportData) other;
                if (this.pwrVcapVolt == data.pwrVcapVolt) {
                    if (this.pwrActVolt == data.pwrActVolt) {
                        if (this.pwrVmaxVolt == data.pwrVmaxVolt) {
                            return this.pwrR == data.pwrR;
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
        return "PwrReportData(pwrVcapVolt=" + this.pwrVcapVolt + ", pwrActVolt=" + this.pwrActVolt + ", pwrVmaxVolt=" + this.pwrVmaxVolt + ", pwrR=" + this.pwrR + ")";
    }
}
