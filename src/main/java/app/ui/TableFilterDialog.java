/*
 * Reuses the column permission dialog as a column filter: every passed column starts selected, and
 * the all-columns and permitted-columns radio buttons are hidden. OK closes the dialog only when
 * validateChanges returns a result whose sequence is 1. Column loading fetches permissions on
 * first use and afterwards narrows the existing list to the selected columns.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**	This class is used to filter the table column dialog box. */
public class TableFilterDialog extends ColumnPermissionDialog
{
    public TableFilterDialog(app.ui.CommonSchemaDialog            fileNode, 
	                         int                                 aliasCount, 
	                         ConnectionProfile                   aliasProcessor, 
	                         Connection                          connection, 
	                         DbRole                              aliasItem, 
	                         String                              clause, 
	                         String                              detailOrder, 
	                         String                              columnOption, 
	                         ArrayList<TableColumn2>               column, 
	                         String                              suffix, 
	                         int                                 rejectString, 
	                         ArrayList                           targetColumn, 
	                         HashMap                             targetItem, 
	                         ArrayList                           aliasTableColumnItemModifier, 
	                         ArrayList                           item, 
	                         ArrayList[]                         paramGroup, 
	                         String                              name, 
	                         boolean                             active, 
	                         boolean                             f1) {
        super(fileNode, aliasCount, aliasProcessor, connection, aliasItem, clause, 
            detailOrder, columnOption, column, suffix, 
            rejectString, targetColumn, targetItem, aliasTableColumnItemModifier, item, 
            paramGroup, name, active, f1);

	    // Preselects every passed column, so the filter starts with all of them.
	    selectedColumns.addAll(column);
	
	    allColumnsRadio.setVisible(false);
	    permittedColumnsRadio.setVisible(false);
	}
    
    public ArrayList newDefaultList(TableInfo2 table) {
        // The table argument is ignored; the default list is always new and empty.
        ArrayList l = new ArrayList();
        
        return l;
    }
    
    public void onOk() {
      	ScriptInfo probe = validateChanges();
      	// A null result or any sequence other than 1 leaves the dialog open with okPressed
      	// unchanged.
      	if (probe == null) {
      	    return;
      	}
      	else if (probe.sequence != 1) {
      	    return;
      	}
      	
        // okPressed is set before afterSave and dispose, so it is already true while they run.
        okPressed = true;
        
        afterSave();
        dispose();
    }

    /**	This method is used to ensure that the correct columns are loaded. */
    @Override
    protected void loadColumns(boolean addHiddenColumns) {
        // An absent or empty list triggers a fetch for _schema and _table limited to
        // selectedColumns.
        if (columnList == null || columnList.isEmpty() == true) {
            columnList = fetchPermissions(
                _schema, _table, selectedColumns, addHiddenColumns);
        }
        else {
            // A copy of the current list is passed, so filterPermissions works on a separate
            // ArrayList from the columnList it replaces.
            ArrayList<PrivilegeItem> grants = 
                new ArrayList<PrivilegeItem>(columnList);
            columnList = filterPermissions(
                selectedColumns, grants, addHiddenColumns);
        }
    }
}
