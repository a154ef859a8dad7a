/*
 * Base for two-argument suspend consumers that keep one mutable value. The value starts as the
 * constructor argument, subclasses change it through setCurrentValue, and reset puts back the
 * starting value.
 */
package app.coroutines2;

public abstract class StatefulHolder implements SuspendBiConsumer {
    private Object initialValue;
    private Object currentValue;

    public StatefulHolder(Object initialValue) {
        this.initialValue = initialValue;
        currentValue = initialValue;
    }

    protected void reset() {
        currentValue = initialValue;
    }

    public final Object getCurrentValue() {
        return this.currentValue;
    }

    protected final void setCurrentValue(Object currentValue) {
        this.currentValue = currentValue;
    }
}
