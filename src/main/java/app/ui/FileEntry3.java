/*
 * Records a file's status, length and modification time, and round-trips that record through data
 * streams. write puts the absolute path first, then the status ordinal, length and time. read
 * expects the caller to have already read that path and to pass it in as line.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class FileEntry3 {
	File file;
	private VersionStatus type;
	private long length;
	private long lastModified;

	public FileEntry3(File file) {
		this.file = file;
	}

	public void set(VersionStatus type, long length, long lastModified) {
		this.type = type;
		this.length = length;
		this.lastModified = lastModified;
	}

	public void write(DataOutputStream out)
			throws IOException {
		out.writeUTF(file.getAbsolutePath());
		out.writeInt(type.ordinal());
		out.writeLong(length);
		out.writeLong(lastModified);
	}

	public static FileEntry3 read(DataInputStream in, String line)
		throws IOException
	{
		// Maps the stored ordinal back by array index, so the value order must match the one write
		// used; an out-of-range number throws.
		VersionStatus type = VersionStatus.getValues()[in.readInt()];
		long length = in.readLong();
		long lastModified = in.readLong();
		File file = new File(line);
		FileEntry3 ei = new FileEntry3(file);
		ei.set(type, length, lastModified);
		return ei;
	}

	public VersionStatus getType() {
		return type;
	}

	public long getLength() {
		return length;
	}

	public long getLastModified() {
		return lastModified;
	}

}
