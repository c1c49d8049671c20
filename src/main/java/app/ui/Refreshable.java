/*
 * Contract for views that can reload their content through refreshView and be redrawn through
 * repaint.
 */
package app.ui;

public interface Refreshable {
  public void refreshView();
  public void repaint();
}
