/*
 * Wraps one object, stored both in the base value field and in heldValue; getValue returns
 * heldValue.
 */
package app.lock.session;

public final class ValueHolder extends BaseHolder {

    public final Object heldValue;

    public ValueHolder(Object value) {
        super(value);
        this.heldValue = value;
    }

    public final Object getValue() {
        return this.heldValue;
    }
}
