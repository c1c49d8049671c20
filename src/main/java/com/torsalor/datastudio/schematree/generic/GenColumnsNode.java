/*
 * Lists a table's columns through JDBC metadata as a folder of GenColumnNode leaves, each labelled
 * with the column's type and size. The placeholder name <DEFAULT> is mapped to null before the
 * metadata call, which JDBC treats as not narrowing by catalog or schema. createTableModel goes
 * the other way, turning null back into <DEFAULT> before handing names to ColumnReader. Metadata
 * failures leave the folder empty rather than raising.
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
import app.ui.ColumnReader;
import app.ui.GenColumnsTableModel;
import app.ui.ConnectionProfile;
import app.ui.TableInfo2;

public final class GenColumnsNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = "";
	private String _schema = "";
	private String _tableName = "";
	private boolean table = false;

	public GenColumnsNode(ConnectionProfile context, Connection conn,
			String catalog, String schema, String tableName, boolean table) {
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");

		this.context = context;
		this._conn = conn;
		this._tableName = tableName;
		this._catalog = catalog;
		this._schema = schema;
		this.table = table;
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	@Override
	public void populate(ArrayList children) {
		ResultSet _rs = null;
		String _strTABLE_NAME = "";
		String _strCOLUMN_NAME = "";
		String _strTYPE_NAME = "";
		String _strTYPE_SIZE = "";
		String _strDECIMALDIGITS = "";
		int _intDecimalDigits = 0;
		int _intColSize = 0;
		int _intColPrecision = 0;
		try {
			DatabaseMetaData dmd;
			dmd = this._conn.getMetaData();
			String s_catalog = this._catalog;
			String s_schema = this._schema;

			if ((s_catalog != null) && (s_catalog.equals("<DEFAULT>"))) {
				s_catalog = null;
			}
			if ((s_schema != null) && (s_schema.equals("<DEFAULT>"))) {
				s_schema = null;
			}

			// The % pattern asks for every column of the named table.
			_rs = dmd.getColumns(s_catalog, s_schema, this._tableName, "%");
		} catch (SQLException _e) {
			_rs = null;
		}
		if (_rs != null) {
			try {
				// Columns 4, 6, 7 and 9 are COLUMN_NAME, TYPE_NAME, COLUMN_SIZE and
				// DECIMAL_DIGITS. getInt yields 0 for SQL NULL, so absent sizes count as zero.
				while (_rs.next()) {
					_strCOLUMN_NAME = _rs.getString(4);
					_strTYPE_NAME = _rs.getString(6);
					_intColSize = _rs.getInt(7);
					_intDecimalDigits = _rs.getInt(9);
					_intColPrecision = _rs.getInt(7);

					// Zero size and zero digits give a label of just the type, for example NOTES
					// (CLOB).
					if ((_intColPrecision == 0) && (_intDecimalDigits == 0)) {
						if (_intColSize == 0) {
							children.add(new GenColumnNode(context, this._conn, this._catalog, this._schema, this._tableName, _strCOLUMN_NAME, _strCOLUMN_NAME + " (" + _strTYPE_NAME + ")", this.table));
						}

						else {
							children.add(new GenColumnNode(context, this._conn, this._catalog, this._schema, this._tableName, _strCOLUMN_NAME, _strCOLUMN_NAME + " (" + _strTYPE_NAME + "(" + String.valueOf(_intColSize) + "))", this.table));
						}

					}
					else if (_intColPrecision == 0) {
						// Size zero with nonzero digits also shows only the type name.
						children.add(new GenColumnNode(context, this._conn, this._catalog, this._schema, this._tableName, _strCOLUMN_NAME, _strCOLUMN_NAME + " (" + _strTYPE_NAME + ")", this.table));
					}

					else {
						if (_intColPrecision == 0) {
							_intColPrecision = _intColSize;
						}

						// A nonzero size with no digits gives, for example, NAME (VARCHAR(50));
						// with digits, a DECIMAL of size 10 and 2 digits becomes PRICE
						// (DECIMAL(10,2)).
						if (_intDecimalDigits == 0) {
							children.add(new GenColumnNode(context, this._conn, this._catalog, this._schema, this._tableName, _strCOLUMN_NAME, _strCOLUMN_NAME + " (" + _strTYPE_NAME + "(" + String.valueOf(_intColPrecision) + "))", this.table));
						}

						else {
							children.add(new GenColumnNode(context, this._conn, this._catalog, this._schema, this._tableName, _strCOLUMN_NAME, _strCOLUMN_NAME + " (" + _strTYPE_NAME + "(" + String.valueOf(_intColPrecision) + "," + String.valueOf(_intDecimalDigits) + "))", this.table));
						}

					}

				}

			} 
			catch (SQLException _e) {
			}
			finally {
				// Closing in finally releases the result set even when reading a row throws; rows
				// added before the failure stay in the list.
				try	{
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
		// The columns list of the returned table info becomes the grid's rows.
		tableInfo = ColumnReader.readColumnsChecked(this.context, this._conn, s_catalog, s_schema, this._tableName, false, true, true);
		ArrayList columnList = tableInfo.getColumns();
		return new GenColumnsTableModel(columnList);
	}
}
