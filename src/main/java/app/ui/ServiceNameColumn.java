/*
 * Table column that shows each ServerConfig by its name, wrapped in StyledText. The frame passed
 * in is kept as owner, but get never uses it.
 */
package app.ui;

/**
* Column descriptor for the service name.
*/
class ServiceNameColumn extends ColumnDescriptor3<ServerConfig> {

    final DerbyServiceManagerFrame owner;

    ServiceNameColumn(DerbyServiceManagerFrame root, String name) {

        super(name);
        owner = root;
    }

    @Override
    public Object get(ServerConfig item) {

        return new StyledText(item.getName());
    }
}
