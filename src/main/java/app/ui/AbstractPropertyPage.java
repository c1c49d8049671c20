/*
 * Options dialog page built on JIDE's AbstractDialogPage. Subclasses supply a PropertyTable and
 * move values between it and a Properties object through loadProperties and saveProperties.
 * checkValid and isModified answer the dialog's validity and restart checks.
 */
package app.ui;

import java.util.Properties;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.grid.PropertyTable;

/**
 * A page of an options dialog: a property table over the settings, filled from them and written
 * back to them.
 */
public abstract class AbstractPropertyPage extends AbstractDialogPage {

    public abstract PropertyTable getPropertyTable();

    public abstract void loadProperties(Properties props);

    public abstract void saveProperties(Properties props);

    /** Shows the loaded values. */
    public abstract void apply();

    public abstract boolean checkValid();

    /** True when a value that takes effect only after a restart was changed. */
    public abstract boolean isModified();

    /** Ends an edit in progress, keeping the value typed so far. */
    public void stopEditing() {
        PropertyTable table = getPropertyTable();
        // A null table, or a table with no edit in progress, is left untouched.
        if (table != null && table.isEditing())
            table.getCellEditor().stopCellEditing();
    }
}
