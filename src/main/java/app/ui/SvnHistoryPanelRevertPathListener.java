/*
 * Listener that holds one history panel, set once in the constructor. Any action event, whatever
 * its source, makes that panel run revertPathToRevision.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SvnHistoryPanelRevertPathListener implements ActionListener
  {
    SvnHistoryPanelRevertPathListener(SvnHistoryPanel sh)
      {
        panel = sh;
      }
    
    @Override
    public void actionPerformed(ActionEvent ae)
      {
        // Every action event makes the panel revert its path to a revision.
        panel.revertPathToRevision();
      }
    
    final SvnHistoryPanel panel;
  }
