package app.ui;

final class ExpressionTemplate extends ColumnDescriptor5
{
	ExpressionTemplate(String name, Object... args)
	{
		super(name, args);
	}

	@Override
	public Column bind(TableColumn2 column)
	{
		// Binding is delegated to InformixDataTypes.newColumn with this template and the column.
		return InformixDataTypes.newColumn(this, column);
	}
}
