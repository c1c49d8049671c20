package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChangeRefreshListener2 implements PropertyChangeListener {
  final CloseModeDocumentPane pane;

  ChangeRefreshListener2(CloseModeDocumentPane pane) {
    this.pane = pane;
  }

  @Override
  public void propertyChange(PropertyChangeEvent ignored) {
    // Any property change, whatever its name or value, recolors every tab.
    pane.updateTabColors();
  }
}
