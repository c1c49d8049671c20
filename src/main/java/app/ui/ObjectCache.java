/*
 * File-keyed cache of entries, tagged with an id, whose trim shrinks it toward half the limit by
 * evicting entries whose files are not registered with the status updater for the given mount
 * point, then requests garbage collection.
 */
package app.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class ObjectCache extends HashMap<File, FileEntry3> {

	private String id;
	
	public ObjectCache(String pId){
		id = pId;
	}

	public String getID(){
		return id;
	}
	
	public void trim(MountPoint filesystem, int limit) {
		if (size() > limit) {
			// Example: with a limit of 100 and 150 entries, unregistered keys are removed until 50
			// remain or every key has been checked.
			int halfLimit = limit / 2;

			Iterator<File> i = this.keySet().iterator();

			// registered files stay in the cache, so stop once every key was visited
			while (size() > halfLimit && i.hasNext()) {
				try {
					File key = i.next();

					if (!FileStatusUpdater.isRegistered(filesystem, key)) {
						FileEntry3 e = this.get(key);
						i.remove();

						// Evicted entries also have their file reference cleared.
						e.file = null;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			MemoryException.collectGarbage();
		}
	}

}
