/*
 * Table column for SqlAttribute rows that shows and edits each attribute's value. It is 200 wide
 * and editable only where the attribute reports it is supported.
 */
package app.ui;

class AttributeValueColumn extends ColumnDescriptor3<SqlAttribute>
{
   AttributeValueColumn(String title)
   {
      super(title);
   }

   @Override
   public Object get(SqlAttribute settings)
   {
      return settings.getValue();
   }

   @Override
   public int getPreferredWidth()
   {
      return 200;
   }

   @Override
   public boolean isEditable(SqlAttribute settings)
   {
      return settings.isSupported();
   }

   @Override
   public void set(SqlAttribute settings, Object value)
   {
      settings.setValue(value);
   }
}
