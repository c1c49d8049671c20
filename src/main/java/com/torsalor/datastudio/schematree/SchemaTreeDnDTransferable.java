package com.torsalor.datastudio.schematree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;

/**
 * Offers a single SchemaTreeDnD under two flavors: a serialized copy for transfers between JVMs
 * and a plain reference within this JVM.
 */
public class SchemaTreeDnDTransferable implements Transferable {
	
	/**
	 * Two DataFlavors, one for local java, the other for everything
	 */
	public static DataFlavor nonLocalFlavor = null;
	public static DataFlavor localFlavor = null;
	static {
	  try {
	    // A DataFlavor built from a class gets the application/x-java-serialized-object MIME type.
	    nonLocalFlavor = new DataFlavor(
	        SchemaTreeDnD.class,
	        "Non Local SchemaTreeDnD" );
	        // With the jvm-local-objectref MIME type, the object is passed by reference and is not
	        // serialized.
	        localFlavor = new DataFlavor(
	                "application/x-java-jvm-local-objectref; " +
	                "class=com.torsalor.datastudio.schematree.SchemaTreeDnD",
	                "Local SchemaTreeDnD" );
	    } catch ( Exception ex ) { ex.printStackTrace(); }
		}

		/**
		 * List of all the DataFlavors we offer
		 */
	  public static final DataFlavor flavors[] = { nonLocalFlavor, localFlavor };
		/**
		 * Static initializers run in textual order, so flavors and this list must stay below the
		 * static block. Moved above it, they would capture null flavors. If a flavor constructor
		 * throws, the exception is only printed and that flavor stays null.
		 */
		private static final List flavorList = Arrays.asList( flavors );
		  
		/**
	   * The object being transferred
	   */
		private SchemaTreeDnD data = null;

		/**
	   * Create our transferable
		 * @param sw
	   */
	  public SchemaTreeDnDTransferable( SchemaTreeDnD sw ) {
	    data = sw;
	  }
	  
	  
		/**
		 * Return our data flavors
		 */
		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return flavors;
		}
	  
	  /**
	   * return if a DataFlavor is supported
	   */
	  @Override
	  public boolean isDataFlavorSupported( DataFlavor flavor ) {
	    // List.contains uses DataFlavor.equals, which compares MIME types, not identity.
	    return flavorList.contains( flavor );
	  }

	  
		/**
		 * return our transferable data
		 */
		@Override
		public Object getTransferData( DataFlavor flavor ) {
	    // Both flavors return the same instance. An unsupported flavor returns null rather than
	    // throwing.
	    if ( isDataFlavorSupported( flavor ) )
	      return data;

	    return null;
	  }
	}
