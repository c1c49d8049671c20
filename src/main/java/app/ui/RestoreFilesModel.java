/*
 * Table model listing FileSpec rows with an original name column and an editable restore target.
 * Edits to columns 1 and 2 are kept in a row-indexed map instead of in the FileSpec, and they
 * override the directory shown in those columns. getChangedRestoreMap turns edits that differ from
 * the directory into logicalName-to-target pairs. The edit map and nameMode are static, so every
 * instance shares them, and clearAll empties the map for all of them.
 */
package app.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RestoreFilesModel extends ListTableModel {

	private static final DateFormat dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
	
	/**
	 * Keyed by row index, not by item, so an edit stays with its row position if the list is
	 * replaced or reordered.
	 */
	private static final HashMap<Integer, String> restoreAsValues = new HashMap<Integer, String>();
	
	/**
	 * A value of 1 shows logicalName in column 0. Every other value shows directory.
	 */
	private static int nameMode  = 0;
	
    public RestoreFilesModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("RestoreFilesModel.columnOrigFileName", "Original File Name"), 400, String.class));
        addColumn(new DataColumn(Messages.get("RestoreFilesModel.columnRestoreAs", "Restore As"), 400, String.class));
        addColumn(new DataColumn(" ", 30, String.class));
        setList(list);
    }
    
    public void setNameMode(int nameMode1){
    	nameMode = nameMode1;
    }
    
    public int getNameMode(){
    	return nameMode;
    }
	public void clearAll(){
		restoreAsValues.clear();
	}
	
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	    // Column 1 and column 2 write the same per-row entry. Example: setting column 2 to "E:\x"
	    // also changes what column 1 shows. Non-string values and other columns go to the
	    // superclass.
	    if(( columnIndex == 1 || columnIndex ==2 ) && aValue instanceof String){
	    	restoreAsValues.put(rowIndex, (String)aValue);
	    	}else{
	    		super.setValueAt(aValue, rowIndex, columnIndex);
	    	}
		}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(columnIndex == 1 || columnIndex == 2){
			String val = restoreAsValues.get(rowIndex);
			// An empty string counts as no edit and falls back to the FileSpec directory.
			if( val != null && !val.equals("")){
				 return val;
			}else{
				return super.getValueAt(rowIndex, columnIndex);
			}
		}else{
			return super.getValueAt(rowIndex, columnIndex);
		}
	}

	
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return  (columnIndex == 2 || columnIndex ==1 ) ? true: false;
    }
    
    /**
     * A row counts as changed when its non-empty edited value differs from its directory. Example: directory
     * "D:\data" edited to "E:\data" is changed; editing it back is not.
     */
    public boolean isRestoreChanged(int rowIndex){
    	Object val = restoreAsValues.get(rowIndex);
    	FileSpec fileSpec = (FileSpec) _list.get(rowIndex);
    	String directory = fileSpec.directory;
    	if( val != null && val instanceof String && !((String)val).equals("")){
    		if(((String)val).equals(directory))
    			return false;
    		else
    			return true;
    	}
    	return false;
    }
    
    /**
     * Keys are logicalName, so if two changed rows share a logicalName, only the later row's
     * target is kept.
     */
    public HashMap getChangedRestoreMap(){
    	HashMap map = new HashMap();
    	for(int i=0;i<getRowCount();i++){
    		if(isRestoreChanged(i))
    			map.put((((FileSpec) getItem(i)).logicalName),restoreAsValues.get(i));
    	}
    	
    	return map;
    }
    
    /**
     * A null item gives null. Column 0 follows nameMode, columns 1 and 2 return directory, which
     * getValueAt replaces with any edit, and other columns return null.
     */
    public Object getColumnValue(Object item, int columnIndex) {
        FileSpec fs = (FileSpec) item;
        try {
        	if (fs == null) return null;
            if(columnIndex == 0){
            	if(nameMode == 0){
            		return fs.directory;
            	}else if(nameMode == 1){
            		return fs.logicalName;
            	}else{
            		return fs.directory;
            	}
            }else if(columnIndex == 1){
            	return fs.directory;
            }else if(columnIndex == 2){
            	return fs.directory;
            }else{
            	return null;
            }

        } catch(Exception e) {
            // nop
        }
        return null;
    }
}
