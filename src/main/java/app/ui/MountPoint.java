/*
 * Represents a mounted script folder whose settings live in a .fs properties file, and keeps a
 * static registry of loaded mounts keyed by that file's name. Mounts come from create, which
 * writes a new uniquely named file, or from load, which reads an existing one; ensureLoaded scans
 * the settings directory once and registers each .fs file that names a script folder. A mount can
 * carry version-control settings, and setting the provider rebuilds the matching Subversion or CVS
 * DocumentLoader. Tree nodes and selections are mapped back to their mount by walking up to a
 * mount node, and saving is queued through GuiUtils.execute with a SettingsSaver.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirScriptMountNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.tree.TreeNode;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class MountPoint implements ConnectionConfig
{
	public static final String EXTENSION = ".fs";

	private static final String SCRIPT_MOUNT_KEY = "connection.scriptmount";
	private static final String VERSION_PROVIDER_KEY = "vcontrol.provider";
	private static final String VERSION_USERNAME_KEY = "vcontrol.username";
	private static final String VERSION_PASSWORD_KEY = "vcontrol.password";
	private static final String VERSION_MODULE_KEY = "vcontrol.module";
	private static final String FILE_FILTER_KEY = "file.filter";

	/**
	 * Registry keyed by getID(); create and remove change it while holding the class lock.
	 */
	private static HashMap<String, MountPoint> mountPoints = new HashMap<String, MountPoint>();
	private static boolean loaded;

	File file;
	private Object lock;
	private TreeRefresher cache;
	
	/**
	 * Values read by applyProperties; the password is kept only in the encrypted form, and
	 * getPassword decrypts it on each call.
	 */
	String scriptMount;
	String provider;
	String username;
	String encryptedPassword;
	String module;
	String fileFilterPattern;
	
	private transient FilenameFilter filenameFilter;
	private transient DocumentLoader versionControl;

	/**
	 * The provider is still null here, so versionControl starts as null until applyProperties or
	 * setProvider sets it.
	 */
	private MountPoint(File file)
	{
		this.file = file;
		this.versionControl = createVersionControl();
	}
	
	public File getSettingsFile()
	{
		return file;
	}
	
	/**
	 * Renames the settings file on disk first and only then retargets the mount; the registry
	 * entry keeps the old file name as its key.
	 */
	public boolean renameFile(File newFile)
	{
		if (file.renameTo(newFile))
		{
			this.file = newFile;
			return true;
		}
		
		return false;
	}
	
	@Override
	public File getFile()
	{
		// Returns the mounted script folder, resolved by PlatformUtils, not the .fs settings file.
		return PlatformUtils.resolveHomePath(scriptMount);
	}
	
	public void setScriptMount(String scriptMount)
	{
		this.scriptMount = scriptMount;
	}
	
	public void setScriptMountFile(File scriptFile)
	{
		this.scriptMount = scriptFile.getAbsolutePath();
	}

	@Override
	public synchronized Object getLock()
	{
		// Created lazily under the instance monitor, so every caller receives the same lock
		// object.
		if (lock == null)
		{
			lock = new Object();
		}
		
		return lock;
	}
	
	public synchronized TreeRefresher getCache()
	{
		if (cache == null)
		{
			cache = new TreeRefresher();
		}
		
		return cache;
	}

	public void remove()
	{
		synchronized (MountPoint.class)
		{
			mountPoints.remove(getID());
			// Drops cached tree nodes for this mount, and deletes the settings file only if its
			// name ends with .fs.
			TreeRefresher.nodeCache.clearGroup(this);

			if (file.getName().endsWith(EXTENSION))
				file.delete();
		}
	}

	public static MountPoint create(File folder, File scriptFile)
	{
		MountPoint mp;
		
		synchronized (MountPoint.class)
		{
			if (folder == null)
				folder = new File(ProductSettings.FILESYSTEM_DIR);

			// The new file name is a fresh UniqueIdGenerator value plus .fs, which also becomes
			// the registry ID; a null folder means the default settings directory.
			mp = new MountPoint(new File(folder, UniqueIdGenerator.get() + EXTENSION));
			mp.setScriptMountFile(scriptFile);
			mountPoints.put(mp.getID(), mp);
		}
		// Saving runs after the class lock is released and is queued through GuiUtils.execute.
		mp.save();
		return mp;
	}

	public void disconnect()
	{
		// setProvider(null) also clears versionControl, so the mount stops being versioned before
		// it is saved.
		setProvider(null);
		setUsername(null);
		setPassword(null);
		setModule(null);
		save();
		TreeRefresher.nodeCache.clearGroup(this);
	}

	@Override
	public void save()
	{
		save(null);
	}

	@Override
	public void save(Properties sharedProperties)
	{
		GuiUtils.execute(new SettingsSaver(this, sharedProperties));
	}
	
	/**
	 * Static synchronized, so file reads share the class lock with create and remove.
	 */
	public static synchronized Properties loadProperties(File file)
	{
		return GuiUtils.loadProperties(new Properties(), file);
	}
	
	@Override
	public Properties getProperties()
	{
		// Rereads the settings file on every call instead of using the fields held in memory.
		return loadProperties(file);
	}

	private void applyProperties(Properties props)
	{
		scriptMount = props.getProperty(SCRIPT_MOUNT_KEY);
		provider = props.getProperty(VERSION_PROVIDER_KEY);
		username = props.getProperty(VERSION_USERNAME_KEY);
		encryptedPassword = props.getProperty(VERSION_PASSWORD_KEY);
		module = props.getProperty(VERSION_MODULE_KEY);
		fileFilterPattern = props.getProperty(FILE_FILTER_KEY);
		versionControl = createVersionControl();
	}
	
	public static MountPoint load(File file)
	{
		Properties props = loadProperties(file);
		
		// Files with no script mount path return null and never enter the registry.
		if (!TextUtils.isEmpty(props.getProperty(SCRIPT_MOUNT_KEY)))
		{
			MountPoint mp = new MountPoint(file);
			mp.applyProperties(props);
			mountPoints.put(mp.getID(), mp);
			return mp;
		}
		
		return null;
	}

	static void setOrRemove(Properties props, String name, String value)
	{
		// Null or empty values remove the key, so the file keeps no blank entries.
		if (TextUtils.isEmpty(value))
			props.remove(name);
		else
			props.setProperty(name, value);
	}

	@Override
	public String getProvider()
	{
		return provider;
	}

	@Override
	public void setProvider(String provider)
	{
		this.provider = provider;
		this.versionControl = createVersionControl();
	}

	public boolean isVersioned()
	{
		return !TextUtils.isEmpty(provider);
	}

	/** Semicolon-delimited list of globs. */
	public String getFileFilter()
	{
		return fileFilterPattern;
	}

	/** Semicolon-delimited list of globs. */
	public void setFileFilter(String fileFilterPattern)
	{
		filenameFilter = null;
		this.fileFilterPattern = fileFilterPattern;
	}

	/** @return a cached filename filter derived from globs in {@code fileFilterPattern}, never null. */
	public FilenameFilter getFilenameFilter()
	{
		if (filenameFilter == null)
		{
			// A pattern such as "*.sql; *.txt" becomes {"*.sql","*.txt"}; a blank pattern falls
			// through to the accept-all default, and the result is cached until setFileFilter
			// clears it.
			if (!GuiUtils.isBlank(fileFilterPattern))
			{
				String[] globs = fileFilterPattern.split(";");
				
				for (int i = 0; i < globs.length; i++)
				{
					globs[i] = globs[i].trim();
				}
				
				filenameFilter = new WildcardFileFilter(globs);
			}

			if (filenameFilter == null)
			{
				filenameFilter = createDefaultFilter();
			}
		}

		return filenameFilter;
	}

	public static FilenameFilter getFilterForNode(BaseTreeNode node)
	{
		MountPoint mp = findForNode(node);
		return (mp != null) ? mp.getFilenameFilter() : createDefaultFilter();
	}

	public static FilenameFilter createDefaultFilter()
	{
		return new AcceptAllFilter();
	}

	@Override
	public String getUsername()
	{
		return username;
	}

	@Override
	public void setUsername(String username)
	{
		this.username = username;
	}

	@Override
	public String getPassword()
	{
		String decrypted = PasswordEncryptor.decryptPassword(encryptedPassword);
		// Trailing NUL characters are removed from the decrypted text before it is returned.
		return SqlValueUtils.trimTrailingNuls(decrypted);
	}

	@Override
	public void setPassword(String password)
	{
		this.encryptedPassword = PasswordEncryptor.encryptPassword(password);
	}

	@Override
	public String getModule()
	{
		return module;
	}

	@Override
	public void setModule(String module)
	{
		this.module = module;
	}

	public static MountPoint find(String id)
	{
		return mountPoints.get(id);
	}

	public String getID()
	{
		return file.getName();
	}

	public static MountPoint findForNode(TreeNode node)
	{
		// Walks up the ancestors to the first mount node of either kind; a node outside any mount
		// gives null.
		while (node != null)
		{
			if (node instanceof CTreeMountNode)
			{
				return ((CTreeMountNode) node).getMount();
			}
			else if (node instanceof DirScriptMountNode)
			{
				return ((DirScriptMountNode) node).getMount();
			}
			else
			{
				node = node.getParent();
			}
		}
		
		return null;
	}

	public static void createFromProperties()
	{
		File fsdir = new File(ProductSettings.FILESYSTEM_DIR);
		
		// Runs only when the settings directory does not exist yet: it creates it and converts
		// script1.mount, script2.mount and so on into mounts, stopping at the first missing
		// number, so a gap after script2 leaves script4 unread.
		if (!fsdir.exists())
		{
			Properties props = ProductSettings.getProperties();
			
			fsdir.mkdirs();
			
			int i = 0;
			
			while (true)
			{
				i++;
				
				String scriptMount = props.getProperty("script" + i + ".mount");
				
				if (scriptMount == null)
					break;
				
				create(null, new File(scriptMount));
			}
		}
	}

	@Override
	public String toString()
	{
		return "MountPoint " + getID() + " " + getFile() + " " + getProvider();
	}

	@Override
	public String getName()
	{
		// The display name comes from the version-control helper; unversioned mounts return null,
		// and setName has no effect.
		if (versionControl != null)
			return versionControl.getDisplayName(getFile());
		else
			return null;
	}

	@Override
	public void setName(String name)
	{
	}
	
	public static MountPoint findForSelection(ObjectSelection selection)
	{
		MountPoint result = null;
		BaseTreeNode[] nodes = selection.getItems();
		
		// Returns a mount only if every selected node lies under that same mount; a node outside
		// any mount, or under a different one, gives null, and so does an empty selection.
		for (BaseTreeNode node : nodes)
		{
			MountPoint mp = findForNode(node);
			
			if (mp == null)
				return null;
			
			if (result == null)
				result = mp;
			else if (!result.equals(mp))
				return null;
		}
		
		return result;
	}

	public DocumentLoader getVersionControl()
	{
		return versionControl;
	}
	
	private DocumentLoader createVersionControl()
	{
		String providerName = getProvider();
		
		// Provider names are matched exactly, including case; any other value gives no helper.
		if ("Subversion".equals(providerName))
		{
			return new SvnClientHelper(this);
		}
		else if ("CVS".equals(providerName))
		{
			return new CvsUtils(this);
		}
		else
		{
			return null;
		}
	}

	public static void applyConnection(BaseTreeNode node, ConnectionConfig conn)
	{
		MountPoint mp = findForNode(node);
		
		if (mp != null)
		{ 
			mp.setProvider(conn.getProvider());
			mp.setUsername(conn.getUsername());
			mp.setPassword(conn.getPassword());
			mp.setModule(conn.getModule());
			mp.save();
		}
	}

	public boolean contains(File f)
	{
		File mountFile = getFile();

		// Walks up the parent chain; File.equals compares path names, so a relative and an
		// absolute form of the same folder do not match.
		while (f != null)
		{
			if (f.equals(mountFile))
				return true;

			f = f.getParentFile();
		}

		return false;
	}

	public static MountPoint findVersioned(File file)
	{
		// The first match in HashMap iteration order wins, and that order is unspecified when
		// versioned mounts are nested.
		for (MountPoint mp : mountPoints.values())
		{
			if (mp.isVersioned() && mp.contains(file))
				return mp;
		}
		
		return null;
	}

	public void clearProvider()
	{
		this.provider = null;
		this.versionControl = null;
		save();
	}
	
	public static boolean isRegistered(File file)
	{
		if (file != null)
		{
			for (MountPoint mount : mountPoints.values())
			{
				// Compares against the .fs settings file, not the mounted script folder.
				if (file.equals(mount.file))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	public static synchronized void ensureLoaded()
	{
		// The static flag makes the directory scan run at most once; the synchronized method keeps
		// two callers from scanning together.
		if (!loaded)
		{
			loadDirectory(new File(ProductSettings.FILESYSTEM_DIR));
			loaded = true;
		}
	}

	protected static void loadDirectory(File mountPointsDir)
	{
		// Recurses into subdirectories; an exception from one file is swallowed, so the scan
		// continues with the remaining files.
		if (mountPointsDir.isDirectory())
		{
			File[] files = mountPointsDir.listFiles();
			
			if (files != null)
			{
				for (File f : files)
				{
					loadDirectory(f);
				}
			}
		}
		else if (mountPointsDir.isFile())
		{
			if (mountPointsDir.getName().endsWith(MountPoint.EXTENSION))
			{
				try
				{
					MountPoint.load(mountPointsDir);
				}
				catch (Exception ex)
				{
					// do nothing
				}
			}
		}
	}
}
