/*
 * Property panel for Informix table storage options, built as a list of typed option fields shown
 * in a table with descriptions. The constructor queries the connection for dataspace names and, on
 * servers newer than the version constant, for security policies. addNode copies an existing
 * table's node and options into the fields, and removeNode writes the fields back into a node and
 * options. moveNode compares two versions and reports whether they differ in the properties it
 * checks. The security policy field exists only for newer servers, so each method that uses it
 * tests it for null first.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class InformixStoragePanel extends AbstractEditablePanel
{
    private StringOption dataspaceField;
    private SizedValueColumn extentSizeField;
    private SizedValueColumn nextExtentSizeField;
    private BooleanColumnDefinition withCrcolsField;
    private StringOption lockModeField;
    private StringOption securityPolicyField;
    private BooleanColumnDefinition temporaryField;
    private BooleanColumnDefinition withNoLogField;

    public InformixStoragePanel( ConnectionProfile dbProfile, Connection conn, int mode )
    {
        super( mode );
        // The default label is added first, so it is the first choice ahead of the names read from
        // the database.
        ArrayList dbsLabels = new ArrayList();
        dbsLabels.add( StorageStrings.DEFAULT_LABEL );
        dbsLabels.addAll( DbMetadata.getQualifiedNames( dbProfile, conn ) );
        // Each field is appended to the inherited list as it is assigned, so the calls here fix
        // the list's order.
        list.add( dataspaceField = new StringOption( StorageStrings.GENERAL
                    , Messages.get( "InfStroragePanel.dataspace.label", "Dataspace" )
                    , Messages.get( "InfStroragePanel.dataspace.desc", "Specify the dataspace in which Informix Database creates the table" )
                    , (String[])dbsLabels.toArray( new String[ dbsLabels.size() ] ) ) );

        list.add( extentSizeField = new SizedValueColumn( StorageStrings.EXTENTS_CATEGORY
                    , Messages.get( "InfStroragePanel.extentSize.label", "Extent Size" )
                    , Messages.get( "InfStroragePanel.extentSize.desc", "The EXTENT SIZE options can define the size of extents assigned to the table" )));

        list.add( nextExtentSizeField = new SizedValueColumn( StorageStrings.EXTENTS_CATEGORY
                    , Messages.get( "InfStroragePanel.nextExtentSize.label", "Next Extent Size" )
                    , Messages.get( "InfStroragePanel.nextExtentSize.desc", "Specify NEXT EXTENT length in kilobytes of each subsequent extent. The default is 16" )));

        list.add( withCrcolsField = new BooleanColumnDefinition( StorageStrings.OPTIONS_CATEGORY
                    , Messages.get( "InfStroragePanel.withCRCOLS.label", "With CRCOLS" )
                    , Messages.get( "InfStroragePanel.withCRCOLS.desc", "Specify this option to create two shadow columns that Enterprise Replication uses for conflict resolution. cdrserver, contains the identity of the database server where the last modification occurred. cdrtime, contains the time stamp of the last modification" )));

        list.add( lockModeField = new StringOption( StorageStrings.OPTIONS_CATEGORY
                    , Messages.get( "InfStroragePanel.lockMode.label", "Lock Mode" )
                    , Messages.get( "InfStroragePanel.lockMode.desc", "Use the LOCK MODE options to specify the locking granularity of the table" )
                    , new String[] { StorageStrings.DEFAULT_LABEL, "Page", "Row", "Table" } ) );

        // securityPolicyField stays null on older servers, and every later use checks for that.
        if ( dbProfile.isInformixVersion( ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_C ) )
            {
            ArrayList policyLabels = new ArrayList();
            policyLabels.add( "" );
            policyLabels.addAll( DbMetadata.getSecurityPolicies( dbProfile, conn ) );
            list.add( securityPolicyField = new StringOption( StorageStrings.OPTIONS_CATEGORY
                        , Messages.get( "InfStroragePanel.securityPolicy.label", "Security Policy" )
                        , Messages.get( "InfStroragePanel.securityPolicy.desc", "The Security Policy clause is used to specify a security policy that is associated with the table" )
                        , (String[])policyLabels.toArray( new String[ policyLabels.size() ] ) ) );
            }

        list.add( temporaryField = new BooleanColumnDefinition( StorageStrings.OPTIONS_CATEGORY
                    , Messages.get( "InfStroragePanel.temp.label", "Temporary" )
                    , Messages.get( "InfStroragePanel.temp.desc", "Indicates whether the table is temporary" )));

        list.add( withNoLogField = new BooleanColumnDefinition( StorageStrings.OPTIONS_CATEGORY
                    , Messages.get( "InfStroragePanel.withNoLog.label", "With no log" )
                    , Messages.get( "InfStroragePanel.withNoLog.desc", "Disables logging for temporary tables" )));

        // Comes last, once every field, including the optional security policy, has been added.
        buildTableWithDescription();
    }

    public void addNode( SchemaObject4 n4, TableOptions options, int mode )
    {
        // in mode 1 the fields keep their defaults
        if ( n4 != null && mode != CommonSchemaDialog.MODE_CREATE )
            {
            if ( n4 instanceof TableInfo2 )
                {
                TableInfo2 ti2 = (TableInfo2)n4;
                if ( ti2.subpartitionName != null )
                    {
                    // Only the three literal lock modes are kept; any other stored value,
                    // including an empty string, shows as the default label.
                    if ( ti2.subpartitionName.equals( "Page" )
                            || ti2.subpartitionName.equals( "Row" )
                        || ti2.subpartitionName.equals( "Table" ) )
                        {
                        lockModeField.set( ti2.subpartitionName );
                        }
                    else
                        lockModeField.set( StorageStrings.DEFAULT_LABEL );
                    }
                else
                    lockModeField.set( StorageStrings.DEFAULT_LABEL );
                // readOnly carries the no-log setting and a flags value of 1 marks a temporary
                // table; removeNode writes them back the same way.
                withNoLogField.set( ti2.readOnly );
                if ( ti2.flags == 1 )
                    temporaryField.set( Boolean.TRUE );
                else
                    temporaryField.set( Boolean.FALSE );
                }
            }
        else
            {
            lockModeField.set( StorageStrings.DEFAULT_LABEL );
            }

        if ( options != null && mode != CommonSchemaDialog.MODE_CREATE )
            {
            // Only the first dataspace is shown, and an empty list maps to the default label.
            if ( ! options.dataspaces.isEmpty() )
                dataspaceField.set( options.dataspaces.get( 0 ) );
            else
                dataspaceField.set( StorageStrings.DEFAULT_LABEL );
                
            // Both extent sizes are stored and shown in kilobytes.
            extentSizeField.setSizedValue( options.initialExtent, SizeUnit.SIZE_KBYTES);
            nextExtentSizeField.setSizedValue( options.nextExtent, SizeUnit.SIZE_KBYTES );
            withCrcolsField.set( options.withCrcols );

            if ( securityPolicyField != null )
                securityPolicyField.set( options.securityPolicy == null ? "" : options.securityPolicy );
            }
        else
            {
            // This branch also runs when options is null in an edit mode, overriding the temporary
            // and no-log values just read from the node with FALSE and leaving both extent sizes
            // empty.
            dataspaceField.set( StorageStrings.DEFAULT_LABEL );
            temporaryField.set( Boolean.FALSE );
            withNoLogField.set( Boolean.FALSE );
            withCrcolsField.set( Boolean.FALSE );
            extentSizeField.setSizedValue( null, SizeUnit.SIZE_KBYTES );
            nextExtentSizeField.setSizedValue( null, SizeUnit.SIZE_KBYTES );
            if ( securityPolicyField != null )
                securityPolicyField.set( "" );
            }
        }
        
    public void setEditable( boolean editable )
        {
        // Only these four fields follow the flag; lock mode, next extent, CRCOLS and security
        // policy are left as they are.
        dataspaceField.setEditable( editable );
        extentSizeField.setEditable( editable );
        temporaryField.setEditable( editable );
        withNoLogField.setEditable( editable );
        }

    public boolean moveNode( SchemaObject4 oldNode, SchemaObject4 newNode, TableOptions oldOptions, TableOptions newOptions )
        {
        // Returns true at the first difference found. Next extent counts as changed when one side
        // is null or empty and the other is not, or when the old value is non-null and unequal. So
        // old 16 and new 32 return true, while old null and new empty fall through.
        if ( oldOptions != null && newOptions != null )
            {
            String oV;
            String nV;
            
            oV = oldOptions.nextExtent;
            nV = newOptions.nextExtent;
            
            if ( ( oV == null || oV.length() == 0 )
                 && nV != null && nV.length() > 0 )
                return true;

            if ( ( nV == null || nV.length() == 0 )
                 && oV != null && oV.length() > 0 )
                return true;
                
            if ( oV != null && ! oV.equals( nV ) )
                return true;

            // Only next extent, CRCOLS, security policy and lock mode are compared; initial
            // extent, dataspaces, no-log and temporary settings never make this return true.
            if ( oldOptions.withCrcols != newOptions.withCrcols )
                return true;

            if ( securityPolicyField != null )
                {
                oV = oldOptions.securityPolicy;
                nV = newOptions.securityPolicy;
                if ( ( oV == null || oV.length() == 0 )
                     && nV != null && nV.length() > 0 )
                    return true;

                if ( ( nV == null || nV.length() == 0 )
                 && oV != null && oV.length() > 0 )
                    return true;

                if ( oV != null && nV != null && ! nV.equals( oV ) )
                    return true;
                }
            }

        String ov;
        String nv;
        if ( oldNode != null && newNode != null &&
             oldNode instanceof TableInfo2 && newNode instanceof TableInfo2 )
            {
            TableInfo2 oldTI2 = (TableInfo2)oldNode;
            TableInfo2 newTI2 = (TableInfo2)newNode;
            
            ov = oldTI2.subpartitionName;
            nv = newTI2.subpartitionName;            
            // A null new lock mode is never treated as a change, even when the old one was set.
            if ( nv != null )
                {
                if ( ( ov == null || ov.length() == 0 ) && nv.length() != 0 )
                    return true;
                    
                if ( ov != null && ! ov.equals( nv ) )
                    return true;
                }
            }

        return false;
        }

    public void removeNode( SchemaObject4 node, TableOptions options )
        {
        // Ends any in-progress edit before the field values are read.
        stopEditing();                
        if ( node instanceof TableInfo2 )
            {
            TableInfo2 t = (TableInfo2)node;            
            // Mirrors addNode: temporary becomes flags 1 or 0, and no-log goes to readOnly.
            t.subpartitionName = StorageStrings.getSpecifiedValue( lockModeField );
            t.readOnly = withNoLogField.get().booleanValue();
            if ( temporaryField.get().booleanValue() )
                t.flags = 1;
            else
                t.flags = 0;
            }
        // The dataspace list is always replaced, and the default label or an empty choice leaves
        // it empty; options must not be null.
        options.dataspaces = new ArrayList();  
        String tmp = dataspaceField.get();             
        if ( tmp != null && tmp.length() > 0 && ! StorageStrings.DEFAULT_LABEL.equals( tmp ) )
            options.dataspaces.add( tmp );
        // Extent sizes are formatted back in kilobytes, the same unit addNode used.
        options.initialExtent = getFormattedValue( extentSizeField, SizeUnit.SIZE_KBYTES );
        options.nextExtent = getFormattedValue( nextExtentSizeField, SizeUnit.SIZE_KBYTES );
        options.withCrcols = withCrcolsField.get().booleanValue();
        options.securityPolicy = StorageStrings.getSpecifiedValue( securityPolicyField );
        }

    public ScriptInfo createLayout( ScriptInfo script )
        {
        // Passes the two extent fields as the sized-value columns for the inherited layout
        // builder, with the other slots null.
        return createLayout( script, null, null, null, new SizedValueColumn[]{ extentSizeField, nextExtentSizeField }, null, null, null, null );
        }
    }
