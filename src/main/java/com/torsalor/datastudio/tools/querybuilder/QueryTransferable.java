package com.torsalor.datastudio.tools.querybuilder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A Transferable object - a 'wrapper' around some data which is used when an 
 *    object is dragged and dropped within the application.
 */
public class QueryTransferable implements Transferable {

	/** The data being transferred. **/
	StringPair data;

	/**
	 * The single supported flavor is read from handler on each call, not copied here.
	 */
	final RowTransferHandler handler;
	
	/**
	 * The constructor.
	 * 
	 * @param dragSource The table from where the transfer started.
	 * @param data The data being transferred.
	 */
	public QueryTransferable(final RowTransferHandler handler, String dragSource, String data) {
		this.handler = handler;
		
		this.data = new StringPair( handler, dragSource, data);
	}  // QueryTransferable


	/**
	 * <p>Returns an object which represents the data to be transferred. The class of the
	 *    object returned is defined by the representation class of the flavor.
	 *    </p>
	 *    
	 * @param flavor The DataFlavor to transfer.
	 */
	public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
		if (this.isDataFlavorSupported(flavor)) {
			// Returns the held StringPair itself. Any other flavor throws
			// UnsupportedFlavorException.
			return this.data;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}  // getTransferData


	/**
	 * <p>Returns an array of DataFlavor objects indicating the flavors the data 
	 *    can be provided in.</p>
	 */
	public DataFlavor[] getTransferDataFlavors() {
		// Builds a new one-element array on each call, so callers cannot change what later calls
		// return.
		final DataFlavor [] flavors = new DataFlavor[1];
		flavors[0] = handler.flavor;
		return flavors;
	}  // getTransferDataFlavors


	/**
	 * <p>Returns whether or not the specified data flavor is supported for this 
	 *    object.</p>
	 *    
	 * @param flavors The DataFlavor object to test.
	 */
	public boolean isDataFlavorSupported(final DataFlavor flavors) {
		// equals is called on handler.flavor, so a null argument gives false, but handler.flavor
		// must be set.
		if (handler.flavor.equals(flavors)) return true;
		return false;
	}  // isDataFlavorSupported

}  // QueryTransferable
