/*
 * Wraps a DimensionItem as a schema-scoped object, named after the dimension and typed with the
 * dimension label.
 */
package app.ui;

/**
 * Node for a dimension.
 */
public class DimensionNode extends SchemaScopedObject implements ExtendedPanelListener {
	private DimensionItem dimension;

	public DimensionNode(ServerConnection context, String database, String schema, DimensionItem dimension) {
		// dimension must not be null, because its name is read here before the field is set.
		super(context, database, schema, dimension.getName());
		this.dimension = dimension;
	}

	public String getTypeName() {
		return DimensionItem.DIMENSION_LABEL;
	}

	public String getSchemaName2() {
		throw new NotImplementedYetException();
	}

	public String getDatabaseName2() {
		throw new NotImplementedYetException();
	}
}
