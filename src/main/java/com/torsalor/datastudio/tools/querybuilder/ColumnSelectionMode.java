package com.torsalor.datastudio.tools.querybuilder;

enum ColumnSelectionMode {

	NONE,

	ALL_COLUMNS,

	INDEXED_COLUMNS,

	LEADING_INDEXED_COLUMNS;

	/**
	 * Returns a copy of the values of this enum.
	 * 
	 * @return
	 * 		the values.
	 */
	public static ColumnSelectionMode[] values2( ) {
		// The caller gets its own array, so changing it does not affect later calls.
		return ColumnSelectionMode.values( ).clone();
	}

	/**
	 * 
	 * @param name
	 * 		the name.
	 * @return
	 * 		the column selection mode.
	 */
	public static ColumnSelectionMode fromName( final String name ) {
		// Matching is case-sensitive. Unknown names throw IllegalArgumentException, and null
		// throws NullPointerException.
		return Enum.valueOf( ColumnSelectionMode.class, name );
	}
}
