/*
 * Ties a radio button to an action command and a column name. The constructor sets the button's
 * action command and registers the given listener on it, so the listener sees that command in each
 * event.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class RadioButtonHolder
{

  public String actionCommand;
  public String _columnName;
  public JRadioButton radioButton;
  final DbaSessionPanel owner;

  public RadioButtonHolder( DbaSessionPanel activityPanel, String command, String name, JRadioButton jradiobutton, ActionListener actionListener )
  {
    this.owner = activityPanel;
    this.actionCommand = command;
    this._columnName = name;
    this.radioButton = jradiobutton;
    this.radioButton.setActionCommand( this.actionCommand );
    this.radioButton.addActionListener( actionListener );
  }
}
