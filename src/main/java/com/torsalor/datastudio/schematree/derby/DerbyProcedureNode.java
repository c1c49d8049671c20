/*
 * Tree node for one Derby stored procedure, holding its schema, its name and the alias-info text
 * from the catalog. Expanding it pulls the parameter list out of that text with a regex and hands
 * it to a single DerbyParametersNode child, which does the per-parameter parsing. getObject wraps
 * a StoredProcedure for procedure actions.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public class DerbyProcedureNode extends CachedListNode
{
	public final ConnectionProfile profile;
	private Connection _conn = null; 
	private String _name = null;
	private String _database = null;
	private String schemaName = null;
	private String aliasInfo = null;
	
	public DerbyProcedureNode(final ConnectionProfile profile, final Connection conn, String dbase, String schema, final String name, String args)
	{
		super(name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
		this.profile = profile;
		this._conn = conn;
		this._database = dbase;
		this._name = name;
		this.schemaName = schema;
		this.aliasInfo = args;
	}

	public ConnectionProfile getProfile()
	{
		return profile;
	}
	
	public Connection getConnection()
	{
		return _conn;
	}
	
	public String getDatabase()
	{
		return _database;
	}
	
	public String getSchema()
	{
		return schemaName;
	}
	
	public String getObjectName()
	{
		return _name;
	}
	
    @Override
    public String toString()
    {
        return profile.getSchemaDisplayName(schemaName, _name);
    }

	@Override
	public void populate(ArrayList list)
	{
		// extract the parameter list between the parentheses of the alias info
		String params = null;
		
		String RE_PARAM_NAME = "\\w+";
		String RE_PARAM_TYPE = RE_PARAM_NAME + "(\\((\\d+,?)*\\))?";
		String RE_PARAM = "\\s*((INOUT|IN|OUT)\\s+)?" + RE_PARAM_NAME + "\\s+" + RE_PARAM_TYPE + "\\s*,?\\s*";
		// The pattern expects a leading name, then "(", zero or more parameters, then ")" and any
		// tail; group 1 is the whole list, so P(IN A INTEGER, B VARCHAR(5)) LANGUAGE JAVA gives
		// "IN A INTEGER, B VARCHAR(5)".
		String RE_PARAM_PAREN = "^" + RE_PARAM_NAME + "\\s*\\(\\s*((" + RE_PARAM + ")*)\\s*\\).*";
		
		Pattern parens = Pattern.compile(RE_PARAM_PAREN);

		if ((aliasInfo != null) && aliasInfo.contains("(") && aliasInfo.contains(")"))
		{
			Matcher m1 = parens.matcher(aliasInfo);
			// When the text does not fit the pattern, params stays null and the child folder shows
			// no parameters.
			if (m1.find()) {
				params = m1.group(1);
			}
		}
		
		// No return type and call mode 0, so unmarked parameters count as inputs.
		list.add(new DerbyParametersNode(profile, _conn, "", _name, this.schemaName, params, null, 0));
	}

	@Override
	public Object getObject()
	{
		// Only database, schema and name are filled; the other fields are empty strings.
		StoredProcedure procedure = new StoredProcedure(_database, schemaName, _name, "", "", "", "", "");
		return DbObjectInfo2.create(true, "PROCEDURE", procedure, profile, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener parent)
	{
		return initPopupSchemaMenus.buildProcedureMenu(parent, false, false, false, true, false, false, false, DbaToolsDatabase.DERBY, false);
	}
}
