/*
 * Wraps one File for Swing data transfer and offers the platform file-list and string flavors. For
 * either supported flavor, getTransferData returns a one-element ArrayList holding that file, and
 * for any other flavor it returns null.
 */
package com.torsalor.datastudio.schematree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileTransferable implements Transferable {

	private File file = null;

	public static DataFlavor javaFileListFlavor = null;

	public static DataFlavor stringFlavor = null;

	static {
		try {
			javaFileListFlavor = DataFlavor.javaFileListFlavor;
			stringFlavor = DataFlavor.stringFlavor;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static initializers run in textual order, so this array sees the flavors assigned by the
	 * block above. If it were placed before that block, both entries would be null.
	 */
	public static final DataFlavor[] dataFlavors = {	
		javaFileListFlavor,
		stringFlavor };

	private static final List flavorList = Arrays.asList(dataFlavors);

	public FileTransferable(File file) {
		this.file = file;
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		ArrayList myList = new ArrayList();
		myList.add(file);
		if(isDataFlavorSupported(flavor))
			return myList;
		return null;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return dataFlavors;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavorList.contains(flavor);
	}

}
