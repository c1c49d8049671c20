/*
 * Driver provider that registers an instance with ObjectRegistry when the class is initialized. It
 * opens a HostCheckProvider for each given profile and offers a server-name and port template as
 * the default URL.
 */
package app.ui;

public class HttpLookupDriver implements DriverProvider {

    static {
        ObjectRegistry.register(new HttpLookupDriver());
    }
	
    @Override
    public String getDriverName() {
        return "Orbis HTTP Lookup Service Driver";
    }

    @Override
    public ObjectNodeProvider createConnection(ConnectionSettings3 profile) {
        return new HostCheckProvider(profile);
    }

    @Override
    public String getDefaultDriverUrl() {
        return "server_name=<SERVER_NAME>;server_port=<PORT>";
    }
}
