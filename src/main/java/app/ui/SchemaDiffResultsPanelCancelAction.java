/*
 * Cancel action for the progress view's button; triggering it asks the owning results panel to
 * close, which cancels a running loader or tears the comparison down.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SchemaDiffResultsPanelCancelAction extends AbstractAction {

  final SchemaDiffResultsPanel owner;

  SchemaDiffResultsPanelCancelAction(SchemaDiffResultsPanel owner, String title) {
    super(title);
    this.owner = owner;
  }

  /**
   * Every trigger calls queryState with all three flags false.
   */
  public void actionPerformed(ActionEvent event) {
    owner.queryState(false, false, false);
  }

}
