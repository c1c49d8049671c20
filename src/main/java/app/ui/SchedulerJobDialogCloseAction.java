/*
 * Named Swing action that closes its scheduler job dialog through close() on every trigger,
 * regardless of the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  /**
   * Closes the owning scheduler job dialog when triggered.
   */
  class SchedulerJobDialogCloseAction extends AbstractAction
  {
    /**
     * The dialog to close, set once at construction.
     */
    final SchedulerJobDialog dialog;
    
    SchedulerJobDialogCloseAction(SchedulerJobDialog sjd, String name) 
      { super(name); 
        dialog = sjd; 
      } 
	  
    @Override
    public void actionPerformed(ActionEvent ev) 
      { dialog.close(); }
  }
