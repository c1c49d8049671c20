/*
 * Table model that shows storage files, one row per SybaseStorageNode2, in six columns whose
 * indexes are the constants below. Each cell is read from the node's FileSpec. A change of size
 * unit re-titles the Size and Unreserved columns.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SybaseDatabaseFilesModel extends NumberFormattingModel {

    /**
     * These indexes follow the order of the addColumn calls in the constructor, so reordering
     * either one means changing the other.
     */
    public static final int DEVICE_NAME = 0;
    public static final int DATABASE = 1;
    public static final int TYPE = 2;
    public static final int SIZE = 3;
    public static final int UNRESERVED = 4;
    public static final int RESERVED = 5;
            
    public SybaseDatabaseFilesModel(ArrayList files) {
        addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnDeviceName", "Device Name"), 130, String.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnDatabase", "Database"), 130, String.class));
        addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnType", "Type"), 75, BigDecimal.class));
		addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnSize", "Size"), 75, BigDecimal.class));
		addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnUnreserved", "Unreserved"), 75, BigDecimal.class));
		addColumn(new DataColumn(Messages.get("SybaseDatabaseFileModel.columnReserved", "Reserved"), 75, Float.class));		
		setList(files);
    }

	@Override
	public void setSizeUnit(SizeUnit newSizeUnit) {
		super.setSizeUnit(newSizeUnit);
		// Titles are refreshed after the superclass has stored the new unit.
		configureColumns();
	}
	
	private void configureColumns() {
        localizeColumnTitle(SIZE);
        localizeColumnTitle(UNRESERVED);
	}
	
    @Override
    public Object getColumnValue(Object source, int col) {
        
        Object value = null;
        
        // The cast sits outside the try, so a row of another type throws ClassCastException; a
        // null row or a row without a file gives a null cell.
        SybaseStorageNode2 storageNode = (SybaseStorageNode2)source;
        if (storageNode != null) {

            if(storageNode.getFile() != null){

                FileSpec file = storageNode.getFile();
                		 
                try {

                    switch(col) {
                    case DEVICE_NAME:
                        value = file.logicalName;
                        break;                
                    case DATABASE:
                        value = file.physicalName;
                        break;                
                    case TYPE:
                        value = file.getTypeName();
                        break;
					// Size is parsed from the fileGroup field and Unreserved is converted from
					// initialSize; any exception in these conversions is swallowed and the cell
					// shows null.
					case SIZE: 
						value = parseDecimal(file.fileGroup);
						break;
					case UNRESERVED: 
						value = doubleToDecimal(file.initialSize);
						break;
					case RESERVED:						
						value = file.maxSize;
						break;
                    default:
                        break;
                    }                
                } catch (Exception ignore) {}        
            }
        }
        return value;
    }
}
