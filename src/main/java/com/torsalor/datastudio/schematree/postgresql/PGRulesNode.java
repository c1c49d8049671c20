/*
 * Lists rewrite rules from the pg_rules view as a folder, and each row becomes a PGRuleNode
 * carrying this folder's profile, connection and database. On 7.3 and later, getQuery qualifies
 * the view with pg_catalog and sorts by schema and then rule. Older servers get an empty schema
 * column, so mapRow reads the same two positions either way. The table view comes from
 * RuleFinder.listRules instead of from getQuery.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RuleFinder;
import app.ui.PGRulesTableModel;

public class PGRulesNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.rules;
    private String _database;

    public PGRulesNode(ConnectionProfile props, Connection conn, String database)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);
        _database = database;
    }

    @Override
    public String toString()
    {return NAME;}

    @Override
    public String getQuery()
    {   if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
            return "SELECT schemaname, rulename FROM pg_catalog.PG_RULES order by schemaname, rulename";
        else return "SELECT '' as schemaname, rulename FROM PG_RULES order by rulename";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String rule = null;
        String schema = "";
        try
        {
            // Column 1 is the schema and column 2 the rule name. A read failure, including a
            // non-String value, returns null, and so does a null rule name.
            schema = (String) rs.getObject(1);
            rule = (String) rs.getObject(2);
        } catch (Exception ex)
        {
            return null;
        }
        if (rule == null) return null;

        // Only rows that the profile's filter keeps under NAME become nodes. On older servers the
        // schema checked is the empty string.
        if (connProps.isFilteredIn(NAME, schema, rule))
            return new PGRuleNode(connProps, sqlConnection, _database, schema, rule);
        return null;
    }

    @Override
    public TableModel createTableModel()
    {   ArrayList allRules=null;
        // Unlike the procedures listing, which passes null, this call passes schemaName, a field
        // inherited from SchemaFolderList.
        allRules=RuleFinder.listRules(connProps,sqlConnection,_database,schemaName);
        TableModel tm=new PGRulesTableModel(allRules);
        allRules=null;
        return tm;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {return initPopupSchemaFolderMenus.buildRuleFolderMenu(listener,DbaToolsDatabase.NONE);}
}
