/*
 * Lists a table's indexes through JDBC index metadata as a folder of GenIndexNode leaves, one per
 * distinct index name. populate turns the <DEFAULT> placeholder into null for the metadata call.
 * createTableModel turns null into <DEFAULT>, reads the table's columns and then loads its indexes
 * from that column info. Any metadata failure leaves the folder empty or partly filled.
 */
package com.torsalor.datastudio.schematree.generic;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.IndexLoader;
import app.ui.GenIndexesTableModel;
import app.ui.TableInfo2;

public final class GenIndexesNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = "";
	private String _schema = "";
	private String _tableName = "";

	public GenIndexesNode(ConnectionProfile context, Connection conn, String catalog, String schema, String tableName) {
		super(SchemaStrings.indexes, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");

		this.context = context;
		this._conn = conn;
		this._tableName = tableName;
		this._catalog = catalog;
		this._schema = schema;
	}

	@Override
	public String toString() {
		return SchemaStrings.indexes;
	}

	@Override
	public void populate(ArrayList children) {
		ResultSet _rs = null;
		String _strIndexName = "";
		HashSet _seenIndexNames = new HashSet();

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

			// unique=false requests all indexes, not only unique ones, and approximate=true lets
			// the driver return cached or estimated statistics.
			_rs = dmd.getIndexInfo(s_catalog, s_schema, this._tableName, false, true);
		} 
		catch (Exception _e) {
			_rs = null;
		}

		if (_rs != null) {
			try {
				while (_rs.next()) {
					// Column 6 is INDEX_NAME, which is null on rows of the table-statistic type;
					// all such rows share the IndexStatistic label and so collapse into one node.
					_strIndexName = _rs.getString(6);

					if (_strIndexName == null) {
						_strIndexName = "IndexStatistic";
					}

					// One row comes back per indexed column; each index gets a single node.
					if (_seenIndexNames.add(_strIndexName)) {
						children.add(new GenIndexNode(context, this._conn, this._catalog, this._schema, _strIndexName, this._tableName));
					}
				}
			} catch (Exception _e) {
			} finally {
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
		TableInfo2 tableInfo = null;
		TableInfo2 indexInfo = null;
		String s_catalog;
		if (this._catalog == null) {
			s_catalog = "<DEFAULT>";
		} 
		else {
			s_catalog = this._catalog;
		}
		String s_schema;
		if (this._schema == null) {
			s_schema = "<DEFAULT>";
		} 
		else {
			s_schema = this._schema;
		}
		tableInfo = ColumnReader.readColumnsChecked(this.context, this._conn, s_catalog, s_schema, this._tableName, false, true, true);
		// The index loader works from the column info, so the columns are read first; a null
		// result gives no table model.
		indexInfo = IndexLoader.loadTableIndexes(this.context, this._conn, tableInfo);
		if (indexInfo == null) {
			return null;
		}
		ArrayList indexList = indexInfo.getIndexes();
		return new GenIndexesTableModel(indexList);
	}
}
