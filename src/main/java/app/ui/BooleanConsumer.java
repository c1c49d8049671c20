/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package app.ui;

/**
 * Callback that receives a single boolean result.
 */
public interface BooleanConsumer
{

    public void accept(boolean b);
    
}
