/*
 * Mouse listener for the debugger stack table; it reads the owning StackPanel's table, model,
 * popup builder and navigator on every event.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

  class StackPanelTableMouseListener extends MouseAdapter
  {
	final StackPanel owner;
	
    StackPanelTableMouseListener(StackPanel sp)
	{ super();
	  owner = sp; 
	}
	
    @Override
    public void mouseReleased(MouseEvent me)
    { 
	    // The popup is checked on release, through PlatformUtils.isPopupTrigger, so the platform
	    // decides which gesture opens the menu.
	    if (PlatformUtils.isPopupTrigger(me)) 
        { owner.buildPopupMenu().show(me.getComponent(), me.getX(), me.getY()); 
		}
    }
	

	/**
	 * A double-click opens the source location only when exactly one row is selected.
	 */
	@Override
	public void mouseClicked(MouseEvent me)
	{ if (me.getClickCount() == 2 && owner.table.getSelectedRows().length == 1)
      { SourceLocation sl = owner.model.getFrame(
                                 owner.table.getSelectedRow()); 
        // The table's selected row is used directly as the frame index in the model, and that
        // frame's file and line go to setBreakpointLine.
        owner.navigator.setBreakpointLine(sl.getFile(), sl.getLineNumber()); 
      }
	} 
	
  }
