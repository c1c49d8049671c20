package app.ui;

/**
 * Row table of SqlAttribute values with two columns: the localized parameter name and the
 * attribute value.
 */
public class PropertyEditorTable extends RowTableModel<SqlAttribute>
{
    public PropertyEditorTable()
    {
        super(new ColumnDescriptor3[]{
          new LocalizedNameColumn(Messages.get("TablePropertyEditor.column.Parameter", "Parameter")),
          new AttributeValueColumn(Messages.get("TablePropertyEditor.column.Value", "Value")),
        });
    }
}
