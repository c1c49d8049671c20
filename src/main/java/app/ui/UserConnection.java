/*
 * Edit row for one user's database connection with a read-only flag, optionally backed by a
 * DatabaseUser. The constructor reads type 1 as read-only. toData writes the flag and user back,
 * and copy duplicates the backing object so that the copy can be edited separately.
 */
package app.ui;

import javax.swing.Icon;

public class UserConnection
  implements Cloneable
{
  public String _database = "";
  public String _user = "";
  public boolean readOnly = false;
  public DatabaseUser data = null;

  public UserConnection(String database, String user, DatabaseUser data)
  {
    this._database = database;
    this._user = user;
    this.data = data;
    // Any type other than 1 is treated as writable.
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
    // Without backing data, a new DatabaseUser is built with type 1 for read-only and 0 otherwise.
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
   * Only readOnly and _user are compared; database and backing data are ignored.
   */
  public static boolean differs(UserConnection first, UserConnection second)
  {
    if (first.readOnly != second.readOnly)
      return true;
    if (!first._user.equals(second._user))
      return true;
    return false;
  }

  public UserConnection copy()
  {
    UserConnection result = null;
    try
    {
      // The clone shares fields, so data is replaced with its own copy, and edits to the copy then
      // leave the original's data untouched. If cloning fails, the trace is printed and null is
      // returned.
      result = (UserConnection)super.clone();
      if (this.data != null)
        result.data = this.data.copy();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
}
