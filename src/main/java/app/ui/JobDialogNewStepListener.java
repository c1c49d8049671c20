/*
 * Opens JobStepDialog in NEW mode on an empty ServerInfo. When the user confirms, the step is
 * appended to JobDialog's step model, and its row is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobDialogNewStepListener implements ActionListener {
  final JobDialog panel;

  JobDialogNewStepListener( JobDialog panel ) {
    this.panel = panel;
  }

  public void actionPerformed( ActionEvent e ) {
    // Captured before the dialog runs; after refresh, the new row is selected at this index.
    int idx = panel.job.parameters.size( );
    ServerInfo info = new ServerInfo();
    JobStepDialog jobStepDialog = new JobStepDialog( panel, panel.jobManager, panel.stepModel, info, EditMode.NEW );
    // The step is added only when prompt returns true; otherwise info is discarded.
    if( jobStepDialog.prompt() ) {
        // The list is refreshed before selecting, so the selection applies to the rebuilt table
        // rows.
        panel.stepModel.addStep(info);
        panel.refreshStepList();
        panel.stepTable.getSelectionModel().setSelectionInterval( idx, idx );
    }
  }
}
