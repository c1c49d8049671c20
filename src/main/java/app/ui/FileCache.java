/*
 * Caches a VersionStatus per file, grouped by MountPoint, and writes the cache to or reads it from
 * a binary stream. Each group is an ObjectCache that groupFor creates on demand, so a lookup,
 * removal or clear for a new mount point also creates an empty group, which a later save writes
 * out. An entry is checked against the file's current modification time whenever it is read. Every
 * public method except getData is synchronized on the cache, and getData goes through the
 * synchronized getEntry.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FileCache
{
	/**
	 * save writes this first and load compares against it; a stream starting with any other
	 * integer is rejected as obsolete.
	 */
	public static final int VERSION = -893067262;

	/**
	 * Upper bound passed to trim in putEntry and used to reject oversized groups when loading.
	 */
	private int maxSize;
	private HashMap<MountPoint,ObjectCache> groups;

	public FileCache(final int maxSize)
	{
		this.maxSize = maxSize;
		this.groups = new HashMap<MountPoint,ObjectCache>();
	}

	public synchronized void load(final InputStream stream) throws IOException
	{
		final DataInputStream data = new DataInputStream(stream);

		//Check the version number,
		if (data.readInt() != VERSION)
		{
			throw new IOException("obsolete cache");
		}

		//Load the groups,
		final int groupCount = data.readInt();
		// Bounds the counts read from the stream so a corrupt or foreign file fails with an
		// IOException instead of driving a huge loop; a group count of 1001 is rejected.
		FileCache.checkRange(groupCount, 0, 1000);

		String groupId;
		int count;
		String path;
		ObjectCache group;
		MountPoint mountPoint;

		for (int g=0; g<groupCount; g++)
		{
			groupId = data.readUTF();
			count = data.readInt();
			FileCache.checkRange(count, 0, this.maxSize);

			group = new ObjectCache(groupId);

			for (int p=0; p<count; p++)
			{
				path = data.readUTF();
				group.put(new File(path), FileEntry3.read(data, path));
			}

			// A group whose id matches no mount point is still read in full, keeping the stream
			// positioned at the next group, and is then dropped.
			mountPoint = MountPoint.find(groupId);

			if (mountPoint != null)
			{
				this.groups.put(mountPoint, group);
			}
		}
	}

	public synchronized void save(final OutputStream stream) throws IOException
	{
		final DataOutputStream data = new DataOutputStream(stream);

		data.writeInt(FileCache.VERSION);

		//Save the groups,
		final int groupCount = this.groups.size();
		data.writeInt(groupCount);

		final ObjectCache[] groups = this.groups.values().toArray(new ObjectCache[groupCount]);

		for (ObjectCache group : groups)
		{
			data.writeUTF(group.getID());
			data.writeInt(group.size());

			for (FileEntry3 entry : group.values())
			{
				entry.write(data);
			}
		}
	}

	private ObjectCache groupFor(final MountPoint mountPoint)
	{
		ObjectCache result = this.groups.get(mountPoint);

		if (result == null)
		{
			result = new ObjectCache(mountPoint.getID());
			this.groups.put(mountPoint, result);
		}

		return result;
	}

	//=============================== UTILS ===============================

	private static void checkRange(final int value, final int min, final int max) throws IOException
	{
		if (value < min || value > max)
		{
			throw new IOException("integer value out of range");
		}
	}

	//=============================== API ===============================

	public synchronized FileEntry3 getEntry(final MountPoint mountPoint, final File path)
	{
		final ObjectCache group = this.groupFor(mountPoint);
		FileEntry3 result = group.get(path);

		// An entry stays valid only while the file's modification time matches the recorded one;
		// for example, recorded 1000 but the file now reports 2000 removes the entry and returns
		// null. The same happens for a deleted file, for which lastModified returns 0.
		if (result != null && result.getLastModified() != path.lastModified())
		{
			group.remove(path);
			result = null;
		}

		return result;
	}

	public synchronized void putEntry(final MountPoint mountPoint, final File path, final VersionStatus type)
	{
		final ObjectCache group = this.groupFor(mountPoint);

		// Trimming runs before the insert, so the entry added in this call is never the one
		// trimmed away.
		group.trim(mountPoint, this.maxSize);

		FileEntry3 entry = group.get(path);

		if (entry == null)
		{
			entry = new FileEntry3(path);
			group.put(path, entry);
		}

		// Passes the file's current modification time along with the status and the clock time;
		// getEntry later compares that modification time with getLastModified.
		entry.set(type, System.currentTimeMillis(), path.lastModified());
	}

	public synchronized void removeEntry(final MountPoint mountPoint, final File path)
	{
		this.groupFor(mountPoint).remove(path);
	}

	public VersionStatus getData(final MountPoint mountPoint, final File path)
	{
		final FileEntry3 result = this.getEntry(mountPoint, path);

		if (result != null)
		{
			return result.getType();
		}

		return null;
	}

	public synchronized void clearGroup(final MountPoint mountPoint)
	{
		this.groupFor(mountPoint).clear();
	}
}
