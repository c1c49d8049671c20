/*
 * Holds one row of the query design grid: column name, owning table, alias, output flag, sort,
 * grouping, criteria, operator and three OR criteria. It turns that row into SQL fragments for the
 * select list, the WHERE and OR clauses, and the ORDER BY direction. Column type facts are looked
 * up on demand through the table's findRow, so they yield null or false when the table or the row
 * is missing. The sort type is stored as a localized label, and setSortTypeFromValue and
 * getSortTypeValue translate between that label and fixed property words.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.GuiUtils;
import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.SchemaObject4;
import app.ui.TextUtils;

public class QueryColumn {

	private static final String PROPERTY_ASCENDING = "ascending";
	private static final String DESCENDING_VALUE = "descending";
	private static final String UNSORTED_VALUE = "unsorted";

	/**
	 * Index 0 is ascending, 1 descending and 2 unsorted. The sort methods below compare against
	 * these labels by position, so the order must not change.
	 */
	public static final String[] SORT_TYPE_LABELS = { 
            Messages.get("GridRow.typeAsc", "Ascending"), 
            Messages.get("GridRow.typeDesc", "Descending"), 
            Messages.get("GridRow.typeUnsorted", "Unsorted") };

	public QueryColumn() {
	}

	public QueryColumn(String col, QueryTable tab, boolean output) {
		_column = col;
		table = tab;
		_output = output;
		_sortOrder = 0;
	}

	public String getColumn() {
		return _column;
	}

	public void setColumn(String col) {
		_column = col;
	}

	public String getAlias() {
		return _alias;
	}

	public void setAlias(String alias) {
		_alias = alias;
	}

	public QueryTable getTable() {
		return table;
	}

	public void setTable(QueryTable tab) {
		table = tab;
	}

	public String getDataType() {
		if (table != null) {
			ColumnInfo row = table.findRow(_column);
			if (row != null) {
				return row.getDatatype();
			}
		}
		return null;
	}

	public boolean isPrimaryKey() {
		if (table != null) {
			ColumnInfo row = table.findRow(_column);
			if (row != null) {
				return row.isTextType();
			}
		}
		return false;
	}

	public boolean isNumeric() {
		if (table != null) {
			ColumnInfo row = table.findRow(_column);
			if (row != null) {
				return row.isDecimal();
			}
		}
		return false;
	}

	public String getCriteria() {
		return _criteria;
	}

	public void setCriteria(String crit) {
		_criteria = crit;
	}

	public boolean isOutput() {
		return _output;
	}

	public void setOutput(boolean output) {
		_output = output;
	}

	public String getSortType() {
		return _sortType;
	}

	public void setSortType(String st) {
		_sortType = st;
	}

	/**
	 * Blank input is kept as is. "descending" or the descending label map to the descending label;
	 * "unsorted" maps to the unsorted label; any other value becomes the ascending label.
	 */
	public void setSortTypeFromValue(String value) {
		if (GuiUtils.isBlank(value)) {
			_sortType = value;
		} else if (DESCENDING_VALUE.equals(value)) {
			_sortType = SORT_TYPE_LABELS[1];
		} else if (SORT_TYPE_LABELS[1].equals(value)) {
			_sortType = SORT_TYPE_LABELS[1];
		} else if (UNSORTED_VALUE.equals(value)) {
			_sortType = SORT_TYPE_LABELS[2];
		} else {
			_sortType = SORT_TYPE_LABELS[0];
		}
	}

	/**
	 * Maps labels back to words: the ascending label gives "ascending" and the descending label
	 * gives "descending". Any other non-blank label, including one not in the array, gives
	 * "unsorted", whereas setSortTypeFromValue turns unknown input into ascending.
	 */
	public String getSortTypeValue() {
		if (GuiUtils.isBlank(_sortType)) {
			return _sortType;
		} else if (SORT_TYPE_LABELS[0].equals(_sortType)) {
			return PROPERTY_ASCENDING;
		} else if (SORT_TYPE_LABELS[1].equals(_sortType)) {
			return DESCENDING_VALUE;
		} else {
			return UNSORTED_VALUE;
		}
	}

	public int getSortOrder() {
		return _sortOrder;
	}

	public void setSortOrder(int n) {
		_sortOrder = n;
	}

	public String getGroupBy() {
		return _groupBy;
	}

	public void setGroupBy(String grp) {
		_groupBy = grp;
	}

	public String[] getOrCriteria() {
		return _or;
	}

	public void setOrCriteria(String[] or) {
		_or = or;
	}

	/**
	 * Returns null rather than throwing when no array is set or n is past its end.
	 */
	public String getOrCriterion(int n) {
		if (_or != null && _or.length > n) {
			return _or[n];
		}
		return null;
	}

	/**
	 * n must be a valid index of the current array, which has three slots unless setOrCriteria
	 * replaced it.
	 */
	public void setOrCriterion(int n, String crit) {
		_or[n] = crit;
	}

	public String getOperator() {
		return _operator;
	}

	public void setOperator(String oper) {
		_operator = oper;
	}

	public boolean isRequired() {
		if (table != null) {
			ColumnInfo row = table.findRow(_column);
			if (row != null) {
				return row.isKey();
			}
		}
		return false;
	}

	public boolean isIndexed() {
		if (table != null) {
			ColumnInfo row = table.findRow(_column);
			if (row != null) {
				return row.isIndexed();
			}
		}
		return false;
	}

	/**
	 * A lone "*" is returned bare; any other name goes through buildQualifiedName with the given
	 * open and close separators.
	 */
	public String getColumnSql(ConnectionProfile connProfile, String opensep, String closesep) {
		if ("*".equals(_column)) {
			return _column;
		}
		return SchemaObject4.buildQualifiedName(connProfile, false, opensep, closesep, null, _column);
	}

	/**
	 * With a non-empty table alias the result is alias "." column, both built through
	 * buildQualifiedName. Without an alias the raw column name is appended as is, with no
	 * separators.
	 */
	public String getQualifiedColumnSql(ConnectionProfile connProfile, String opensep, String closesep) {
		StringBuilder query = new StringBuilder();
		String alias = null;
		if (table != null) {
			alias = table.getAlias();
		}
		if (alias != null && alias.length() > 0) {
			query.append(SchemaObject4.buildQualifiedName(connProfile, false, opensep, closesep, null, alias)).append(".");
			query.append(getColumnSql(connProfile, opensep, closesep));
		} else
			query.append(_column);
		return query.toString();
	}

	/**
	 * Wraps the qualified column in the group-by value as a function call unless that value is
	 * "Expression" or "Group By", then appends any alias. For example, group "SUM" and alias
	 * "total" give SUM(col) as opensep+total+closesep; for Informix the alias is left without
	 * separators.
	 */
	public String getSelectExpression(String opensep, String closesep, ConnectionProfile connProfile) {
		StringBuilder query = new StringBuilder(getQualifiedColumnSql(connProfile, opensep, closesep));
		String grp = getGroupBy();
		if (grp != null && (!"Expression".equals(grp)) && (!"Group By".equals(grp))) {
			query.insert(0, grp + "(");
			query.append(")");
		}
		if (_alias != null && _alias.length() > 0) {
			if (connProfile.isInformix()) {
				query.append(" as ").append(_alias);
			} else {
				query.append(" as ").append(opensep.concat(_alias).concat(closesep));
			}
		}
		return query.toString();
	}

	public String getWhereClause(ConnectionProfile connProfile, String opensep, String closesep) {
		// Returns an empty string only when both criteria and operator are empty. Otherwise the
		// parenthesised column, operator and criteria are joined with appendText.
		if (TextUtils.isEmpty(_criteria) && TextUtils.isEmpty(_operator)) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		TextUtils.appendText(query, "(");
		query.append(getQualifiedColumnSql(connProfile, opensep, closesep));
		if (_operator != null) {
			TextUtils.appendText(query, _operator);
		}
		if (_criteria != null && table != null) {
			String st = _criteria;
			ColumnInfo row = table.findRow(_column);
			// Criteria pass through unchanged when there is no operator, the column is not found
			// in the table, or the operator is BETWEEN.
			if (_operator == null || row == null || _operator.equalsIgnoreCase("BETWEEN")) {
				// do nothing;
			} else if (_operator.equalsIgnoreCase("IN") || _operator.equalsIgnoreCase("NOT IN")) {
				// For IN and NOT IN, parentheses are added only where they are missing, so "1,2"
				// becomes "(1,2)".
				if (!_criteria.startsWith("(")) {
					st = "(" + st;
				}
				if (!_criteria.endsWith(")")) {
					st = st + ")";
				}
			} else if (row.isComparable() && st.length() > 0) {

				// find and escape quote characters in the text
				if (st.length() > 1 && _criteria.endsWith("'") && st.startsWith("'")) {
					st = st.substring(1, st.length() - 1); // strip to keep quotes chars in text
				} else if (st.startsWith("'")) {
					// A lone leading quote is dropped, but a lone trailing quote is kept and gets
					// doubled below: abc' ends up as 'abc'''.
					st = st.substring(1);
				}
				// Comparable values are rebuilt as a string literal. Doubled quotes are hidden
				// behind a temporary marker, single quotes are doubled, then the marker is
				// restored as a doubled quote. For example, 'O'Brien' is stripped to O'Brien and
				// becomes 'O''Brien', while it''s stays doubled as 'it''s'.
				st = st.replaceAll("''", "~!@qQ");
				st = st.replaceAll("'", "''");
				st = st.replaceAll("~!@qQ", "''");
				st = String.format("'%s'", st);
			}
			TextUtils.appendText(query, st);
		}
		query.append(")");
		return query.toString();
	}

	/**
	 * Returns an empty string when slot n is absent or blank. Unlike the WHERE clause, the OR text
	 * is appended verbatim, with no quoting or IN handling.
	 */
	public String getOrClause(ConnectionProfile connProfile, String opensep, String closesep, int n) {
		if (_or == null || _or.length <= n || _or[n] == null || _or[n].length() <= 0) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		TextUtils.appendText(query, "(");
		query.append(getQualifiedColumnSql(connProfile, opensep, closesep));
		TextUtils.appendText(query, _or[n]);
		query.append(")");
		return query.toString();
	}

	/**
	 * Only the descending label, matched ignoring case, yields DESC. Ascending and unsorted both
	 * give an empty string, since ascending is SQL's default order.
	 */
	public String getSortDirectionSql() {
		if (SORT_TYPE_LABELS[1].equalsIgnoreCase(_sortType)) {
			return "DESC";
		}
		return "";
	}

	/**
	 * With the flag set, the criteria and all three OR slots are cleared but the operator is kept;
	 * the OR array must then hold at least three slots. Without the flag, operator and criteria
	 * are cleared and the OR slots are left intact.
	 */
	public void clearCriteria(boolean isAprecolFL) {
		if (isAprecolFL) {
			_criteria = null;
			for (int i = 0; i < 3; ++i) {
				_or[i] = null;
			}
		} else {
			_operator = null;
			_criteria = null;
		}
	}

	private QueryTable table;
	private String _column;
	private String _alias;
	private boolean _output = false;
	private String _sortType;
	private int _sortOrder;
	private String _groupBy;
	private String _criteria;
	/**
	 * OR criteria slots, indexed from 0 by getOrCriterion, setOrCriterion and getOrClause.
	 */
	private String _or[] = new String[3];
	private String _operator;
}
