/*
 * Sends every action event to the panel's deselectAll, which a subclass may override, as
 * CellEditorActions does.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears every checkbox in the panel when the button fires.
 */
class CheckAllPanelDispatchActionListener implements ActionListener
{

	final CheckAllPanel target;

  CheckAllPanelDispatchActionListener(CheckAllPanel target)
  {
  	this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    target.deselectAll();
  }

}
