package app.ui;

import javax.swing.text.JTextComponent;

  class ModifiedTextListener2 extends AbstractDocumentChangeListener {

    final CopyBranchDialog owner;

    ModifiedTextListener2(CopyBranchDialog owner, JTextComponent jtc) {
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
