/*
 * A dialog cell editor whose dialog is a StorageOptionsDialog, built over a list of typed
 * properties and owned by the parent window.
 */
package app.ui;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;

public class ListDialog
    extends DialogCellEditor
{
    private Window parent = null;
    private ListDialog parentDialog;
    private ArrayList<TypedProperty2> items = new ArrayList<TypedProperty2>();

    public ListDialog(Window parent, String shortTitle, String longTitle, String icon, ArrayList items)
    {
        super(shortTitle, longTitle, icon);

        this.parent = parent;
        this.items = items;
    }

    @Override
    public javax.swing.JDialog createDialog()
    {
        // The parent Window is cast to JDialog, so it must be a JDialog when createDialog runs, or
        // a ClassCastException follows.
        return new StorageOptionsDialog((JDialog)parent, this, items);
    }
}
