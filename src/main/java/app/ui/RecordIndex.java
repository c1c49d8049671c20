/*
 * Keeps an in-memory list of long entries plus one offset and persists them as a file of longs: a
 * fixed magic number, the offset, the entry count, then each entry. load replaces the state from
 * such a file, save writes the current state, and the remaining methods read or change the list in
 * memory.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves the index to a separate file
 */
public class RecordIndex {
	/**
	 * Written first by save and checked first by load, so a file without it is rejected before any
	 * entry is read.
	 */
	public static final long MAGIC_NUMBER = 2155570590536175683L;
	private ArrayList<Long> entries = new ArrayList<Long>();
	private long offset;

	protected RecordIndex() {
	}

	public void load(File file) throws IOException {
		DataInputStream fin = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			long magic = fin.readLong();
			if (magic != MAGIC_NUMBER) {
				throw new IOException("not an index");
			}
			long newOffset = fin.readLong();
			long size = fin.readLong();
			if (PersistentQueue.isInvalidSize(size)) {
				throw new IOException("invalid size");
			}
			// The new list is filled before the fields are assigned, so a read failure leaves the
			// previous entries and offset in place.
			ArrayList<Long> list = new ArrayList<Long>((int) size);
			while (size > 0) {
				list.add(fin.readLong());
				size--;
			}
			entries = list;
			offset = newOffset;
		} finally {
			GuiUtils.closeQuietly(fin);
		}
	}

	public void save(File file) throws IOException {
		DataOutputStream fout = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		boolean failed = false;
		try {
			fout.writeLong(MAGIC_NUMBER);
			fout.writeLong(offset);
			fout.writeLong(entries.size());
			for (Long e : entries) {
				fout.writeLong(e);
			}
		} catch (Exception e) {
			failed = true;
			throw e;
		} finally {
			GuiUtils.closeQuietly(fout);
			if (failed) {
				// A failed write is deleted after the stream is closed, so no partial index file
				// remains; the exception is still rethrown.
				file.delete();
			}
		}
	}

	public void add(long value) {
		entries.add(value);
	}

	public long removeFirst() {
		// Removes from the front and shifts the rest; on an empty list ArrayList throws
		// IndexOutOfBoundsException.
		return entries.remove(0);
	}

	public long get(int index) {
		return entries.get(index);
	}

	/**
	 * Returns half the number of stored entries.
	 */
	public int size() {
		// Example: 6 entries give 3 and 5 give 2; isEmpty tests the raw list, so with one entry
		// size is 0 while isEmpty is false.
		return entries.size() / 2;
	}

	public boolean isEmpty() {
		return entries.size() == 0;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long value) {
		offset = value;
	}

	/**
	 * Removes all entries and resets the offset.
	 */
	public void clear() {
		offset = 0;
		entries.clear();
	}


}
