/*
 * The panel given to the constructor as testFrame is stored in target, and every firing calls its
 * showBreakpoints without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Named action with an icon that asks its debug panel to show breakpoints.
 */
class ProcedureDebugPanelShowBreakpointsAction extends AbstractAction {
  final ProcedureDebugPanel target;

  ProcedureDebugPanelShowBreakpointsAction(ProcedureDebugPanel testFrame, String name, Icon debugIcon) {
    super(name, debugIcon);
    target = testFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.showBreakpoints();
  }
}
