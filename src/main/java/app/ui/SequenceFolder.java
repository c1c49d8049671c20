/*
 * A schema-tree folder that lists the sequences of one schema. getQuery builds the catalog query,
 * and mapRow turns each result row into a SequenceNode when the profile's filters let it through.
 * createTableModel loads a sequence list for the detail table, and createPopupMenu supplies the
 * folder menu. The folder tags itself with a DB2 database property.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class SequenceFolder extends SchemaFolderList {
  public static final String NAME = SchemaStrings.sequences;
  /**
   * Schema whose sequences are listed. It is set by the constructor and used both in the query and
   * for the table model.
   */
  private String _schema = "";

  public SequenceFolder(ConnectionProfile connprops, Connection sqlconn, String s) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connprops, sqlconn, connprops.getDatabase());
    _schema = s;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // The query returns the schema in column 1 and the name in column 2, and mapRow reads
    // them by those positions.
    StringBuffer stringbuffer = new StringBuffer();
    StringBuffer querybuffer = stringbuffer.append("");
    querybuffer.append("select SEQUENCE_SCHEMA, SEQUENCE_NAME ");
    querybuffer.append("from QSYS2.SYSSEQUENCES ");
    // single quotes are doubled so the schema name stays inside the SQL literal
    querybuffer.append("WHERE SEQUENCE_SCHEMA = '" + (_schema == null ? null : _schema.replace("'", "''")) + "' ORDER BY SEQUENCE_NAME");
    // For schema O'NEIL the clause reads WHERE SEQUENCE_SCHEMA = 'O''NEIL' ORDER BY SEQUENCE_NAME.
    return querybuffer.toString();
  }

  @Override
  public BaseTreeNode mapRow(ResultSet resultset) {
    String sequenceName;
    String schema;
    // Any failure while reading or trimming either column, a null value included, yields no node
    // for that row instead of an exception.
    try {
      sequenceName = resultset.getString(2).trim();
      schema = resultset.getString(1).trim();
    } catch (Exception exception) {
      sequenceName = null;
      schema = null;
    }
    if (sequenceName == null) {
      return null;
    }
    // Rows that the profile filters out under this folder's name return null. Each node gets the
    // database name looked up from the live connection.
    if (connProps.isFilteredIn(NAME, schema, sequenceName)) {
      return new SequenceNode(connProps, sqlConnection, connProps.getCurrentDatabaseName(sqlConnection), schema, sequenceName);
    }
    return null;
  }

  @Override
  public TableModel createTableModel() {
    Object infos = null;
    // The list is loaded with this folder's database and schema.
    ArrayList list = SequenceQueries.listSequences(connProps, sqlConnection, _database, _schema);
    DB2zOSSequencesModel model = new DB2zOSSequencesModel(list);
    return model;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener actionlistener) {
    return initPopupSchemaFolderMenus.buildSequenceFolderMenu(actionlistener, DbaToolsDatabase.DB2i);
  }
}
