/*
 * Holds one ResultsDiffPanel, set in the constructor. The action command is the only part of the
 * event that is read, and it is passed on unchanged, so the source must set one.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the action command string to the panel as the name of the column to select.
 */
class ResultsDiffPanelColumnListener
  implements ActionListener
{

	final ResultsDiffPanel panel;

  ResultsDiffPanelColumnListener(ResultsDiffPanel panel)
  {
  	this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    this.panel.selectColumn(command);
  }

}
