/*
 * Holds a schema package's identity (database, schema, name, owner) along with its source text,
 * status and DDL metadata as public fields. It exposes the name and schema through the
 * schema-object accessors. The display name is the localized "Package" type label rather than the
 * package name.
 */
package app.ui;

import java.sql.Timestamp;

public final class DbPackage extends SchemaObject4
  implements Cloneable
{
  public static final String PACKAGE_TYPE_NAME = Messages.get("type.Package", "Package");
  public String _database;
  public String _schema;
  public String packageName;
  public String ownerName;
  public String specStatus = "";
  public int errorCount = 0;
  public String specSource;
  public String bodySource;
  public Timestamp lastDdlTime = null;
  public String specOwner = "";
  public String bodyOwner = "";
  public String comment = "";
  public String status = "VALID";

  public DbPackage(String database, String schema, String packageName, String ownerName)
  {
    this._database = database;
    this._schema = schema;
    this.packageName = packageName;
    this.ownerName = ownerName;
  }

  @Override
  public String getName()
  {
    return this.packageName;
  }

  @Override
  public String getQualifier()
  {
    return this._schema;
  }

  @Override
  public String getDisplayName()
  {
    return PACKAGE_TYPE_NAME;
  }

  public String getDdl(ConnectionProfile cp, boolean quoted, String leftQuote, String rightQuote)
  {
    // The result is only the schema-qualified package name from buildQualifiedName, quoted as the
    // flags ask; no source text is included.
    return buildQualifiedName(cp, quoted, leftQuote, rightQuote, this._schema, this.packageName);
  }

  public boolean isEmpty()
  {
    boolean empty = false;
    // A null name and a zero-length name both count as empty.
    if ((this.packageName == null) || (this.packageName.length() == 0))
      empty = true;
    return empty;
  }

  public DbPackage copy()
  {
    DbPackage result = null;
    try
    {
      // If clone throws, the exception is swallowed and the method returns null.
      result = (DbPackage)super.clone();
    }
    catch (Exception e)
    {
    }
    return result;
  }
}
