package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles UI Actions for this panel.
 *
 *
 */
class ActionHandler2 implements ActionListener {

  final ChartOptionDialog target;

  ActionHandler2(ChartOptionDialog refPane) {
    target = refPane;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.applyAndSave();
  }

} //ACTION HANDLER
