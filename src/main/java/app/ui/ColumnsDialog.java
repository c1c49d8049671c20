package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

/**
 * Dialog used to get column privileges and action the grantor wishes to invoke for that
 * grantee.
 * 
 */

public class ColumnsDialog 
  extends ColumnPermissionDialogBase
  {
    // Shared permission prototypes returned by createPermissionData.
    private static final PrivilegeNode ENABLED_PRIMARY = new PrivilegeNode("", true, 0);
    /**
     * Four shared prototypes, one for each combination of metadata flag and key kind.
     * createPermissionData hands out these same instances, not copies.
     */
    private static final PrivilegeNode DISABLED_PRIMARY= new PrivilegeNode("", false, 0);
    private static final PrivilegeNode ENABLED_SECONDARY = new PrivilegeNode("", true, 1);
    private static final PrivilegeNode DISABLED_SECONDARY = new PrivilegeNode("", false, 1);
    

    /**
     * Construct an object column privilege dialog with empty column and privilege lists.
     *
     * @param granteeType The type of grantee we're working with.
     * @param cprops The connection profile.
     * @param conn The JDBC connection.
     * @param privileges Class that can get object privileges for this object.
     * @param database The database for this SQL session.
     * @param schema The default schema for this SQL session.
     * @param catalog The catalog for the pK or Fk object that is being modified.
     * @param object The object whose privileges are to be modified.
     * @param type The type of object that we want to work with.
     * @param includeMetaData True if we want to list all privileges.
     */
    
    public ColumnsDialog(JDialog parent, int granteeType, ConnectionProfile cprops, Connection conn, DbRole privileges, String database, String schema, String catalog, String object, int type, boolean includeMetaData, boolean isNewGrantee)
      {        
        // Delegates with fresh empty lists and map, two empty lists for otherPrivileges, and no
        // primary-key column name.
        this(parent, granteeType, cprops, conn, privileges, database, schema, catalog, new ArrayList<TableColumn2>(), object, type, new ArrayList(), new HashMap(), new ArrayList(), new ArrayList(), new ArrayList[] {new ArrayList(), new ArrayList()}, null, includeMetaData, isNewGrantee);
      }    
    
    /**
     * Construct an object column privilege dialog with column level granularity.
     * 
     * @param granteeType The type of grantee we're working with.
     * @param cprops The connection profile.
     * @param conn The JDBC connection.
     * @param privileges Class that can get object privileges for this object.
     * @param database The database for this SQL session.
     * @param schema The default schema for this SQL session.
     * @param catalog The catalog for the pK or Fk object that is being modified.
     * @param columns List of columns for this kind of grant.
     * @param object The object whose privileges are to be modified.
     * @param type The type of object that we want to work with.
     * @param includeMetaData True if we want to list all privileges.
     */
    
    public ColumnsDialog(JDialog parent, int granteeType, ConnectionProfile cprops, Connection conn, DbRole privileges, String database, String schema, String catalog, ArrayList<TableColumn2> columns, String object, int type, ArrayList privileges2, HashMap privileges1, ArrayList publicPrivileges, ArrayList rolePrivileges, ArrayList[] otherPrivileges, String pkColumnName, boolean includeMetaData, boolean isNewGrantee)
      {
        super(parent, granteeType, cprops, conn, privileges, "", database, schema, catalog, columns, object, type, privileges2, privileges1, publicPrivileges, rolePrivileges, otherPrivileges, pkColumnName, includeMetaData, isNewGrantee);
      }
    
    /**
     * Create preconfigured permission item marked as primary or foreign key to use.
     */
    
    @Override
    public PrivilegeItem createPermissionData()
      {
        // isPrimaryKey is true only when granteeType is 0. So the primary prototypes are always
        // set enabled and the secondary ones disabled, whatever flag they were built with.
        boolean isPrimaryKey = (granteeType == 0);
        PrivilegeNode node;
        
        // Select which cached prototype is to be used.
        if (includeMetadata)
          {
            if (granteeType == 0)
              {
                ENABLED_PRIMARY.setEnabled(isPrimaryKey);
                node = ENABLED_PRIMARY;
              }
            else
              {
                ENABLED_SECONDARY.setEnabled(isPrimaryKey);
                node = ENABLED_SECONDARY;
              }
          }
        else
          {
            if (granteeType == 0)
              {
                DISABLED_PRIMARY.setEnabled(isPrimaryKey);
                node = DISABLED_PRIMARY;
              }
            else
              {
                DISABLED_SECONDARY.setEnabled(isPrimaryKey);
                node = DISABLED_SECONDARY;
              }
          }
        
        // The node is a static instance, so its enabled state is shared by every dialog that
        // receives it.
        return node;
      }
    
    /**
     * Read the columns of the table, each paired with the privileges granted on it.
     */
    
    @Override
    public ArrayList fetchColumns(String schema, String table, boolean ignoreOldPrivileges)
      {
        ArrayList columns = new ArrayList();
        
        // Privileges are loaded first and indexed by schema.table.column, e.g. "sales.orders.id",
        // so each column below can find its entry.
        ArrayList columnPrivileges = ColumnPrivilegeLoader.loadColumnPrivileges(schemaObject, _conn, _database, _schema, _table, objectName, granteeType, includeMetadata);
        HashMap privileges = new HashMap();
        for (int i = 0; i < columnPrivileges.size(); i++)
          {
            ColumnMetadata column = (ColumnMetadata)columnPrivileges.get(i);
            // A later row with the same key replaces an earlier one.
            privileges.put(column._schemaName + "." + column._tableName + "." + column._columnName, column);
          }

        // Now get all columns necessary and override the privileges on them.
        TableInfo2 ti = ColumnReader.readColumnsChecked(schemaObject, _conn, _database, _schema, _table, false, true, true);
        // A column with no matching privilege row gets a null privilege passed to
        // createPermissionEntry.
        for (TableColumn2 column : ti.getColumns())
          {
            // Add in any privilege data that we have.
            ColumnMetadata privilege = (ColumnMetadata)privileges.get(ti._schema + "." + ti._name + "." + column._name);            
            columns.add(this.createPermissionEntry(column, privilege));
          }
        
        return columns;
      }
    
    /**
     * For a given column generate an object that indicates all privileges granted to that column
     * by a grantee. 
     */
    
    @Override
    public PrivilegeItem createPermissionEntry(TableColumn2 column, ColumnMetadata privileges)
      {
        // Each entry is a new node, unlike the shared prototypes returned by createPermissionData.
        return new PrivilegeNode(column, privileges, this.objectName, includeMetadata, granteeType);
      }
  }
