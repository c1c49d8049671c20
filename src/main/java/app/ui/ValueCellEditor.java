package app.ui;

class ValueCellEditor extends CellEditorDelegate
{						
	@Override
	public Object getCellEditorValue()
	{
		return model.getState();						
	}

	ValueCellEditor(GenericCellEditor table, IconToggleButton button)
	{
		super(table);
		this.table = table;
		model = button;
	}

	@Override
	public void setValue(Object value)
	{
		// The value must be a CellValue2, or a ClassCastException is thrown.
		model.setState((CellValue2) value);							
	}

	final GenericCellEditor table;
	final IconToggleButton model;
}
