/*
 * Base type holding one object reference, set once at construction.
 */
package app.lock.session;

public abstract class BaseHolder {

    public final Object value;

    public BaseHolder(Object value) {
        super();
        this.value = value;
    }
}
