/*
 * Editable wrapper around a FormField that keeps a user name, password and flag value. The flag
 * value is copied from the record's maxLength.
 */
package app.ui;

import javax.swing.Icon;

public class RoleEntry implements Cloneable
{
  public String userName = "";
  public String password = "";
  public int flagValue = 0;
  public FormField record = null;

  public RoleEntry(String userName, String password, FormField record)
  {
    this.userName = userName;
    this.password = password;
    this.record = record;
    if (this.record != null)
      flagValue = this.record.maxLength;
  }

  public FormField toRecord()
  {
    if (this.record != null)
    {
      // Writes the edited flag back into the same wrapped record. Only an entry without a record
      // builds a new FormField.
      this.record.maxLength = this.flagValue;
      return this.record;
    }
    else
    {
      return new FormField(userName, password, flagValue, false, false, 0);
    }
  }

  public static Icon getTableIcon()
  {
    return EditorResources.getIcon( "TABLE_LOGINS");
  }

  public static boolean differsByFlag(RoleEntry rRe1, RoleEntry rRe2)
  {
    if (rRe1.flagValue != rRe2.flagValue)
      return true;
    else
      return false;
  }

  public RoleEntry deepCopy()
  {
    RoleEntry val = null;

    try
    {
     // Makes a shallow clone and then copies the record, so the copy does not share it. If an
     // exception occurs, it prints the trace and returns null.
     val = (RoleEntry)super.clone();
     if (this.record != null)
       val.record = this.record.copy();
    } 
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return val;
  
  }
}
