package app.ui;

class ValueColumn5 extends ColumnDescriptor3<SqlAttribute>
{
   ValueColumn5(String title)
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
