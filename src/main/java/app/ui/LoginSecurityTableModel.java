/*
 * Table model that shows a list of login records in six columns. The constructor defines the
 * columns, then installs the rows. getColumnValue turns each SecurityNode row, whose target is a
 * ServerUser, into the value for a column index.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
	A LoginSecurityTableModel is a data model that presents a list of login security records.

	@see IndexedValueProvider
*/
public class LoginSecurityTableModel extends IndexedValueProvider
{
    /**
     * Status labels joined in the Status column, in this order: insecure password, locked,
     * expired.
     */
    private static final String STATUS_INSECURE_PWD = "Insecure Pwd";
    private static final String STATUS_EXPIRED = "Expired";
    private static final String STATUS_LOCKED = "Locked";

    //*****************************************************************

    public LoginSecurityTableModel(ArrayList rows)
    {
        DataColumn column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnName", "Name"), 100, String.class);
        this.addColumn(column);

        column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnStatus", "Status"), 100, String.class);
        this.addColumn(column);

        column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnDefaultDatabase", "Default Database"), 100, String.class);
        this.addColumn(column);

        column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnLanguage", "Language"), 100, String.class);
        this.addColumn(column);

        column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnFullName", "Full Name"), 75, String.class);
        this.addColumn(column);

        // Column order here fixes the indexes getColumnValue switches on (0 Name through 5
        // Created), so reordering or inserting a column must be mirrored there.
        column = new DataColumn(Messages.get("SybaseLoginSecurityModel.columnCreated", "Created"), 180, Timestamp.class);
        this.addColumn(column);

        // Rows are set only after every column exists.
        setList(rows);
    }
    
    //*****************************************************************

    @Override
    public Object getColumnValue(Object item, int col)
    {
        // Items are SecurityNode rows around a ServerUser. A missing row or missing data gives
        // null.
        SecurityNode record = (SecurityNode)item;
        // A null row or a row without a target gives an empty cell (null) for every column.
        if (record == null || record.getTarget() == null)
            return null;
        ServerUser user = (ServerUser)record.getTarget();

        try
        {
            if (col == 0)
                return user._name;
            else if (col == 1)
            {
                // Starts empty, so a user with none of the three flags shows an empty status
                // string, not null.
                String status = "";
                
                if(user.insecurePassword)
                    status = STATUS_INSECURE_PWD;
                
                if(user.accountLocked)
                {
                    // A comma separator is added only when an earlier label exists; for example,
                    // insecure plus expired gives "Insecure Pwd, Expired", and all three give
                    // "Insecure Pwd, Locked, Expired".
                    if(status.length() > 0)
                        status = status + ", " + STATUS_LOCKED;
                    else
                        status = STATUS_LOCKED;
                }

                if(user.expired)
                {
                    if(status.length() > 0)
                        status = status + ", " + STATUS_EXPIRED;
                    else
                        status = STATUS_EXPIRED;
                }
                
                return status;
            }
            else if (col == 2)
                return user.defaultDatabase;
            else if (col == 3)
                return user.defaultLanguage;
            else if (col == 4)
                return user.fullName;
            else if (col == 5)
                return Timestamp.valueOf(user.accountDate);
            else
                return null;
            
        }
        
        catch (Exception ex)
        {
            // Any exception while building a value, such as a failed Timestamp conversion of the
            // account date, is printed and the cell shows null.
            ex.printStackTrace();
            return null;
        }
        
    }
}
