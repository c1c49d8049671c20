/*
 * Key listener bound to one PrintQueryDialog; it calls the dialog's own onCancel and onOk, so
 * those methods decide what closing or confirming does.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Escape cancels and Enter confirms the dialog; only key presses are handled.
 */
class PrintQueryDialogEscapeKeyListener implements KeyListener {
	final PrintQueryDialog dialog;
	  
	  PrintQueryDialogEscapeKeyListener( PrintQueryDialog dialog ) {
		  this.dialog = dialog;
	  }
	  
	  @Override
	  public void keyPressed( KeyEvent e ) {
		  // Keys are matched by key code alone, so modifiers are not checked and any other key
		  // does nothing.
		  if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
			  dialog.onCancel();
		  else if( e.getKeyCode() == KeyEvent.VK_ENTER )
			  dialog.onOk();
	  }
	  
	  @Override
	  public void keyReleased( KeyEvent ___ ) {}
	  
	  @Override
	  public void keyTyped( KeyEvent ___ ) {}
}
