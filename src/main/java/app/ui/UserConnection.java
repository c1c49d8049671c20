package app.ui;

import javax.swing.Icon;

public class UserConnection
  implements Cloneable
{
  public String _database = "";
  public String _user = "";
  public boolean readOnly = false;
  public DatabaseUser data = null;

  public UserConnection(String paramString1, String paramString2, DatabaseUser paramDatabaseUserInfo)
  {
    this._database = paramString1;
    this._user = paramString2;
    this.data = paramDatabaseUserInfo;
    // readOnly is true only when data.type is 1.
    if (this.data != null)
      this.readOnly = (this.data.type == 1);
  }

  /**
   * Writes readOnly back as type 1 or 0 and _user as _alias, returning the same data object.
   * Without data, each call builds a new DatabaseUser.
   */
  public DatabaseUser toData()
  {
    if (this.data != null)
    {
      if (this.readOnly)
        this.data.type = 1;
      else
        this.data.type = 0;
      this.data._alias = _user;
      return this.data;
    }
    int i;
    if (this.readOnly)
      i = 1;
    else
      i = 0;
    return new DatabaseUser(this._database, this._user, i);
  }

  public static Icon getIcon()
  {
    return EditorResources.getIcon("TREE_CONN_DATABASE");
  }

  /**
   * Compares only readOnly and _user; the database is ignored.
   */
  public static boolean differs(UserConnection paramUserConnection1, UserConnection paramUserConnection2)
  {
    if (paramUserConnection1.readOnly != paramUserConnection2.readOnly)
      return true;
    if (!paramUserConnection1._user.equals(paramUserConnection2._user))
      return true;
    return false;
  }

  /**
   * data is copied, so the copy edits independently. Returns null if cloning fails.
   */
  public UserConnection copy()
  {
    UserConnection localUserConnection = null;
    try
    {
      localUserConnection = (UserConnection)super.clone();
      if (this.data != null)
        localUserConnection.data = this.data.copy();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localUserConnection;
  }
}
