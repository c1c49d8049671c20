/*
 * Represents one Derby user-defined function in the schema tree and keeps the function's signature
 * text. When expanded, it parses the signature for the parameter list and the return type and
 * passes both to a single parameters child node. It also wraps the function as a FUNCTION object
 * and builds a function popup menu.
 */
package com.torsalor.datastudio.schematree.derby;

import app.ui.DbObjectInfo2;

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

/**
 *  DerbyFunctionNode supports PopupMenu for DBA Tools at the Function level in the Schema Tree.
 */
public class DerbyFunctionNode extends CachedListNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _database = null;
	private String _name = null;	
	private String schema = null;
	private String signature = null;

	public DerbyFunctionNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String signature)
	{
		super(name, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
		this.context = context;
		_conn = conn;
		_database = database;
		_name = name;
		this.schema = schema;
		this.signature = signature;
	}
	
	public ConnectionProfile getContext()
	{
		return context;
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
		return schema;
	}	

	public String getObjectName()
	{
		return _name;
	}	
	
	@Override
	public String toString()
	{
		return context.getSchemaDisplayName(schema, _name);
	}	

	@Override
	public void populate(ArrayList al)
	{
		String parameterSig = null;
		String resultName = null;
		String w = "\\w+";
		// A type is a word with an optional parenthesised list of numbers, such as INTEGER or
		// DECIMAL(5,2); a parameter adds an optional IN or OUT, then a name, then a type.
		String type = w + "(\\((\\d+,?)*\\))?";
		String innerParm = "\\s*((IN|OUT)\\s+)?" + w + "\\s+" + type + "\\s*,?\\s*";
		// Group 1 captures the whole parameter list and group 7 the return type; for F(A INTEGER,
		// B DECIMAL(5,2)) RETURNS INTEGER LANGUAGE JAVA, group 1 is A INTEGER, B DECIMAL(5,2) and
		// group 7 is INTEGER.
		String patString = "^" + w + "\\s*\\(\\s*((" + innerParm + ")*)\\s*\\)\\s+RETURNS\\s+(" + type + ").*";
		if(signature != null && signature.contains("(") && signature.contains(")"))
		{
			Pattern p = Pattern.compile(patString);
			Matcher m = p.matcher(signature);
			if(m.find())
			{
				parameterSig = m.group(1);
				if(m.groupCount() >= 7)
				{ resultName = m.group(7); }
			}
		}
		// The child is always added; if the signature is null, lacks parentheses or does not
		// match, both parsed values stay null.
		al.add(new DerbyParametersNode(context, _conn, "", _name, schema, parameterSig, resultName, 1));
		
	}

	@Override
	public Object getObject()
	{
		return app.ui.DbObjectInfo2.create
			(true, "FUNCTION",
			new app.ui.FunctionDefinition(_database, schema, _name, "", "", "", "", ""), 
			context, _conn);
	}	

	
	@Override
	public TableModel createTableModel()
	{
		return null;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaMenus.buildFunctionMenu(al, false, false, false, false, false, false, false, DbaToolsDatabase.DERBY, false);
	}
	
}
