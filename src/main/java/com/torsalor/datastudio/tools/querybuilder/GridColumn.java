/*
 * Query grid columns in a fixed order; copyValues returns a fresh constants array, and fromName
 * needs an exact constant name.
 */
package com.torsalor.datastudio.tools.querybuilder;

enum GridColumn
{
	COLUMN, 
	ALIAS, 
	TABLE, 
	DATATYPE, 
	OUTPUT, 
	SORT_TYPE, 
	SORT_ORDER, 
	GROUP_BY, 
	INDEX,
	INDEX_SEQ,
	CRITERIA, 
	OR1, 
	OR2, 
	OR3, 
	OPERATOR;

	public static GridColumn[] copyValues()
	{
		return values().clone();
	}

	public static GridColumn fromName(final String name)
	{
		return Enum.valueOf(GridColumn.class, name);
	}
}
