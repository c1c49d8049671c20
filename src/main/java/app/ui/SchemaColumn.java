package app.ui;

/**
* Column descriptor for database schema.
*/
class SchemaColumn extends ColumnDescriptor3<DatabaseSelection> {

    SchemaColumn(String name) {

        super(name);
    }

    @Override
    public Object get(DatabaseSelection item) {

        // The item must not be null. The cell shows the selection's schema as returned.
        return item.getSchema();
    }

    @Override
    public int getPreferredWidth() {

        return 75;
    }
}
