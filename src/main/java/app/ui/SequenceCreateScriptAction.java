/*
 * Builds the CREATE script for the sequence selected in the workspace and leaves it in the
 * protected script field, which callers read once performAction returns. performAction first
 * resolves the selection to an identity. It then looks the sequence up through that identity's
 * profile and connection. Last, it appends an optional drop, the create and optional permission
 * statements, each ended by the profile's statement separator. The script field is null whenever
 * any of these steps gives up.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SequenceCreateScriptAction
extends AppAction
{
    /**
     * Result of the last performAction call; stays null when no script was built.
     */
    protected String script = null;
    
    public SequenceCreateScriptAction( String cmdInfo)
    {
        super( cmdInfo);
    }
    
    @Override
    public void performAction( WorkspaceFrame wsFrame, ActionEvent ev)
    {
        // Read before anything else, but passed only to the drop builder, so it has an effect only
        // when scripts.dropncreate is also on.
        boolean scriptsUseConditionalDrop =  OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false);
       
        // Cleared first so any early return leaves script null instead of an earlier result.
        script = null;
        
        ObjectIdentity2 objectIdentity = SequenceInfoFactory.create( wsFrame);
        if( objectIdentity == null)
            return;
        
        // Without both a connection and a profile nothing is generated, and script stays null.
        if( objectIdentity.connection != null && objectIdentity.profile != null) {
            Properties props = ProductSettings.getInstance2().readProperties();
            String statementSeparator = objectIdentity.profile.getStatementSeparator();
             
            // The default indent is a newline plus a tab. A numeric scripts.spaceindent, default
            // "4", replaces it with that many spaces, so 4 gives a newline and four spaces. A
            // value that does not parse keeps the tab.
            String indentStr = "\n\t";
            String indentContent = props.getProperty("scripts.spaceindent", "4");
            try {
                // Integer.parseInt accepts no surrounding spaces, so a stored value of " 4" throws
                // here and the tab indent is kept.
                int indent = Integer.parseInt( indentContent);
                indentStr = "\n"+ProductSettings.repeatChar( ' ', indent);
            } catch( Exception ex) {
            }
           
            // get the identifier quotes
            StringBuilder leftQ = new StringBuilder();
            // Filled with the profile's identifier quote strings and passed to every SQL builder
            // below.
            StringBuilder rightQ = new StringBuilder();
            // The qualify flag and the quote strings both come from the profile, so scripts for
            // different vendors name objects differently without any branching in this method.
            boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported( objectIdentity.profile);
           DbVendorSettings.appendQuoteIdentifier( objectIdentity.profile, leftQ, rightQ);
            
            // now regenerate the SQL script.
            SequenceObject sequenceObject = SequenceQueries.findSequence( objectIdentity.profile, objectIdentity.connection, objectIdentity._database, objectIdentity._schema, objectIdentity.objectName);
            // If the sequence is not found, the action ends with script null.
            if( sequenceObject == null)
                return;
            
            // assemble the SQL script
            String sequenceSQL = lineSeparator;
        
            boolean ddl_dropcreate = OptionSettings.getPropertyBool("scripts.dropncreate", false);
            // With drop-and-create on, the drop comes before the create, and each is followed by
            // the statement separator between line separators.
            if( ddl_dropcreate) {
                sequenceSQL += SequenceSqlBuilder.dropSequenceSql( objectIdentity.profile, sequenceObject, indentStr, leftQ.toString(), rightQ.toString(), qualifyObjects, scriptsUseConditionalDrop);
                sequenceSQL += lineSeparator+statementSeparator+lineSeparator;
            }
            
            // The create statement is always written once the sequence is found. It gets the same
            // indent, quotes and qualify flag as the drop, so both statements name the object the
            // same way.
            sequenceSQL += SequenceSqlBuilder.createSequenceSql( objectIdentity.profile, sequenceObject, indentStr, leftQ.toString(), rightQ.toString(), qualifyObjects);
            sequenceSQL += lineSeparator+statementSeparator+lineSeparator;
            
             // Permission statements are appended only when scripts.createincludesperms is set.
             if( OptionSettings.getPropertyBool( "scripts.createincludesperms", false)) 
                 sequenceSQL += ScriptUtils.generateScript( null, objectIdentity, leftQ, rightQ, qualifyObjects, statementSeparator, "Sequences");
            
            // Assigned only at the very end, so an early return anywhere above leaves script null
            // rather than half-built.
            script = sequenceSQL;
        }
    }
}
