/*
 * Adapts a TableColumn2 to the ColumnMetadata2 interface by registering it under the given table
 * with the column's own name and forwarding data-type, identity and nullability questions to the
 * wrapped column.
 */
package app.ui;

/**
 * Just a wrapper for instances of the TableColumn2 class.
 */
public class ColumnWrapper extends SchemaScopedObject implements ColumnMetadata2 {
	
	private TableColumn2 column;
	
	public ColumnWrapper(TableNode3 table, TableColumn2 column) {
		super(table, column.getName());
		this.column = column;
	}
	
	public String getDataType() {
		return column.dataType;
	}
	
	public boolean isIdentity() {
		return column.isIdentity();
	}
	
	public boolean isNullable() {
		return column.isNullable();
	}
	
	public String getTypeName() {
		// This is a class-level label, so every wrapper returns the same value.
		return TableColumn2.tableColumnLabel;
	}
	
	public String getSchemaName2() {
		throw new NotImplementedYetException();
	}
	
	public String getDatabaseName2() {
		throw new NotImplementedYetException();
	}
	
}
