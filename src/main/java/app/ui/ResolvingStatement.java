/*
 * Binds a column through the superclass, then lets InformixDataTypes.finishColumn adjust the
 * result using the table column.
 */
package app.ui;

/**
 * Informix type whose bound column takes its length from the table column, and the default
 * precision and scale when it has no length.
 */
final class ResolvingStatement extends ColumnDescriptor5
{
	ResolvingStatement(String name, Object... args)
	{
		super(name, args);
	}

	@Override
	public Column bind(TableColumn2 column)
	{
		// The superclass binding runs first, and finishColumn receives both its result and the
		// original column.
		return InformixDataTypes.finishColumn(super.bind(column), column);
	}
}
