/*
 * Edits two storage settings of a TableInfo2: a filegroup kept in its sourceText and a text image
 * filegroup kept in its extraSql. addNode loads them into two StringOption fields and removeNode
 * writes them back. DEFAULT_LABEL stands for an unset value in the fields, and null stands for it
 * on the object. setEditable toggles both fields together, and createLayout adds nothing to the
 * script.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * This class represents the properties that can be Specified at the Filegroup. level.
 */
public class FilegroupPanel
extends AbstractEditablePanel
{
    private StringOption filegroupField;
    private StringOption textImageFilegroupField;
        
public FilegroupPanel( ConnectionProfile profile, Connection connection,int mode)
    {
        super( mode);

        // Both options share one choice array: DEFAULT_LABEL first, then every filegroup name
        // DbMetadata returns for this profile and connection.
        ArrayList list = new ArrayList();
        list.add( StorageStrings.DEFAULT_LABEL);
        list.addAll( DbMetadata.getFileGroups( profile, connection)); 
       
        this.list.add(filegroupField=  new StringOption( StorageStrings.GENERAL,Messages.get("MSSQLStoragePanel.filegroup.label","Filegroup"),
        Messages.get("MSSQLStoragePanel.filegroup.desc","Database files can be grouped together in filegroups for allocation and administration purposes.When no filegroup is specified, the pages are allocated from the default filegroup"),
        (String[])list.toArray(new String[list.size()])
        ) );
        this.list.add( textImageFilegroupField = new StringOption( StorageStrings.GENERAL,Messages.get("MSSQLStoragePanel.txtImageFilegroup.label","Text Image Filegroup"),
        Messages.get("MSSQLStoragePanel.txtImageFilegroup.desc","Specify the filegroup where image data from a table is stored. When no filegroup is specified, the pages are allocated from the default filegroup"),
        (String[])list.toArray(new String[list.size()])        
        ) );
     
        buildTableWithDescription();
    }

    public void setEditable( boolean editable)
    {
        filegroupField.setEditable( editable);
        textImageFilegroupField.setEditable( editable);
    }
    
    /**
     * Always returns false, refusing every move.
     */
    public boolean moveNode(SchemaObject4 source, SchemaObject4 dest, TableOptions sourceProps, TableOptions destProps) { return false; }

    /**
     * For a TableInfo2 source, sourceText fills the filegroup field and extraSql fills the text
     * image field, each shown as DEFAULT_LABEL when null or empty. Other source types leave both
     * fields unchanged.
     */
    public void addNode(SchemaObject4 source, TableOptions targetProps, int mode)
    {
        // A null source or mode 1 resets both fields to the default label.
        if( source == null || mode == CommonSchemaDialog.MODE_CREATE) {
            filegroupField.set( StorageStrings.DEFAULT_LABEL);
            textImageFilegroupField.set( StorageStrings.DEFAULT_LABEL);
         
        }else {
            if( source instanceof TableInfo2) {
                filegroupField.set( ((TableInfo2)source).sourceText==null || ((TableInfo2)source).sourceText.length() == 0? StorageStrings.DEFAULT_LABEL : ((TableInfo2)source).sourceText);
                textImageFilegroupField.set( ((TableInfo2)source).extraSql==null || ((TableInfo2)source).extraSql.length() == 0? StorageStrings.DEFAULT_LABEL : ((TableInfo2)source).extraSql);
            }
        }
    }

    /**
     * stopEditing runs before the fields are read. A field left at DEFAULT_LABEL is stored as
     * null, so an extraSql of "" shown as the default by addNode comes back here as null.
     */
    public void removeNode(SchemaObject4 source, TableOptions targetProps)
    {
        stopEditing();
        
        if( source instanceof TableInfo2) {
            ((TableInfo2)source).sourceText = filegroupField.get();
            if( StorageStrings.DEFAULT_LABEL.equals( ((TableInfo2)source).sourceText))
                ((TableInfo2)source).sourceText=null;
            ((TableInfo2)source).extraSql = textImageFilegroupField.get();            
            if( StorageStrings.DEFAULT_LABEL.equals( ((TableInfo2)source).extraSql))
                ((TableInfo2)source).extraSql=null;
        }
    }

    public ScriptInfo createLayout( ScriptInfo sb) {return sb;}
}
