package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Named action with an icon that asks its debug panel to show breakpoints.
 */
class CallbackAction2 extends AbstractAction {
  final ProcedureDebugPanel target;

  CallbackAction2(ProcedureDebugPanel testFrame, String name, Icon debugIcon) {
    super(name, debugIcon);
    target = testFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.showBreakpoints();
  }
}
