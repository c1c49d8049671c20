/*
 * Callback interface with a single method taking two boxed Integer values.
 */
package app.ui;

public interface IntPairListener {
    public void accept(Integer x, Integer y);
}
