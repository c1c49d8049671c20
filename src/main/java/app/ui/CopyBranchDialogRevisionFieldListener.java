/*
 * Watches a text component in CopyBranchDialog and selects the dialog's revision radio button
 * whenever the text is edited.
 */
package app.ui;

import javax.swing.text.JTextComponent;

  class CopyBranchDialogRevisionFieldListener extends AbstractDocumentChangeListener {

    final CopyBranchDialog owner;

    CopyBranchDialogRevisionFieldListener(CopyBranchDialog owner, JTextComponent jtc) {
      super(jtc);
      this.owner = owner;

    }

    /**
     * Any edit to the watched text switches the dialog to the revision option.
     */
    @Override
    public void modified() {
      owner.revisionRadio.setSelected(true);
    }
  }
