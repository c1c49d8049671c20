/*
 * Table model listing roles in three columns: name, whether a password is required, and
 * authentication type. The constructor defines the columns and then hands the list to
 * ListTableModel. getColumnValue unwraps each SecurityNode to its ServerRole target and picks the
 * field by column index.
 */
package app.ui;

import java.util.ArrayList;

public class OraRoleSecurityTableModel extends ListTableModel
{
	/**
	 * roles holds SecurityNode entries whose targets are ServerRole objects.
	 */
	public OraRoleSecurityTableModel(ArrayList roles)
	{
		addColumn(new DataColumn(Messages.get("OraRoleSecurityModel.columnName","Name"),150,String.class));
		addColumn(new DataColumn(Messages.get("OraRoleSecurityModel.columnPasswordRequired","Password Required"),120,String.class));
		addColumn(new DataColumn(Messages.get("OraRoleSecurityModel.columnAuthentication","Authentication"),100,String.class));
		setList(roles);
	}
	
	@Override
	public Object getColumnValue(Object rowdata, int col)
	{
		// This cast and the ServerRole cast below sit outside the try, so a row of another type
		// throws ClassCastException to the caller instead of giving an empty cell.
		SecurityNode row=(SecurityNode)rowdata;
		// A null row, a null target or an unknown column index gives an empty cell.
		if (row == null || row.getTarget() == null)
			return null;
		ServerRole role=(ServerRole)row.getTarget();
		try 
		{
			switch (col)
			{
				case 0:
					return role._name;
				case 1:
					return role.passwordRequired;
				case 2:
					return role.authType;
				default:
					return null;
			}
		}catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
}
