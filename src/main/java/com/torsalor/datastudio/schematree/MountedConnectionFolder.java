package com.torsalor.datastudio.schematree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import app.ui.Messages;
import app.ui.ProductSettings;

/**
 * A named directory mounted as an extra connection folder. It is stored in product settings as
 * numbered mountConnectionN.name and mountConnectionN.folder properties.
 */
public class MountedConnectionFolder {

	private static final String MOUNT_CONNECTION_PREFIX = "mountConnection";

	private static final String PROPERTY_NAME = "name";

	private static final String FOLDER_PROPERTY = "folder";

	private String _name = null;

	private String folder = null;

	/**
	 * Taken from N in the property key when loading. It is only used to restore saved order in
	 * memory.
	 */
	int sortOrder = 0;

	MountedConnectionFolder() {
	}

	MountedConnectionFolder(String name, String folder) {
		this._name = name;
		this.folder = folder;
	}

	public String getName() {
		return _name;
	}
	
	public void setName(String str) {
		_name = str;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String str) {
		folder = str;
	}

	/**
	 * Throws a localized Exception for the default connections directory, or for a name or folder
	 * that matches an existing mount ignoring case. Otherwise it appends the mount, rewrites all
	 * mount properties and saves settings.
	 */
	public static void mount(
		String mountName,
		String folder
	)
		throws Exception
	{
		Properties props = ProductSettings.getInstance().readProperties();
		ArrayList<MountedConnectionFolder> connectionFolders = loadMounts(props);
		// File.equals compares pathnames as written, without resolving them to a canonical form.
		if(new File(ProductSettings.getConnectionsDir()).equals(new File(folder)))
				throw new Exception(Messages.get("MountedConnectionFolder.exception.already.mounted", "Connection folder is already mounted."));
		Iterator iter = connectionFolders.iterator();
		while(iter.hasNext()) {
			MountedConnectionFolder mcf = (MountedConnectionFolder)iter.next();
			if(mcf.getName().equalsIgnoreCase(mountName)) {
				throw new Exception(Messages.get("MountedConnectionFolder.exceptionDupMountName",
					"Duplicate mount name found.  Please choose a different name."));
			}
			if(mcf.getFolder().equalsIgnoreCase(folder)) {
				throw new Exception(Messages.get("MountedConnectionFolder.exceptionDupFolder",
					"Duplicate folder found.  Please choose a different folder."));
			}
		}
		MountedConnectionFolder cf = new MountedConnectionFolder(mountName, folder);
		// Puts the new mount last. saveMounts renumbers every mount from 1 by list position
		// anyway.
		cf.sortOrder = connectionFolders.size();
		connectionFolders.add(cf);
		MountedConnectionFolder.saveMounts(props, connectionFolders);
		ProductSettings.getInstance().saveSettings();
	}

	/**
	 * Removes the given folder from the list of mounted folders.
	 * @param name The mount name of the folder to unmount.
	 */
	public static void unmount(String name) {
		// Names match case-sensitively here. An unknown name leaves the list unchanged, but mounts
		// are still rewritten and saved.
		Properties props = ProductSettings.getInstance().readProperties();
		ArrayList<MountedConnectionFolder> connectionFolders = MountedConnectionFolder.loadMounts(props);
		Iterator iter = connectionFolders.iterator();
		while(iter.hasNext()) {
			MountedConnectionFolder mcf = (MountedConnectionFolder)iter.next();
			if(mcf.getName().equals(name)) {
				connectionFolders.remove(mcf);				
				// Stops right after removing through the list, because the iterator's next call
				// would then throw ConcurrentModificationException.
				break;
			}
		}
		MountedConnectionFolder.saveMounts(props, connectionFolders);
		ProductSettings.getInstance().saveSettings();
	}
	
	/**
	 * Load a list of MountedConnectionFolder objects from Properties.
	 * Properties look like this:
	 * <BR>mountConnection1.name=my mount <BR>
	 * mountConnection1.folder=/foo <BR><BR>
	 * mountConnection2.name=home <BR>
	 * mountConnection2.folder=/home/user <BR>
	 * ...
	 * @param props Properties
	 * @return ArrayList MountedConnectionFolders
	 */
	public static ArrayList<MountedConnectionFolder> loadMounts(Properties props) {
		ArrayList<MountedConnectionFolder> connectionFolders = new ArrayList<MountedConnectionFolder>();
		HashMap<String, MountedConnectionFolder> connectionNames = new HashMap<String, MountedConnectionFolder>();
		for(Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String key = (String)e.nextElement();
			// For the key mountConnection3.folder, conn is mountConnection3, sortOrder is 3 and
			// propName is folder. A key with no dot, or with a non-numeric suffix, throws here.
			if(key.startsWith(MOUNT_CONNECTION_PREFIX)) {
				// each parameter is of the form mountConnectionXXXX.parameterName
				int pos = key.indexOf(".");
				String conn = key.substring(0, pos);
				MountedConnectionFolder cf = connectionNames.get(conn);
				if(cf == null) {
					cf = new MountedConnectionFolder();
					connectionNames.put(conn, cf);
				}
				cf.sortOrder = Integer.valueOf(conn.substring(MOUNT_CONNECTION_PREFIX.length())).intValue();
				String propName = key.substring(pos + 1);
				if(propName.equalsIgnoreCase(PROPERTY_NAME)) {
					cf._name = (String)props.get(key);
				} else if(propName.equalsIgnoreCase(FOLDER_PROPERTY)) {
					cf.folder = (String)props.get(key);
				}
			}
		}
		// HashMap values come back in no set order, so sorting by sortOrder restores the numbered
		// order.
		connectionFolders.addAll(connectionNames.values());
		sort(connectionFolders);
		return connectionFolders;
	}

	/**
	 * Removes all mount directory properties from the properties.
	 */
	public static void removeMountProperties(Properties props) {
		if(props != null) {
			for(Enumeration e = props.propertyNames(); e.hasMoreElements();) {
				String key = (String)e.nextElement();
				if(key.startsWith(MOUNT_CONNECTION_PREFIX)) {
					props.remove(key);
				}
			}
		}
		
	}
	/**
	 * Removes all mount properties in props, and then adds the given list.
	 * <BR> Properties look like this:
	 * <BR>
	 * <BR>mountConnection1.name=my mount
	 * <BR>mountConnection1.folder=/foo
	 * <BR>mountConnection2.name=home
	 * <BR>mountConnection2.folder=/home/user
	 * @param props The Properties to save to
	 * @param mountedConnections The MountedConnectionFolder list to save in the props
	 */
	public static void saveMounts(Properties props, ArrayList<MountedConnectionFolder> mountedConnections) {
		// Old keys are cleared first so that fewer mounts leave no stale higher-numbered entries.
		// A null name or folder makes put throw NullPointerException.
		removeMountProperties(props);
		// Numbering starts at 1, so mounts are written as 1 to n in list order.
		int i = 1;
		for(MountedConnectionFolder mcf : mountedConnections) {
			props.put(MOUNT_CONNECTION_PREFIX + i + "." + PROPERTY_NAME, mcf.getName());
			props.put(MOUNT_CONNECTION_PREFIX + i + "." + FOLDER_PROPERTY, mcf.getFolder());
			i++;
		}
	}

	/**
	 * Sort the given List of MountedConnectionFolders to be in the order they were read.
	 * <BR>First set sortOrder from string when creating MountedConnectionFolder
	 * <BR>Then sort using this comparator.
	 * @param list ArrayList of MountedConnectionFolder
	 */
	public static void sort(List<MountedConnectionFolder> list) {
		// Sorts in ascending sortOrder. Collections.sort is stable, so equal orders keep their
		// incoming order.
		Collections.sort(list,
			new Comparator() {

				public int compare(Object o1, Object o2) {
					MountedConnectionFolder f1 = (MountedConnectionFolder)o1;
					MountedConnectionFolder f2 = (MountedConnectionFolder)o2;
					return f1.sortOrder - f2.sortOrder;
				}
			}
		);
	}
}
