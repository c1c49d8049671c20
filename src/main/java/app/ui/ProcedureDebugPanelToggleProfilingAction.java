/*
 * Named action with an icon for one ProcedureDebugPanel; it keeps no profiling state of its own,
 * so whether profiling ends up on or off is decided by the panel's toggleProfiling.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Each time it fires it toggles profiling on the owning debug panel.
 */
class ProcedureDebugPanelToggleProfilingAction extends AbstractAction {

  final ProcedureDebugPanel owner;

  ProcedureDebugPanelToggleProfilingAction(ProcedureDebugPanel owner, String name, Icon icon) {
    super(name, icon);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.toggleProfiling();
  }

}
