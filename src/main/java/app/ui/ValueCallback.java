/*
 * Callback with one method that receives a single value of any type.
 */
package app.ui;

public interface ValueCallback {
    void accept(Object v);
}
