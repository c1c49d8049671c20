package app.ui;

import java.util.ArrayList;

/**
 * Result set buffer stores rows of given metadata descriptor
 */
public class ResultSetBuffer {
  /**
   * Null until a constructor or setDescriptor sets it, or the first added row supplies it.
   */
  private ColumnStructure descriptor;
  private ArrayList<DataRow> rows = new ArrayList<DataRow>();
  
  
  public ResultSetBuffer() {
    super();
  }
  
  
  /**
   * Constructor
   * @param descriptor column/table metadata descriptor
   */
  public ResultSetBuffer(ColumnStructure descriptor) {
    this();
    this.descriptor = descriptor;
  }
  
  
  /**
   * Constructor
   * @param metadataSpec metadata specification string
   */
  public ResultSetBuffer(String metadataSpec) {
    this();
    this.descriptor = ColumnStructure.fromSpec(metadataSpec);
  }
  
  
  /**
   * Constructor reads all result rows from specified provider 
   * to the buffer instance
   * @param provider result set provider
   * @throws Exception 
   */
  public ResultSetBuffer(ResultProvider provider) throws Exception {
    // The descriptor comes from the first fetched row. An empty provider leaves it null.
    this();
    readAll(provider);
  }


  /**
   * Reads all result rows from specified provider
   * to the buffer instance
   * @param provider result set provider
   * @throws Exception 
   */
  public void readAll(ResultProvider provider) throws Exception {
    DataRow row;

    // Reads until fetchData returns null. An empty provider leaves the buffer unchanged.
    while ((row = provider.fetchData()) != null)
      addRow(row);
  }
  
  
  /**
   * returns simple copy reader over contained values
   * @return copy reader returns row items at the same positions as original rows
   */
  public ResultProvider createReader() {
    int rowCount = getRowCount();
    // The reader covers only the rows present now, since the count is taken at creation.
    return new RowCursor(this, rowCount);
  }


  /**
   * Returns table metadata descriptor for contained rows
   * @return row metadata
   */
  public ColumnStructure getDescriptor() {
		return descriptor;
	}
	

	/**
	 * Sets table metadata descriptor for contained rows
	 * @param metadata row metadata
	 */
	public void setDescriptor(ColumnStructure metadata) {
		this.descriptor = metadata;
	}
	
	
	/**
	 * Appends new row to the list
	 * @param row fetched row
	 */
  public void addRow(DataRow row) {
    // The first row added to a buffer without a descriptor fixes it. Later rows are not checked
    // against it.
    ensureDescriptor(row);
    rows.add(row);
  }
  
  
  /**
   * Adds row at specified index
   * @param index index to add new row
   * @param row specified row 
   */
  public void insertRow(int index, DataRow row) {
    ensureDescriptor(row);
    // index must be between 0 and the row count, or ArrayList throws IndexOutOfBoundsException.
    rows.add(index, row);
  }


  /**
   * Returns row by index
   * @param rowIndex index of the row
   * @return row at specified index
   */
  public DataRow getRow(int rowIndex) {
    return rows.get(rowIndex);
  }
  
  
  /**
   * Removes row at specified index
   * @param rowIndex index of the row to be removed
   * @return removed row
   */
  public DataRow removeRow(int rowIndex) {
    return rows.remove(rowIndex);
  }


  /**
   * Removes all loaded rows
   */
  public void clear() {
    // The descriptor is kept after clearing.
    rows.clear();
  }


  /**
	 * Returns number of loaded rows
	 * @return number of rows
	 */
	public int getRowCount() {
		return rows.size();
	}
	
	
	  /**
		 * Returns number of buffered columns
		 * @return number of columns
		 */
		public int getColumnCount() {
			return descriptor == null ? 0 : descriptor.getColumnCount();
		}
		
		private void ensureDescriptor(DataRow row) {
      if (descriptor == null) {
        descriptor = row.getMetadata();
      }
    }
		
		
		/**
		 * Reads all result rows from specified provider leaving only
		 * columns defined in the buffer metadata. 
		 * @param provider result set provider
     * @throws Exception 
		 */
		public void readFrom(ResultProvider provider) throws Exception {
			// Without a descriptor, rows are kept whole, and the first row sets the descriptor.
			if (descriptor == null) {
				readAll(provider);
			} else {
        RowCopier copier = null;
        
				DataRow row;
				while ((row = provider.fetchData()) != null) {
          // The copier is built once from the first row's metadata, so every row from the provider
          // must share it. Each row is cut down to the descriptor's columns.
          if (copier == null)
            copier = new RowCopier(row.getMetadata(), descriptor);
          addRow(copier.copyRow(row));
				}
			}
		}


}
