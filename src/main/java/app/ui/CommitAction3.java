package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommitAction3 extends AbstractAction {

  final SchemaDiffPanel2 owner;

  CommitAction3(SchemaDiffPanel2 owner, String title) {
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
