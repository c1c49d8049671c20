package app.ui;

/**
 * Holds an array of float values.
 */
public class FloatHolder {
    /**
     * Public and mutable; stays null until assigned, and holders share arrays by reference.
     */
    public float[] values;
}
