/*
 * Column that shows a server configuration's port as styled text, converting the numeric port with
 * String.valueOf.
 */
package app.ui;

/**
* Column descriptor for port value.
*/
class PortColumn extends ColumnDescriptor3<ServerConfig> {

    final DerbyServiceManagerFrame owner;

    PortColumn(DerbyServiceManagerFrame root, String name) {

        super(name);
        owner = root;
    }

    @Override
    public Object get(ServerConfig item) {

        return new StyledText(String.valueOf(item.getPort()));
    }
}
