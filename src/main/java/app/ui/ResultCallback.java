/*
 * Receives each ResultItem passed to handle; implementations decide what to do with it.
 */
package app.ui;

public interface ResultCallback {
    public void handle(ResultItem item);
}
