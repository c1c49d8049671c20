/*
 * Columns dialog with the all and permitted column radio buttons hidden, closing on OK only when
 * validation returns a script with sequence 1. Columns are fetched fresh when the list is null or
 * empty, and filtered from the existing list otherwise.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class TableEditDialog extends ColumnsDialog
{
	public TableEditDialog(JDialog pDialog, int iMode, ConnectionProfile pProfile, Connection pConn, DbRole pRole, String _schema, String name, String ownerName, ArrayList<TableColumn2> fields, String strSQL, int iAutoInc, ArrayList pNoNulls, HashMap pMustValHash, ArrayList pPrimaryKey, ArrayList pForeignKey, ArrayList[] pAlternateKeys, String pszInsertDataScript, boolean bHasAccessTimePermissions, boolean bHasChangeTimePermissions)
	{
		super (pDialog, iMode, pProfile, pConn, pRole, _schema, name, ownerName, fields, strSQL, iAutoInc, pNoNulls, pMustValHash, pPrimaryKey, pForeignKey, pAlternateKeys, pszInsertDataScript, bHasAccessTimePermissions, bHasChangeTimePermissions);
	    
		allColumnsRadio.setVisible(false);
		permittedColumnsRadio.setVisible(false);		
	}

	public void onOk()
	{
		ScriptInfo ndsltResult = validateChanges();
		// A null result or any other sequence, such as a validation error or no changes, keeps the
		// dialog open.
		if(ndsltResult != null && ndsltResult.sequence == 1)
		{
			okPressed = true;
			afterSave();
			dispose();
		}
	}
	
	@Override
	protected void loadColumns(boolean bRevokeUnselected)
	{
		// Filtering works on a copy, so the new list does not alias the one it replaces.
		if(columnList == null || columnList.isEmpty())
			columnList = fetchPermissions(_schema, _table, selectedColumns, bRevokeUnselected);
		else
			columnList = filterPermissions(selectedColumns, new ArrayList<PrivilegeItem>(columnList), bRevokeUnselected);
	}
}
