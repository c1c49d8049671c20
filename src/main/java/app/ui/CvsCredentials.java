/*
 * Holds a username and password for a CVS root path behind the ConnectionConfig interface,
 * reporting the path as its name and CVS as its provider. The setters for module, provider and
 * name ignore their input, and the getters for module, file and properties return null. Calling
 * save copies the credentials and provider into the MountPoint given at construction.
 */
package app.ui;

import java.io.File;
import java.util.Properties;

final class CvsCredentials implements ConnectionConfig {

    String username;
    String password;
    final String root;
    final MountPoint store;

    CvsCredentials(String path, MountPoint mountPoint) {
        this.root = path;
        this.store = mountPoint;
    }

    @Override
    public Object getLock() {
        // The object itself serves as the lock, so callers synchronizing on getLock share one
        // monitor per instance.
        return this;
    }

    @Override
    public String getModule() {
        return null;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public String getName() {
        return this.root;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    public String getProvider() {
        return "CVS";
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public Properties getProperties() {
        return null;
    }

    @Override
    public void save(Properties properties) {
    }

    @Override
    public void setModule(String moduleName) {
    }

    @Override
    public void setPassword(String changedPassword) {
        this.password = changedPassword;
    }

    @Override
    public void setProvider(String providerName) {
    }

    @Override
    public void setName(String connectionName) {
    }

    @Override
    public void setUsername(String changedUsername) {
        this.username = changedUsername;
    }

    @Override
    public void save() {
        // With no mount point, save does nothing and the credentials exist only in this object.
        if (this.store != null) {
            this.store.setUsername(getUsername());
            this.store.setPassword(getPassword());
            this.store.setProvider(getProvider());
            this.store.save();
        }
    }
}
