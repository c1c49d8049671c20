package app.ui;

/**
 * Maps one untyped object to another.
 */
interface Transformer2 {
    public Object transform(Object input);
}
