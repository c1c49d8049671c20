/*
 * Refreshes the QueryDesktopPane after a frame is dragged, resized or closed, which marks the
 * query modified, lays out the join lines again and repaints. Iconifying locks a QueryTableFrame's
 * size and restoring unlocks it, each followed by updateFrameLayout in place of the superclass
 * handling.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

import app.ui.DesktopFrameManager;
import app.ui.ManagedDesktopPane;

@SuppressWarnings("serial")
public class QueryDesktopManager extends DesktopFrameManager
{
  
  public QueryDesktopManager(ManagedDesktopPane aDesktop)
  {
    super( aDesktop );
  }


  public void endDraggingFrame(JComponent f)
  {
    super.endDraggingFrame( f );
    
    ((QueryDesktopPane)((JInternalFrame)f).getDesktopPane()).refreshAll();
  }
  
  @Override
  public void closeFrame(JInternalFrame aFrame)
  {
    // The pane is captured while the frame is still inside it, because it is refreshed after the
    // close.
    QueryDesktopPane pane = (QueryDesktopPane)(aFrame.getDesktopPane());
    super.closeFrame( aFrame );
    pane.refreshAll();
  }

  public void endResizingFrame(JComponent f)
  {
    super.endResizingFrame( f );
    
    ((QueryDesktopPane)((QueryTableFrame)f).getDesktopPane()).refreshAll();
  }

  
  @Override
  public void iconifyFrame(JInternalFrame aFrame)
  {
    ((QueryTableFrame)aFrame).lockSize();
    updateFrameLayout();
  }
  
  @Override
  public void deiconifyFrame(JInternalFrame f)
  {
    ((QueryTableFrame)f).unlockSize();
    updateFrameLayout();
  }
}
