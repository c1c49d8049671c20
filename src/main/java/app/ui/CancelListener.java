/*
 * Single no-argument callback, cancelPerformed, for classes that react to a cancel.
 */
package app.ui;

public interface CancelListener {
    
    public void cancelPerformed();

}
