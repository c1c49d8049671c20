/*
 * Adapts Subversion working-copy info to ConnectionConfig: the username starts as the info's
 * author, the name is the info URL, and the provider is fixed as "Subversion". Username and
 * password change in memory only; save() copies them and the provider to the mount point and saves
 * it. Module, file and properties return null, and the other setters and save(Properties) do
 * nothing.
 */
package app.ui;

import java.io.File;
import java.util.Properties;

import org.tmatesoft.svn.core.wc.SVNInfo;

final class SvnCredentials
    implements ConnectionConfig
{

    SvnCredentials(SVNInfo svninfo, MountPoint mountpoint)
    {
        info = svninfo;
        credentialsStore = mountpoint;
        username = info.getAuthor();
    }

    @Override
    public Object getLock()
    {
        // The instance itself is the lock, so callers synchronizing on getLock share one monitor
        // per instance.
        return this;
    }

    @Override
    public String getUsername()
    {
        return username;
    }

    @Override
    public String getPassword()
    {
        return password;
    }

    @Override
    public String getModule()
    {
        return null;
    }

    @Override
    public String getProvider()
    {
        return "Subversion";
    }

    @Override
    public String getName()
    {
        return info.getURL().toString();
    }

    @Override
    public File getFile()
    {
        return null;
    }

    @Override
    public Properties getProperties()
    {
        return null;
    }

    @Override
    public void setProvider(String s)
    {
    }

    @Override
    public void setModule(String s)
    {
    }

    @Override
    public void setName(String s)
    {
    }

    @Override
    public void setUsername(String s)
    {
        username = s;
    }

    @Override
    public void setPassword(String s)
    {
        password = s;
    }

    @Override
    public void save(Properties properties)
    {
    }

    @Override
    public void save()
    {
        // With a null mount point, save does nothing.
        if(credentialsStore != null)
        {
            credentialsStore.setUsername(getUsername());
            credentialsStore.setPassword(getPassword());
            credentialsStore.setProvider(getProvider());
            credentialsStore.save();
        }
    }

    String username;
    String password;
    final SVNInfo info;
    final MountPoint credentialsStore;
}
