/*
 * On every action event, creates and shows a new LegendDialog owned by the SybaseUserDialog given
 * at construction. No dialog is kept between events.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a legend dialog on top of the frame.
 */
class SybaseUserDialogOpenLegendListener implements ActionListener
{
	/** frame to be parent of dialog box. */
	final SybaseUserDialog frame;
	
	/**
	 * The frame becomes the owner of a new LegendDialog, and a new dialog is built for each action
	 * event.
	 */
	SybaseUserDialogOpenLegendListener( SybaseUserDialog fr )
  {
  	// The reference is final and set only here, so every dialog this listener opens has the same
  	// owner.
  	frame = fr;
  }
	  
  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e)
  {
    (new LegendDialog(frame, true)).setVisible(true);
  }
}
