/*
 * Lets the user pick the right-hand file of a file diff. A "BROWSE" action opens a
 * single-selection chooser, and the chosen file's absolute path becomes both the text of the
 * panel's rightField and its rightPath. The panel then compares against r and refreshes its
 * buttons.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class FileDiffPanelBrowseFileListener implements ActionListener
  {
    /**
     * The panel that compare is run against; this listener only passes it through.
     */
    final DiffPanel r;
    final FileDiffPanel l;
    
    FileDiffPanelBrowseFileListener(FileDiffPanel leftPanel, DiffPanel rightPanel)
      {
        l = leftPanel;
        r = rightPanel;
      }
    
    @Override
    public void actionPerformed(ActionEvent ae)
      {        
        // Only the "BROWSE" command opens a chooser. Other commands are ignored.
        if (ae.getActionCommand().equals("BROWSE"))
          {          
            JFileChooser fileChooser = new JFileChooser();
            File rightFile;

            fileChooser.setMultiSelectionEnabled(false);
            
            // With a null parent the chooser is not tied to any window, so it is centred on the
            // screen rather than over the panel.
            int returnVal = fileChooser.showOpenDialog(null);
            
            // Cancelling leaves the current right-hand path and comparison unchanged.
            if (returnVal ==  JFileChooser.CANCEL_OPTION)
              return;
            
            rightFile = fileChooser.getSelectedFile();
            // Both the field text and the stored path are updated before the comparison runs.
            // Buttons are refreshed afterwards.
            l.rightField.setText(rightFile.getAbsolutePath());
            l.rightPath = rightFile.getAbsolutePath();      
            l.compare(r);
            l.updateButtons();            
          }
      }
  }
