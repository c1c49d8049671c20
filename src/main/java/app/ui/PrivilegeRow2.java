/*
 * Privilege row for one table column, holding Select and Update levels and, for non-grantable
 * rows, References as well. Without a ColumnMetadata, levels live in the parent's levels array.
 * With one, getPrivilegeLevel and setPrivilegeLevel read and write the descriptor's fields
 * directly. getDescriptor returns the stored descriptor or builds a new one from the parent's
 * levels, and copy gives the duplicate its own descriptor and source column.
 */
package app.ui;

public class PrivilegeRow2
	extends PrivilegeItem
{
	
    public PrivilegeRow2(String _column, boolean _grantable)
    {
    		super(_column, _grantable);
    	
        // Grantable rows get two privileges and the others get three. levels is sized to match, so
        // valid indexes are 0..1 or 0..2.
        if(isGrantable())
        {
            privileges = basicPrivileges;
            levels = new int[basicPrivileges.length];
        }
        else
        {
            privileges = extendedPrivileges;
            levels = new int[extendedPrivileges.length];
        }
        
        _columnName = _column;
    }
	
    public PrivilegeRow2(
    		TableColumn2 _column, 
    		ColumnMetadata _descriptor, 
    		String _tableName, 
    		boolean _grantable)
    {
    		super(_column._name, _grantable);
    		
        if(isGrantable())
        {
            privileges = basicPrivileges;
            levels = new int[basicPrivileges.length];
        }
        else
        {
            privileges = extendedPrivileges;
            levels = new int[extendedPrivileges.length];
        }
        
        tableName = _tableName;
        sourceTable = _column;
        definition = _descriptor;
    }
    
    private static final String[] basicPrivileges = 
    {
        "Select",
        "Update"
    };
    
    private static final String[] extendedPrivileges = 
    {
        "Select",
        "Update",
        "References"
    };
    
    private String tableName;
    private TableColumn2 sourceTable;
    private ColumnMetadata definition;
    
    public ColumnMetadata getDescriptor()
    {
        if (definition != null)
            return definition;
        
        // With no stored descriptor, a fresh one is built for this column and table from the
        // levels held by the parent.
        ColumnMetadata descriptor = new ColumnMetadata("", "", sourceTable._name, tableName);
        
        descriptor.selectPrivilege = super.getPrivilegeLevel(0);
        descriptor.updatePrivilege = super.getPrivilegeLevel(1);
        // Index 2 exists only for non-grantable rows, so References is copied only for them.
        if(!isGrantable())
            descriptor.referencesPrivilege = super.getPrivilegeLevel(2);
        
        return descriptor;
    }
    
    /**
     * In descriptor mode, indexes 0 to 2 map to Select, Update and References, and any other index
     * returns 0.
     */
    public int getPrivilegeLevel(int _aIndex)
    {
        if (definition == null)
            return super.getPrivilegeLevel(_aIndex);
        else switch(_aIndex)
        {
            case 0: return definition.selectPrivilege;
            case 1: return definition.updatePrivilege;
            case 2: return definition.referencesPrivilege;
        }
        return 0;
    }

    /**
     * In descriptor mode, an index outside 0 to 2 is ignored.
     */
    public void setPrivilegeLevel(int _aIndex, int _level)
    {
        if (definition == null)
            super.setPrivilegeLevel(_aIndex, _level);
        else switch(_aIndex)
        {
            case 0: definition.selectPrivilege = _level; break;
            case 1: definition.updatePrivilege = _level; break;
            case 2: definition.referencesPrivilege = _level; break;
        }
    }

    public PrivilegeItem copy()
    {
    		PrivilegeRow2 copy = null;
        try
        {
        		copy = (PrivilegeRow2)super.copy();
        		
            // The copy receives the results of these objects' own copy methods, not the original's
            // references.
            if (definition != null)
                copy.definition = definition.copy();
            
            if (sourceTable != null)
                copy.sourceTable = sourceTable.copyColumn();
        }
        catch(Exception e)
        {
					// On failure the trace is printed and whatever copy holds is returned, which
					// is null if super.copy threw.
					e.printStackTrace();
        }

        return copy;
    }
}
