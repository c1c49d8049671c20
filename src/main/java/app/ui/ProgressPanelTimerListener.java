/*
 * Action listener that, on every event, reads the progress panel's current model and hands it
 * straight back to updateProgress, so the panel redraws from its latest snapshot.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each action, the panel's current progress model is passed back to the panel to update it.
 */
class ProgressPanelTimerListener implements ActionListener {
  
   final ProgressPanel panel;
  
  ProgressPanelTimerListener(ProgressPanel panel) {
      this.panel = panel;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
	     ProgressModel model = panel.getProgressModel();
	     panel.updateProgress(model);
  }

}
