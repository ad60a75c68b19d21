/*
 * Immutable value holding eight int fields: lockActStart, authState, sensor0State and
 * sensor1State, each followed by a reserve slot. equals compares all eight fields, and hashCode
 * mixes the same eight in declaration order, so equal objects always hash alike. toString gives
 * one "name: value" line per field.
 */
package app.lock;

public final class LockStatus {

    public final int lockActStart;

    public final int reserve1;

    public final int authState;

    public final int reserve2;

    public final int sensor0State;

    public final int reserve3;

    public final int sensor1State;

    public final int reserve4;

    /**
     * Arguments are stored unchecked, in the same order as the fields are declared.
     */
    public LockStatus(int lockActStart, int reserve1, int authState, int reserve2, int sensor0State, int reserve3,
                      int sensor1State, int reserve4) {
        this.lockActStart = lockActStart;
        this.reserve1 = reserve1;
        this.authState = authState;
        this.reserve2 = reserve2;
        this.sensor0State = sensor0State;
        this.reserve3 = reserve3;
        this.sensor1State = sensor1State;
        this.reserve4 = reserve4;
    }

    /**
     * Only authState, lockActStart and sensor0State have getters; the other fields are read
     * directly.
     */
    public final int getAuthState() {
        return this.authState;
    }

    public final int getLockActStart() {
        return this.lockActStart;
    }

    public final int getSensor0State() {
        return this.sensor0State;
    }

    @Override
    public int hashCode() {
        // Starts with lockActStart * 31, then for each later field adds it and multiplies the sum
        // by 31. Example with lockActStart = 1 and all others 0: 31, 961, 29791, 923521, 28629151,
        // 887503681, then 27512614111, which wraps in int arithmetic to 1742810335.
        int hash = Integer.hashCode(this.lockActStart) * 31;
        hash = IntHashCombiner.combineIntHash(this.reserve1, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.authState, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.reserve2, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.sensor0State, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.reserve3, hash, 31);
        hash = IntHashCombiner.combineIntHash(this.sensor1State, hash, 31);
        // reserve4 is added without a final multiply, so it shifts the result by its own value
        // only.
        return hash + Integer.hashCode(this.reserve4);
    }

    @Override
    public String toString() {
        // Each entry ends with a space then a newline, so the whole text ends with " \n".
        String description = "lockActStart: " + this.lockActStart + " \n";
        description += "reserve1: " + this.reserve1 + " \n";
        description += "authState: " + this.authState + " \n";
        description += "reserve2: " + this.reserve2 + " \n";
        description += "sensor0State: " + this.sensor0State + " \n";
        description += "reserve3: " + this.reserve3 + " \n";
        description += "sensor1State: " + this.sensor1State + " \n";
        description += "reserve4: " + this.reserve4 + " \n";
        return description;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true at once; null and other classes fail instanceof and fall
        // through to false. Fields are then compared in declaration order, and the first mismatch
        // falls through to false.
        if (this != other) {
            if (other instanceof LockStatus) {
                LockStatus status = (LockStatus) other;
                if (this.lockActStart == status.lockActStart) {
                    if (this.reserve1 == status.reserve1) {
                        if (this.authState == status.authState) {
                            if (this.reserve2 == status.reserve2) {
                                if (this.sensor0State == status.sensor0State) {
                                    if (this.reserve3 == status.reserve3) {
                                        if (this.sensor1State == status.sensor1State) {
                                            return this.reserve4 == status.reserve4;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
