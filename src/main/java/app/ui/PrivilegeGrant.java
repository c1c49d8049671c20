package app.ui;

import javax.swing.Icon;

public class PrivilegeGrant
  implements Cloneable
{
  public String grantee = "";
  public String privilege = "";
  public String _database = "";
  public String _host = "";
  public int mode = 0;
  public DbObjectRef2 details = null;

  /**
   * mode is taken from details.kind when details is given, otherwise it stays 0.
   */
  public PrivilegeGrant(String grantee, String privilege, DbObjectRef2 details)
  {
    this.grantee = grantee;
    this.privilege = privilege;
    this.details = details;
    if (this.details != null)
      this.mode = this.details.kind;
  }

  /**
   * Writes mode, database and host back into the existing details and returns that same object.
   * Without details, each call builds a new DbObjectRef2.
   */
  public DbObjectRef2 toDetails()
  {
    if (this.details != null)
    {
      this.details.kind = this.mode;
      this.details._database = this._database;
      this.details._host = this._host;
      return this.details;
    }
    return new DbObjectRef2(this._host, this._database, this.grantee, this.privilege, this.mode);
  }

  public static Icon getIcon()
  {
    return EditorResources.getIcon("TABLE_SYSPRIV");
  }

  /**
   * Only mode is compared; grantee, privilege, database and host are ignored.
   */
  public static boolean differsInMode(PrivilegeGrant first, PrivilegeGrant second)
  {
    if (first.mode != second.mode)
      return true;
    return false;
  }

  /**
   * details is copied, so editing the copy leaves the original untouched. Returns null if cloning
   * fails.
   */
  public PrivilegeGrant copy()
  {
    PrivilegeGrant result = null;
    try
    {
      result = (PrivilegeGrant)super.clone();
      if (this.details != null)
        result.details = this.details.copy();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
}
