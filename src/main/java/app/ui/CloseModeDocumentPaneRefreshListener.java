/*
 * Recolors every tab of a CloseModeDocumentPane whenever a property it is registered for changes.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CloseModeDocumentPaneRefreshListener implements PropertyChangeListener {
  final CloseModeDocumentPane pane;

  CloseModeDocumentPaneRefreshListener(CloseModeDocumentPane pane) {
    this.pane = pane;
  }

  @Override
  public void propertyChange(PropertyChangeEvent ignored) {
    // Any property change, whatever its name or value, recolors every tab.
    pane.updateTabColors();
  }
}
