/*
 * Builds a script for the index selected in the tree and leaves it in generatedScript.
 * performAction resolves the node, reads the table's columns and indexes, and finds the index by
 * name. It then joins an optional drop, the create statement and optional permissions, separated
 * by the profile's statement separator. Every early return leaves generatedScript null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableAction extends AppAction {

   protected String generatedScript = null;

   /** Set by the with-storage actions: the index's storage options are loaded into the script. */
   protected boolean withStorage = false;

   /**
    * Constructor for the ScriptTableAction object
    *
    * @param key 
    */
   public ScriptTableAction( String key ) {
      super( key );
   }

   @Override
   public void performAction( WorkspaceFrame appFrame, ActionEvent evt ) {
      TableInfo2 tableInfo = null;
      IndexDefinition oi = null;
      StringBuilder leftDelim = new StringBuilder();
      StringBuilder rightDelim = new StringBuilder();
      String statementSeparator;
      boolean useQualified;
      boolean useIfExists = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false );;
      // Cleared first, so an early return below leaves null behind rather than a previous run's
      // script.
      generatedScript = null;
      ObjectIdentity2 nodeInfo = IndexNodeInfoBuilder.buildNodeInfo( appFrame );
      if( nodeInfo == null ) {
         return;
      }
      if( nodeInfo.connection == null || nodeInfo.profile == null ) {
         return;
      }
      Properties props = ProductSettings.getInstance2().getProperties();
      
      statementSeparator = nodeInfo.profile.getStatementSeparator();
      String indentStr = props.getProperty( 
            "scripts.spaceindent", "4" );
      // The indent defaults to a newline plus a tab. When scripts.spaceindent parses, for example
      // "2", it becomes a newline plus two spaces. A non-numeric setting is swallowed and the tab
      // form is kept.
      int indentAmount = 4;
      String space = "\n\t";
      try {
         indentAmount = Integer.parseInt( indentStr );
         space = "\n" + ProductSettings.repeatChar( ' ', 
               indentAmount );
      }
      catch( Exception e ) {
         
      }
      String generatedText;
      
      useQualified = DbVendorSettings.isQualifyObjectSupported( 
            nodeInfo.profile );
      DbVendorSettings.appendQuoteIdentifier( nodeInfo.profile, 
            leftDelim, rightDelim );
      tableInfo = ColumnReader.readColumnsChecked( nodeInfo.profile, nodeInfo.connection, 
            nodeInfo._database, nodeInfo._schema, nodeInfo._tableName, 
            false, true, true );
      // A null result from the column read ends the action with no script.
      if( tableInfo == null ) {
         return;
      }
      tableInfo = IndexLoader.loadTableIndexes( nodeInfo.profile, 
            nodeInfo.connection, tableInfo );
      // find the index selected in the tree
      for( int i = 0, indexCount = tableInfo.indexes.size(); 
            i < indexCount; ++i ) {
         IndexDefinition index = (IndexDefinition) tableInfo.indexes.get( i );
         // Matching uses exact, case-sensitive name equality; if no index matches, oi stays null
         // and the action ends without a script.
         if( index.name.equals( nodeInfo.objectName ) ) {
            oi = index;
            break;
         }
         index = null;
      }
      if( oi == null ) {
         return;
      }
      // Storage options are loaded only once the index is found, and the result of
      // loadIndexStorage replaces oi.
      if( withStorage ) {
         oi = IndexLoader.loadIndexStorage( nodeInfo.profile, nodeInfo.connection, oi );
      }
      generatedText = lineSeparator;
      // With scripts.dropncreate set, a drop statement for the same index comes before the create,
      // using scripts.useconditionaldrop through useIfExists.
      if( OptionSettings.getPropertyBool( 
            "scripts.dropncreate", false ) ) {
         generatedText += IndexSqlWriter.dropIndexSql( nodeInfo.profile, 
               oi, tableInfo, 
               space, leftDelim.toString(), rightDelim.toString(), 
               useQualified, useIfExists );
         generatedText += lineSeparator + statementSeparator 
               + lineSeparator;
      }
      generatedText += IndexSqlWriter.createIndexSql( nodeInfo.profile, oi, 
            tableInfo, 
            space, leftDelim.toString(), rightDelim.toString(), useQualified );
      generatedText += lineSeparator + statementSeparator 
            + lineSeparator;
      // Permission statements are appended last, after the create statement's own separator.
      if( OptionSettings.getPropertyBool( 
            "scripts.createincludesperms", false ) ) {
         generatedText += ScriptUtils.generateScript( 
               null, nodeInfo, leftDelim, rightDelim, 
               useQualified, statementSeparator, "Indexes" );
      }
      generatedScript = generatedText;
      return;
   }
}
