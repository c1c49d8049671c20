/*
 * Lists the sequences owned by one schema in the Oracle tree. getQuery selects sequence names for
 * that owner in name order. mapRow drops null names and names the profile's isFilteredIn rejects,
 * and wraps the rest in OraSequenceNode. createTableModel fetches its rows through
 * SequenceQueries.
 */
package com.torsalor.datastudio.schematree.oracle;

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
import app.ui.SequenceQueries;
import app.ui.SequencesTableModel;

public class OraSequencesNode extends SchemaFolderList {

    /**
     * Also the key that OraSchemaNode checks with isObjectIncluded before adding this folder.
     */
    public static final String NAME = SchemaStrings.sequences;

    private String _schema;

    public OraSequencesNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // getPrefix() supplies the start of the view name ahead of _SEQUENCES. Single quotes in
        // the owner are doubled, e.g. O'HR becomes 'O''HR', and a null schema becomes the text
        // null.
        return "SELECT SEQUENCE_NAME FROM " + getPrefix() + "_SEQUENCES WHERE SEQUENCE_OWNER = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY SEQUENCE_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            name = (String)rs.getObject(1);
        }
        catch(Exception e) {
            name = null;
        }
        if (name == null)
            return null;
        // The filter is checked with the folder NAME, the schema and the sequence name, and a
        // sequence it rejects yields null instead of a node.
        if (connProps.isFilteredIn(NAME, _schema, name))
            return new OraSequenceNode(connProps, sqlConnection, _database, _schema, name);
        else
            return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList rows = null;
        rows = SequenceQueries.listSequences(connProps, sqlConnection, _database, _schema);
        return new SequencesTableModel(rows);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupSchemaFolderMenus.buildSequenceFolderMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
