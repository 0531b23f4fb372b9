/*
 * A mutable box for one untyped value and one flag. Both start as null and false, and nothing here
 * is synchronized.
 */
package app.ui.glass;

public final class ValueHolder {
    private Object value;
    private boolean flag;

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
