/*
 * Interface for any object that can hand out its current NodeItem model.
 */
package app.ui;

public interface ModelProvider {
    public NodeItem getModel();
}
