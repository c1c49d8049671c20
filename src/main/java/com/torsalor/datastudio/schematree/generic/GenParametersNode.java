/*
 * Lists a stored routine's parameters as a folder of GenParameterNode leaves read from JDBC
 * procedure-column metadata, with the <DEFAULT> placeholder mapped to null first. createTableModel
 * instead looks the routine up, loads its parameters and builds a grid, placing any return
 * parameter first.
 */
package com.torsalor.datastudio.schematree.generic;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.GenParametersModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

public final class GenParametersNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = "";
	private String _schema = "";
	private String _procName = "";

	public GenParametersNode(ConnectionProfile context, Connection conn,
			String catalog, String schema, String procName) {
		super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");

		this.context = context;
		this._conn = conn;
		this._procName = procName;
		this._catalog = catalog;
		this._schema = schema;
	}

	@Override
	public String toString() {
		return SchemaStrings.parameters;
	}

	@Override
	public void populate(ArrayList children) {
		ResultSet _rs = null;
		String _strColumnName = "";
		String _strParamType = "";
		try {
			DatabaseMetaData dmd;
			String s_catalog;
			dmd = this._conn.getMetaData();
			s_catalog = this._catalog;
			String s_schema = this._schema;

			if ((s_catalog != null) && (s_catalog.equals("<DEFAULT>"))) {
				s_catalog = null;
			}
			if ((s_schema != null) && (s_schema.equals("<DEFAULT>"))) {
				s_schema = null;
			}

			_rs = dmd.getProcedureColumns(s_catalog, s_schema, this._procName, "%");
		} 
		catch (SQLException _e) {
			_rs = null;
		}

		if (_rs != null) {
			try {
				// Columns 4 and 7 are COLUMN_NAME and TYPE_NAME, giving labels such as AMOUNT
				// (DECIMAL); the % pattern above asked for every parameter of the routine.
				while (_rs.next()) {
					_strColumnName = _rs.getString(4);
					_strParamType = _rs.getString(7);
					children.add(new GenParameterNode(context, this._conn, _strColumnName + " (" + _strParamType + ")"));
				}
			} 
			catch (SQLException _e) {
			} 
			finally {
				try {
					_rs.close();
				} 
				catch (SQLException _ignore) {
				}
			}
		}
	}

	@Override
	public TableModel createTableModel() {
		ArrayList plist = new ArrayList();
		String procName = this._procName;
		// Catalog and schema go to the lookup unchanged; a routine that is not found yields a null
		// model.
		StoredProcedure namedproc = ProcedureQueries.findProcedureDefault(this.context, this._conn, this._catalog, this._schema, procName, (String) null);
		if (namedproc == null) {
			return null;
		}
		plist.add(namedproc);

		namedproc = RoutineParamLoader.loadParameters(this.context, this._conn, namedproc);
		// If parameter loading returns null, the grid is still made, with a null list.
		if (namedproc == null) {
			return new GenParametersModel(null);
		}
		// Inserting the return parameter at index 0 makes it the first grid row, ahead of the
		// declared parameters.
		if (namedproc.returnParameter != null) {
			namedproc.parameters.add(0, namedproc.returnParameter);
		}

		return new GenParametersModel(namedproc.parameters);
	}

}
