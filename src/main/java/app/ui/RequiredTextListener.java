/*
 * Keeps the dialog's OK action enabled only while the branch field holds text, and checks again on
 * every change to the watched text component.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class RequiredTextListener extends AbstractDocumentChangeListener
{
    final BranchTagPanelDialog owner;

    RequiredTextListener(BranchTagPanelDialog dlg, JTextComponent c)
    {
        super(c);
        owner = dlg;
    }

    @Override
    public void modified()
    {
        boolean enabled = !TextUtils.isEmpty(owner.branchField.getText());
        owner.getOkAction().setEnabled(enabled);
    }
}
