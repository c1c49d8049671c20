package app.ui;

class ResetFieldsRunnable implements Runnable
{
    final TableEditorThread  owner;
     ResetFieldsRunnable(TableEditorThread parent)
    {
        owner=parent;
    }

    public void run()
    {
        owner.owner.getTextField().setText(""); //$NON-NLS-1$
         // Index 0 needs a non-empty combo box, or JComboBox rejects it.
         owner.owner.getComboBox().setSelectedIndex(0);
        owner.setResult(" ", false); //$NON-NLS-1$
        
    }

}
