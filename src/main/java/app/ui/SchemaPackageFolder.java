/*
 * Schema tree folder that lists the DB2 packages of one schema. getQuery selects schema and name
 * from QSYS2.SYSPACKAGE in name order, and mapRow turns each result row into a package node when
 * the connection's filter admits it. createTableModel loads the same schema's packages through
 * PackageQueries for the table view.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class SchemaPackageFolder
  extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.packages;
  private String _schema = "";

  public SchemaPackageFolder(ConnectionProfile connectionProfile, Connection _conn, String schema)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connectionProfile, _conn, 
      connectionProfile.getDatabase());

    this._schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  @Override
  public String getQuery()
  {
    // escape quotes so the schema name stays a literal
    String schema = this._schema == null ? null : this._schema.replace("'", "''");
    // With schema MY'LIB the clause becomes PACKAGE_SCHEMA = 'MY''LIB'.
    return "select PACKAGE_SCHEMA, PACKAGE_NAME from QSYS2.SYSPACKAGE where PACKAGE_SCHEMA = '" + schema + "' ORDER BY PACKAGE_NAME";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;
    try {
      // Column 2 is PACKAGE_NAME in the query above; any read error leaves name null, and the row
      // is then skipped.
      name = (String)rs.getObject(2);
    }
    catch (Exception e) {
    }
    if (name == null) return null;

    if (this.connProps.isFilteredIn(NAME, this._schema, name)) {
      return new Db2PackageNode(this.connProps, this.sqlConnection, this._schema, name);
    }
    return null;
  }

  @Override
  public TableModel createTableModel()
  {
    TableModel model = null;
    ArrayList list = PackageQueries.listPackages(this.connProps, this.sqlConnection, this._database, this._schema);
    model = new DB2zOSPackagesTableModel(list);
    return model;
  }
}
