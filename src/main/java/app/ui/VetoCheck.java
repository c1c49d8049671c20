/*
 * Interface with one method, canProceed, whose boolean result implementers supply.
 */
package app.ui;

public interface VetoCheck
{
    public abstract boolean canProceed();
}
