/*
 * Builds SQL code-completion lists for a NetBeans editor document, taking its settings, connection
 * profile and JDBC connection from document properties. query first calls queryType, which reads
 * and clears one-shot request flags and then either fills a fixed or metadata-driven list, or
 * parses the statement around the caret to choose table or column completion and to extract the
 * word being typed. queryCompletionOnType then, for table or column completion, looks up schema
 * groups and table columns, loads them from the database on a cache miss, filters them by the
 * typed prefix and returns a result that replaces that word. Metadata caches live either in each
 * document or, when the global cache option is on, in a static map shared by documents with the
 * same connection profile file path.
 */
package com.torsalor.aquaeditor.sql;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import app.ui.ColumnLoader;
import app.ui.ConnectionProfile;
import app.ui.DbMetadata;
import app.ui.NameParser;
import app.ui.ScriptGenerator5;
import app.ui.DbVendorSettings;
import app.ui.ScriptStatement;
import app.ui.SchemaGroup;
import app.ui.SqlParsingContext;
import app.ui.SynonymInfo;
import app.ui.SynonymQueries;
import app.ui.TableColumn2;
import app.ui.TableInfo2;
import app.ui.TableLister;
import app.ui.TextUtils;
import app.ui.ViewEntry;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.SyntaxSupport;
import org.netbeans.editor.ext.CompletionQuery;

/**
 * Task for populating a code completion result item structure and creates the
 * completion window given a query string.
 *
 */
public class SQLStdCompletionQuery implements CompletionQuery
{
    //---------------------------------------------------------------------------
    //                   Static Declarations
    //---------------------------------------------------------------------------
    public static final String RESULTS_SCHEMAS_TABLES_COLUMNS = "RESULTS_SCHEMAS_TABLES_COLUMNS";
    public static final String RESULTS_SCHEMAS_TABLES         = "RESULTS_SCHEMAS_TABLES";
    public static final String RESULTS_TABLES                 = "RESULTS_TABLES";
    public static final String RESULTS_COLUMNS                = "RESULTS_COLUMNS";
    public static final String RESULTS_TABLES_COLUMNS         = "RESULTS_TABLES_COLUMNS";
    public static final String TABLE_COMPLETION_RESULTS       = "TABLE_COMPLETION_RESULTS";
    public static final String COLUMN_COMPLETION_RESULTS      = "COLUMN_COMPLETION_RESULTS";
    public static final String QUALIFY_COLUMN                 = "QUALIFY_COLUMN";
    public static final String QUALIFY_TABLE_CASE             = "QUALIFY_TABLE_CASE";
    public static final String COMPLETE_COLUMN_CASE           = "COMPLETE_COLUMN_CASE";
    public static final String COMPLETE_TABLE_CASE            = "COMPLETE_TABLE_CASE";
    public static final String COMPLETE_COLUMN_QUOTE          = "COMPLETE_COLUMN_QUOTE";
    public static final String COMPLETE_TABLE_QUOTE           = "COMPLETE_TABLE_QUOTE";
    /**
     * Completion kind codes stored in CompletionType._type; queryCompletionOnType builds lists
     * only for TABLE_COMPLETION and COLUMN_COMPLETION and returns the list queryType already
     * filled for the other kinds. TABLE_COMPLETION also serves as the item kind for plain tables
     * and for the fixed list entries.
     */
    public static final int    TABLE_COMPLETION               = 1;
    public static final int    COLUMN_COMPLETION              = 2;
    public static final int    DATATYPE_COMPLETION            = 4;
    public static final int    BUILTIN_FUNC_COMPLETION        = 5;
    public static final int    USER_FUNC_COMPLETION           = 6;
    public static final int    PARAMETER_COMPLETION           = 7;
    public static final int    NEW_UNDETERMINED_COMPLETION    = 8;

    /**
     * Title shown for column completion when the typed table part resolves to anything other than
     * exactly one table name.
     */
    public	static final String CURRENT_TABLE_COLUMN_TITLE     = "Current Table Columns";
	/**
	 * Caches keyed by the connection profile's file path, used only when the
	 * "completion.globalcache" option is true; otherwise each document keeps its own cache under
	 * the AUTOCOMPLETECACHE property.
	 */
	private static final Map<String,AutoCompleteCache> autoCompleteCacheByConnection = new HashMap<String,AutoCompleteCache>();

    //---------------------------------------------------------------------------
    //                          Document Properties
    //---------------------------------------------------------------------------
    public static final String CURRENTDATABASE                      = "CURRENTDATABASE";
    public static final String CURRENTSCHEMA                        = "CURRENTSCHEMA";
    /**
     * Master switch: both queryType and queryCompletionOnType return null unless this document
     * property is Boolean true.
     */
    public static final String AUTOCOMPLETE                         = "AUTOCOMPLETE";
    public static final String AUTOONALLSCHEMAS                     = "AUTOONALLSCHEMAS";
    /**
     * One-shot request flags that queryType reads and immediately resets to null, so each one
     * applies to a single completion call.
     */
    public static final String COMPLETION_USER_PROCS_FUNCS 		    = "COMPLETION_USER_PROCS_FUNCS";
    public static final String COMPLETION_BUILTIN_FUNCTIONS	        = "COMPLETION_BUILTIN_FUNCTIONS";
    public static final String COMPLETION_DATATYPES			        = "COMPLETION_DATATYPES";
    public static final String COMPLETION_PARAMETERS		        = "COMPLETION_PARAMETERS";
    /**
     * Per-document options read by queryCompletionOnType as Boolean properties, where a missing
     * property counts as false.
     */
    public static final String INCLUDE_SCHEMAS_TABLECOMPLETION	    = "INCLUDE_SCHEMAS_TABLECOMPLETION";
    public static final String INCLUDE_TABLES_COLUMNCOMPLETION	    = "INCLUDE_TABLES_COLUMNCOMPLETION";
    public static final String FULLY_QUALIFY_TABLES_COMPLETION	    = "FULLY_QUALIFY_TABLES_COMPLETION";
    public static final String FULLY_QUALIFY_COLUMNS_COMPLETION	    = "FULLY_QUALIFY_COLUMNS_COMPLETION";
    public static final String QUOTE_IDENTIFY_TABLES  			    = "QUOTE_IDENTIFY_TABLES";
    public static final String QUOTE_IDENTIFY_COLUMNS 			    = "QUOTE_IDENTIFY_COLUMNS";

    /**
     * Returns a new status whose _hasItemsToQuery ends up true and whose _tables list holds one
     * plain Object entry, whatever the editor state.
     */
    public QueryStatus queryParse() {
    	QueryStatus status = new QueryStatus(this);
    	status._hasItemsToQuery = false;
		
		status._hasItemsToQuery = true;
		status._tables.add(new Object());
		
		return status;
    }
    
    /**
     * Two-step entry point: the type found by queryType, possibly null, is passed straight to
     * queryCompletionOnType, which returns null for a null type.
     */
    public CompletionQuery.Result query(JTextComponent component, int offset, SyntaxSupport sup)
	{
    	CompletionType type = this.queryType(component);
    	return this.queryCompletionOnType(component, offset, sup, type);
	}
    
    /**
     * Decides what to complete at the caret and returns a CompletionType carrying the kind code,
     * the title, the typed word (txtAfterSpace) and the statement parser; returns null for an
     * empty document, when autocomplete is off, or when no statement is found at the caret.
     */
    public CompletionType queryType(JTextComponent component)
    {
    	CompletionType type = new CompletionType(this);
    	boolean 		  autoCompleteOn = false;
    	boolean 		  autoOnAllSchemas = false;
    	String 			  title = "";
    	String 			  txtAfterSpace = null;	    
    	SqlParsingContext theStmtParser = null;
    	boolean 		  inLineComment = false;
    	boolean 		  inBlockComment = false;
    	char 			  prevChar = 0;
    	int 			  quotePos = -1;
    	char 			  quoteChar = 0;

    	BaseDocument 	  doc = (BaseDocument)component.getDocument();
    	if (doc == null || doc.getLength() == 0)
    		return null;

    	// Get completion properties
    	autoCompleteOn        = SQLStdCompletionQuery.getBooleanProperty(doc, 
    			SQLStdCompletionQuery.AUTOCOMPLETE);
    	autoOnAllSchemas      = SQLStdCompletionQuery.getBooleanProperty(doc, 
    			SQLStdCompletionQuery.AUTOONALLSCHEMAS);				
    	if( !autoCompleteOn)
    	{
    		return null;		
    	}

    	int completionType=SQLStdCompletionQuery.NEW_UNDETERMINED_COMPLETION;

    	//Get the document properties to check to see what's on
    	ConnectionProfile theConnSettings=(ConnectionProfile)doc.getProperty("CONNSETTINGS");
    	// The connection profile is dereferenced without a null check in the data type, parameter
    	// and undetermined branches, so those need CONNSETTINGS to be set.
    	boolean isUserProcFunc=SQLStdCompletionQuery.getBooleanProperty(doc,COMPLETION_USER_PROCS_FUNCS);
    	boolean isBuiltinFunc=SQLStdCompletionQuery.getBooleanProperty(doc,COMPLETION_BUILTIN_FUNCTIONS);
    	boolean isDataType=SQLStdCompletionQuery.getBooleanProperty(doc,COMPLETION_DATATYPES);
    	boolean isParameter=SQLStdCompletionQuery.getBooleanProperty(doc,COMPLETION_PARAMETERS);

    	//Completion properties
    	doc.putProperty(COMPLETION_USER_PROCS_FUNCS,null);
    	// Clearing the flags right after reading them means the next call falls back to
    	// undetermined completion unless the caller sets a flag again.
    	doc.putProperty(COMPLETION_BUILTIN_FUNCTIONS,null);
    	doc.putProperty(COMPLETION_DATATYPES,null);
    	doc.putProperty(COMPLETION_PARAMETERS,null);
    	
    	//Determine the completion type based on what the user chose
    	if(isDataType)
    		completionType=SQLStdCompletionQuery.DATATYPE_COMPLETION;
    	// Later checks overwrite earlier ones, so when several flags are set the priority is
    	// parameter, then user procedures, then built-in functions, then data types.
    	if(isBuiltinFunc)
    		completionType=SQLStdCompletionQuery.BUILTIN_FUNC_COMPLETION;
    	if(isUserProcFunc)
    		completionType=SQLStdCompletionQuery.USER_FUNC_COMPLETION;
    	if(isParameter)
    		completionType=SQLStdCompletionQuery.PARAMETER_COMPLETION;

    	//Do your thing based on the type
    	switch(completionType)
    	{
    	case DATATYPE_COMPLETION:
    		{
    			ArrayList dataTypes;
    			String dataType;
    			SQLDataTypeResultItem dataTypeResultItem;
    			int i;
    			dataTypes=null;

    			// The list is filled here and _type stays DATATYPE_COMPLETION, so
    			// queryCompletionOnType returns it unchanged with a replace length of zero because
    			// txtAfterSpace is still null; the title stays empty.
    			dataTypes=DbMetadata.getDataTypes(theConnSettings,theConnSettings.getRdbms(),false);
    			if(dataTypes!=null){
    				for(i=0;i<dataTypes.size();++i){
    					dataType=(String)dataTypes.get(i);
    					dataTypeResultItem=new SQLDataTypeResultItem(
    							dataType,SQLStdCompletionQuery.TABLE_COMPLETION,Color.blue);
    					type._list.add(dataTypeResultItem);
    				}
    			}

    			break;
    		}

    	case BUILTIN_FUNC_COMPLETION:
    		{
    			// Fixed entries; like the data type list they are returned as built, with nothing
    			// typed being replaced.
    			title = "Built-In Functions";
    			SQLDataTypeResultItem sqlDataTypeResultItem1 = 
					new SQLDataTypeResultItem("AVG",
							SQLStdCompletionQuery.TABLE_COMPLETION,
							Color.blue);
    			type._list.add(sqlDataTypeResultItem1);
    			SQLDataTypeResultItem sqlDataTypeResultItem2 = 
					new SQLDataTypeResultItem("SUM",
							SQLStdCompletionQuery.TABLE_COMPLETION,
							Color.blue);
    			type._list.add(sqlDataTypeResultItem2);
    			SQLDataTypeResultItem sqlDataTypeResultItem3 = 
					new SQLDataTypeResultItem("ADD",
							SQLStdCompletionQuery.TABLE_COMPLETION,
							Color.blue);
    			type._list.add(sqlDataTypeResultItem3);

    			break;
    		}				

    	case USER_FUNC_COMPLETION:
    		{
    			title = "Procedures & Functions";
    			type._list.add(new SQLDataTypeResultItem("FUNC",
    					SQLStdCompletionQuery.TABLE_COMPLETION, Color.blue));
    			type._list.add(new SQLDataTypeResultItem("PROC",
    					SQLStdCompletionQuery.TABLE_COMPLETION, Color.blue));
    			type._list.add(new SQLDataTypeResultItem("UDFs",
    					SQLStdCompletionQuery.TABLE_COMPLETION, Color.blue));

    			break;
    		}

    	case PARAMETER_COMPLETION:
    		{
    			int caretPosition=component.getCaretPosition();

    			// Splits the whole component text into statements so the one holding the caret can
    			// be located; the same setup is used in the undetermined branch.
    			ScriptGenerator5 parser=new ScriptGenerator5(
    					theConnSettings,true,
    					theConnSettings.isSemicolonSeparatorEnabled(),
    					DbVendorSettings.isSlashSeparatorEnabled(),true,true,true);
    			parser.setOwner(component.getText());
    			ScriptStatement ss=parser.statementAt(caretPosition);
    			if(ss==null)
    				return null;

    			String statementString=ss.text;
    			SqlParsingContext stmtParser=new SqlParsingContext();
    			// ss.startLine is used as a character offset, so the second argument is the caret
    			// position relative to the start of the statement text.
    			stmtParser.setPart(statementString,caretPosition-ss.startLine);

    			boolean isLocalVariable=true;

    			try{
    				isLocalVariable=stmtParser.getDepth()==4?true:false;
    			}catch(Exception e){
    				isLocalVariable=true;
    			}

    			if(stmtParser.isQuoted()){
    				String name=stmtParser.getFunctionName();
    				int index=stmtParser.getIndex();
    			}
    			// No result list is built for parameter completion
    			return null;
    		}

    	case NEW_UNDETERMINED_COMPLETION:
    		{
    			// Default path: parses the statement at the caret, finds any quote still open
    			// before it, picks table or column completion from the parser depth, then walks
    			// back from the caret to find the partial word.
    			int caretPosition=component.getCaretPosition();

    			ScriptGenerator5 parser=new ScriptGenerator5(
    					theConnSettings,true,
    					theConnSettings.isSemicolonSeparatorEnabled(),
    					DbVendorSettings.isSlashSeparatorEnabled(),true,true,true);
    			parser.setOwner(component.getText());
    			ScriptStatement ss=parser.statementAt(caretPosition);
    			if(ss==null)
    				return null;

    			String statementString=ss.text;
    			theStmtParser=new SqlParsingContext();
    			theStmtParser.setPart(statementString,caretPosition-ss.startLine);

    			// Get the text in the component before the caret position
    			int txtBeforeLen=ss.text.length();
    			if(caretPosition<txtBeforeLen)
    				txtBeforeLen=caretPosition;
    			String txtBeforeCaret;
    			try{
    				// A failed read leaves an empty string, so both walk-back loops do nothing and
    				// txtAfterSpace becomes empty.
    				txtBeforeCaret=doc.getText(caretPosition-txtBeforeLen,txtBeforeLen);
    			}catch(Exception e){
    				txtBeforeCaret="";
    			}

    			// Find a quote that is still open at the caret, skipping comments
    			for(int i=0;i<txtBeforeCaret.length();i++){
    				char ch=txtBeforeCaret.charAt(i);
    				switch(ch){
    				case '\n':
    					inLineComment=false;
    					break;
    				case '"':
    				case '\'':
    				case '`':
    					// Any of the three quote characters closes whatever quote is open, not
    					// just a matching one; while inside a comment the position can only become
    					// -1.
    					quotePos=(quotePos==-1 && !inLineComment && !inBlockComment)?i:-1;
    					quoteChar=ch;
    					break;
    				case '*':
    					if(prevChar=='/' && !inLineComment)
    						inBlockComment=true;
    					break;
    				case '-':
    					if(prevChar=='-' && !inBlockComment)
    						inLineComment=true;
    					break;
    				case '/':
    					if(prevChar=='/' && !inBlockComment){
    						inLineComment=true;
    						break;
    					}
    					if(prevChar=='*' && !inLineComment && inBlockComment)
    						inBlockComment=false;
    					break;
    				case '[':
    					// A bracket opens a quoted identifier only when no quote is open, and only
    					// "]" closes it, so quote characters inside the brackets replace the
    					// position.
    					if(quotePos==-1 && !inLineComment && !inBlockComment){
    						quotePos=i;
    						quoteChar=ch;
    					}
    					break;
    				case ']':
    					if(quotePos>-1 && quoteChar=='[' && !inLineComment && !inBlockComment){
    						quotePos=-1;
    						quoteChar=ch;
    					}
    					break;
    				default:
    					break;
    				}
    				prevChar=ch;
    			}

    			// startPos defaults to 0, so when no delimiter is found the whole text before the
    			// caret becomes the typed word.
    			int startPos=0;
    			boolean found=false;
    			boolean inQuotes=false;

    			try{
    				// Parser depth 4 selects table completion and any other depth selects column
    				// completion; an exception from the parser falls back to table completion.
    				completionType=theStmtParser.getDepth()==4?
    						SQLStdCompletionQuery.TABLE_COMPLETION:SQLStdCompletionQuery.COLUMN_COMPLETION;
    			}catch(Exception e){
    				completionType=SQLStdCompletionQuery.TABLE_COMPLETION;
    			}

    			// Walk back from the caret to the start of the word being completed
    			if(completionType==SQLStdCompletionQuery.TABLE_COMPLETION){
    				boolean onlySpaces=true;
    				// tokenEnd is compared with indexes into txtBeforeCaret below to decide
    				// whether a run of spaces still counts as the boundary of the word.
    				int tokenEnd=ss.startLine+(theStmtParser.columnStart()==-1?
    						ss.text.length():theStmtParser.columnStart());
    				// Scanning starts at the open quote when there is one, so the quote character
    				// itself is part of the word. Example: for "SELECT * FROM dbo.Cus" the scan
    				// passes "suC.obd", stops at the space at index 13, and startPos becomes 14,
    				// giving "dbo.Cus".
    				for(int i=quotePos==-1?txtBeforeCaret.length()-1:quotePos;i>=0 && !found;i--){
    					switch(txtBeforeCaret.charAt(i)){
    					case '\t':
    					case '\n':
    					case '(':
    					case '*':
    					case '+':
    					case ',':
    					case '-':
    					case '/':
    					case '=':
    						startPos=i+1;
    						if(!inQuotes)
    							found=true;
    						onlySpaces=false;
    						break;
    					// A space ends the word once a non-space has been seen outside quotes;
    					// trailing spaces right before the caret only end it when the index has
    					// reached tokenEnd.
    					case ' ':
    						startPos=i+1;
    						if(!onlySpaces && !inQuotes){
    							found=true;
    							break;
    						}
    						if(i<=tokenEnd)
    							found=true;
    						break;
    					// Walking backwards, "]" enters a bracketed name and "[" leaves it, while
    					// other quote characters toggle; delimiters inside quotes move startPos
    					// but do not stop the scan.
    					case '"':
    					case '\'':
    					case '`':
    						inQuotes=!inQuotes;
    						onlySpaces=false;
    						break;
    					case '[':
    						inQuotes=false;
    						onlySpaces=false;
    						break;
    					case ']':
    						inQuotes=true;
    						onlySpaces=false;
    						break;
    					default:
    						onlySpaces=false;
    						break;
    					}
    				}
    			}
    			else{
    				// Column completion starts just before any open quote and treats a space as a
    				// plain delimiter, so "SELECT t.\"Col" yields the word t."Col with the quote
    				// kept.
    				for(int i=quotePos==-1?txtBeforeCaret.length()-1:quotePos-1;i>=0 && !found;i--){
    					switch(txtBeforeCaret.charAt(i)){
    					case '\t':
    					case '\n':
    					case ' ':
    					case '(':
    					case '*':
    					case '+':
    					case ',':
    					case '-':
    					case '/':
    					case '=':
    						startPos=i+1;
    						if(!inQuotes)
    							found=true;
    						break;
    					case '"':
    					case '\'':
    					case '`':
    						inQuotes=!inQuotes;
    						break;
    					case '[':
    						inQuotes=false;
    						break;
    					case ']':
    						inQuotes=true;
    						break;
    					default:
    						break;
    					}
    				}
    			}
    			txtBeforeCaret.substring(0,startPos);
    			// txtAfterSpace is the partial word to complete; its length later becomes the
    			// number of characters the chosen item replaces.
    			txtAfterSpace=txtBeforeCaret.substring(startPos);
    			break;
    		}

    	default:
    		break;

    	} // end switch

    	// The data type, built-in and user function branches leave txtAfterSpace and the parser
    	// null; only the undetermined branch sets both.
    	type._type = completionType;
    	type._title = title;
    	type._txtAfterSpace = txtAfterSpace;
    	type._theStmtParser = theStmtParser;
    	return type;
    }
 
    /**
     * Builds the result for a type from queryType. Table and column kinds fill theType._list from
     * cached or freshly loaded metadata; other kinds keep the list already built. Returns null
     * when the document is empty, SQL syntax support is absent, autocomplete is off, the type is
     * null, or no items were found.
     */
    public Result queryCompletionOnType(JTextComponent component, 
    		int offset, SyntaxSupport sup, CompletionType theType)
    {                
        BaseDocument doc = (BaseDocument)component.getDocument();
        if (doc == null || doc.getLength() == 0) 
        	return null;
    	// sup.get is asked for the SQL-specific syntax support; completion needs it, so its
    	// absence ends the call.
    	SQLStdSyntaxSupport sqlSup = (SQLStdSyntaxSupport)sup.get(SQLStdSyntaxSupport.class);
        if( sqlSup == null )
        	return null;        

        //---------------------------------------------------------------------------
        //                          Document Properties
        //---------------------------------------------------------------------------
        boolean includeSchemas        = SQLStdCompletionQuery.getBooleanProperty(doc, INCLUDE_SCHEMAS_TABLECOMPLETION);
        boolean includeTablesColumns  = SQLStdCompletionQuery.getBooleanProperty(doc, INCLUDE_TABLES_COLUMNCOMPLETION);
        boolean fullyQualifyTables	  = SQLStdCompletionQuery.getBooleanProperty(doc, FULLY_QUALIFY_TABLES_COMPLETION);
        boolean fullyQualifyColumns   = SQLStdCompletionQuery.getBooleanProperty(doc, FULLY_QUALIFY_COLUMNS_COMPLETION);
        boolean quoteIdentifyTables   = SQLStdCompletionQuery.getBooleanProperty(doc, QUOTE_IDENTIFY_TABLES);
        boolean quoteIdentifyColumns  = SQLStdCompletionQuery.getBooleanProperty(doc, QUOTE_IDENTIFY_COLUMNS);
        boolean autoComplete          = SQLStdCompletionQuery.getBooleanProperty(doc, AUTOCOMPLETE);
        boolean autoOnAllSchemas      = SQLStdCompletionQuery.getBooleanProperty(doc, AUTOONALLSCHEMAS);
        
        
        if( !autoComplete )return null;
        // queryType returns null when there is nothing to complete
        if( theType == null )return null;

        int completionType = theType._type;
        int start = 0;
        ConnectionProfile	theConnSettings;
		Connection 			conn;
		String				theCurrentDatabase;
		String				theCurrentSchema;
		String				txtAfterSpace;
		SchemaGroup			schemaGroup=null;
		String				schemaName=null;
		String				databaseName=null;
		SchemaGroup			systemSchemaGroup=null;		
		List				l=null;
		String[]			tableNames = null;
		SchemaGroup			linkedSchemaGroup;		
		
		txtAfterSpace=theType._txtAfterSpace;

		theConnSettings = (ConnectionProfile)doc.getProperty("CONNSETTINGS");
		// The live JDBC connection stored on the document is handed to the loaders below whenever
		// a cache misses.
		conn = (Connection)doc.getProperty("CONN");
		theCurrentDatabase = (String)doc.getProperty(CURRENTDATABASE);
		theCurrentSchema = (String)doc.getProperty(CURRENTSCHEMA);

		Map<String,SchemaGroup> objectCache;
	
    	if(completionType==SQLStdCompletionQuery.TABLE_COMPLETION)
    	{
	        StringBuilder name = new StringBuilder();
			StringBuilder schema = new StringBuilder();
			StringBuilder database = new StringBuilder();
			
			// Split the qualified name into its parts
			txtAfterSpace=(qualifyWithSchema(theConnSettings,txtAfterSpace,theCurrentSchema,SQLStdCompletionQuery.TABLE_COMPLETION));
			// After qualifyWithSchema, the typed text is split into name, schema and database; the
			// name becomes the prefix filter.
			NameParser.splitQualifiedName(txtAfterSpace,name,schema,database);
			String name_prefix = name.toString();
			// Without a typed schema the lookup uses "<ALL>" when autocomplete covers all schemas,
			// otherwise the document's current schema; a typed schema also turns off schema
			// entries in the list.
			if(schema.length()<1)
				if(autoOnAllSchemas)
					schemaName="<ALL>";
				else
					schemaName=(String)doc.getProperty("CURRENTSCHEMA");
			else{
				schemaName=schema.toString();
				includeSchemas=false;
			}
			if(database.length()<1)
				databaseName=(String)doc.getProperty("CURRENTDATABASE");
			else
				databaseName=database.toString();

			// Schema groups are cached under "database.schema", for example "sales.DBO" style keys
			// built from the resolved names.
			objectCache=getAutoCompleteCache(doc).getSchemaCache();
			schemaGroup=objectCache.get(databaseName+"."+schemaName);
			// On a miss the tables are listed with the all-schemas switch only for "<ALL>", then
			// synonyms of that schema are merged into the same group.
			if(schemaGroup==null){
				if(autoOnAllSchemas && schemaName.equals("<ALL>"))
					schemaGroup=TableLister.listTables(theConnSettings,
							conn,databaseName,schemaName.toUpperCase(),true);
				else
					schemaGroup=TableLister.listTables(theConnSettings,
							conn,databaseName,schemaName.toUpperCase(),false);
				schemaGroup=SynonymQueries.addSynonyms(schemaGroup,theConnSettings,
						conn,databaseName,schemaName.toUpperCase(),false,autoOnAllSchemas);
			}
			// Public synonyms are loaded once per cache under the "AUTO.PUBLIC" key and then
			// reused for every table completion that uses that cache.
			systemSchemaGroup=objectCache.get("AUTO.PUBLIC");
			if(systemSchemaGroup==null){
				systemSchemaGroup=SynonymQueries.addPublicSynonyms(systemSchemaGroup,
						theConnSettings,conn,databaseName);
				objectCache.put("AUTO.PUBLIC",systemSchemaGroup);
			}

			//Include the cached items only when schemas are requested
			List items = null;
			if(includeSchemas)
				items=getAutoCompleteCache(doc).getItems();

			// A null group ends completion before anything is cached, so the next call retries the
			// load.
			if(schemaGroup==null)
				return null;
			objectCache.put(databaseName+"."+schemaName,schemaGroup);
			theType._title = schemaName;

			// Candidates in order: tables, other objects of the schema, public synonyms, then the
			// cached items when schema entries are included.
			List list=new ArrayList();
			list.addAll(schemaGroup.getTables());
			list.addAll(schemaGroup.getObjects());
			list.addAll(systemSchemaGroup.getObjects());
			
			if(items!=null)
				list.addAll(items);
			Object item;
			
			for(Iterator it=list.iterator();it.hasNext();){
				int objectType;
				item=it.next();
				// Item kinds passed to the result items: 3 for synonyms, 4 for schemas, 2 for
				// views and TABLE_COMPLETION for anything else.
				if(item instanceof SynonymInfo) 
				{
					objectType=3;
				}
				else if(item instanceof SchemaGroup){
					objectType=4;					
					//Schemas are matched on the schema name
					SchemaGroup group=(SchemaGroup)item;
					// Schemas are filtered by a case-insensitive prefix match on their name; a
					// blank prefix keeps every schema.
					if(name_prefix.trim().length()>0 && 
							!group._name.toUpperCase().startsWith(name_prefix.toUpperCase()))
						continue;
					type_add:
					theType._list.add(new SQLSchemaResultItem(group,objectType,Color.blue));
					continue;
				}
				else if(item instanceof ViewEntry)
					objectType=2;
				else
					objectType=SQLStdCompletionQuery.TABLE_COMPLETION;
				// Every non-schema candidate is cast to TableInfo2, so synonyms, views and the
				// other objects must be of that type or the cast throws.
				TableInfo2 tab=(TableInfo2)item;
				// Case-insensitive prefix test: prefix "cu" keeps "Customers" and drops "Orders";
				// a blank prefix keeps all.
				if(name_prefix.trim().length()>0 && 
						!tab._name.toUpperCase().startsWith(name_prefix.toUpperCase()))
					continue;
				theType._list.add(new SQLTableResultItem(tab,objectType,Color.blue,
						getObjectCompletionOpenQuoteIdentifier(doc),
						getObjectCompletionCloseQuoteIdentifier(doc)));
			}                            
    	}
    	else if(completionType==SQLStdCompletionQuery.COLUMN_COMPLETION)
    	{
			StringBuilder 	name;
			StringBuilder 	schema;
			StringBuilder 	table;
			StringBuilder 	database;
			table = new StringBuilder();
			
			// Split the column text into column, table, schema and database
			name = new StringBuilder();
			schema = new StringBuilder();
			database = new StringBuilder();
			// The column text is split from the right into column, table, schema and database, so
			// "dbo.Orders.Id" gives column "Id", table "Orders" and schema "dbo".
			NameParser.splitFourParts(
					qualifyWithSchema(theConnSettings,txtAfterSpace,theCurrentSchema,SQLStdCompletionQuery.COLUMN_COMPLETION),
					name,table,schema,database);        			
			String table_name = table.toString();
			String column_name= name.toString();        			
			// A typed schema or database replaces the document's current one for the rest of
			// column completion.
			if(schema.length()>0)
				theCurrentSchema=schema.toString();
			if(database.length()>0)
				theCurrentDatabase=database.toString();

			objectCache=getAutoCompleteCache(doc).getSchemaCache();
			schemaGroup=objectCache.get(theCurrentDatabase+"."+theCurrentSchema);
			// A miss loads the group for use in the fallbacks below.
			if(schemaGroup==null){
				schemaGroup=TableLister.listTables(theConnSettings,conn,
						theCurrentDatabase,theCurrentSchema.toUpperCase(),autoOnAllSchemas);
				schemaGroup=SynonymQueries.addSynonyms(schemaGroup,theConnSettings,
						conn,theCurrentDatabase,theCurrentSchema,false,autoOnAllSchemas);
			}

			//look through the cache to find previous querried tables
			Map<String,TableInfo2> tabCache=getAutoCompleteCache(doc).getTableCache();

			// With more than one dot the typed text already names its table fully, so the whole
			// qualified text becomes the only table name to match.
			if(TextUtils.countChar(txtAfterSpace,'.')>1){
				tableNames=new String[]{
						qualifyWithSchema(theConnSettings,txtAfterSpace,theCurrentSchema,
								SQLStdCompletionQuery.COLUMN_COMPLETION)
				};            				
			}
			else{
				// Otherwise the parser turns the typed table part into candidate names, each
				// qualified and given a trailing dot so splitFourParts reads it as a table with an
				// empty column.
				tableNames=theType._theStmtParser.resolveParts(table_name);
				for(int index=0;index<tableNames.length;index++){				
					table=new StringBuilder();
					table.append(
							qualifyWithSchema(theConnSettings,tableNames[index],theCurrentSchema,
									SQLStdCompletionQuery.TABLE_COMPLETION));
					if(table.length()>0)
						table.append('.');
					tableNames[index]=table.toString();
				}
			}

			// One resolved name titles the popup with that name; any other count uses the generic
			// title.
			if(tableNames!=null && tableNames.length==1)
				theType._title=tableNames[0]; 
			else
				theType._title=SQLStdCompletionQuery.CURRENT_TABLE_COLUMN_TITLE; 

			TableInfo2 tab;
			// Goes through each table reference the parser found in the statement and keeps only
			// those that match the typed table names.
			l=theType._theStmtParser.getParts();
			for(int i=0;i<l.size();i++)
			{
				String allTabs=(String)l.get(i);
				schemaName=theCurrentSchema;
				databaseName=theCurrentDatabase;
				boolean match=true;
				
				StringBuilder part_table = new StringBuilder();
				StringBuilder part_schema = new StringBuilder();
				StringBuilder part_database = new StringBuilder();
				NameParser.splitQualifiedName(
						qualifyWithSchema(theConnSettings,allTabs,schemaName,SQLStdCompletionQuery.TABLE_COMPLETION),
						part_table,part_schema,part_database);
				
				// One empty name means no table was typed, so every reference matches; an empty
				// array also leaves match true.
				if((tableNames!=null && tableNames.length==1 && tableNames[0].length()==0))
					match=true;
				else if(tableNames!=null && tableNames.length>0)
				{
					match=false;
					for(int ii=0;ii<tableNames.length;ii++)
					{
						if(tableNames[ii]==null || tableNames[ii].length()<=0)
							continue;
						StringBuilder token_table = new StringBuilder();
						StringBuilder token_schema = new StringBuilder();
						StringBuilder token_database = new StringBuilder();
						NameParser.splitFourParts(tableNames[ii], new StringBuilder(), token_table,
								token_schema, token_database);
						// Table names must be equal ignoring case, while an empty schema or
						// database in the typed name matches any value; "Orders." therefore
						// matches the reference "dbo.Orders".
						if(token_table.toString().equalsIgnoreCase(part_table.toString())
								&& (TextUtils.isEmpty(token_schema.toString())
								|| token_schema.toString().equalsIgnoreCase(part_schema.toString()))
								&& (TextUtils.isEmpty(token_database.toString())
								|| token_database.toString().equalsIgnoreCase(part_database.toString())))
							match=true;
					}
				}

				if(!match)
					continue;

				table=new StringBuilder();
				schema=new StringBuilder();
				database=new StringBuilder();
				
				NameParser.splitQualifiedName(
						qualifyWithSchema(theConnSettings,allTabs,schemaName,SQLStdCompletionQuery.TABLE_COMPLETION),
						table,schema,database);
				
				String tabName=table.toString();
				if(schema.length()>0)
					schemaName=schema.toString();
				if(database.length()>0)
					databaseName=database.toString();

				// Column metadata is cached per "database.schema.table" in the table cache and
				// loaded only on a miss.
				tab=tabCache.get(databaseName+"."+schemaName+"."+tabName);
				if(tab==null){
					tab=ColumnLoader.getColumns2(theConnSettings,conn,
							databaseName,schemaName,tabName,autoOnAllSchemas);
					// If the load fails, SQL Server and Sybase ASE retry under "dbo" and
					// PostgreSQL, when the version check passes, retries under "public"; the
					// changed schema name is also used in the cache key below.
					if(tab==null){
						if(theConnSettings.isSqlServer() || 
								theConnSettings.isSybaseAse()){
							if(!schemaName.equals("dbo")){
								schemaName="dbo";
								tab=ColumnLoader.getColumns2(theConnSettings,conn,
										databaseName,schemaName,tabName,false);
							}
						}
						else if(theConnSettings.isPostgres() && 
								theConnSettings.isPostgresVersion(4,
										ConnectionProfile.VERSION_7_3))
							if(!schemaName.equalsIgnoreCase("public")){
								schemaName="public";
								tab=ColumnLoader.getColumns2(theConnSettings,conn,
										databaseName,schemaName,tabName,false);
							}
					}
					// Last fallbacks: the object list of the schema group, then the PUBLIC
					// synonyms filtered by this table name.
					if(tab==null)
						tab=schemaGroup.findObject(tabName);
					if(tab==null){
						tab=SynonymQueries.addSynonymsFiltered(null, theConnSettings, conn,
								databaseName, "PUBLIC",tabName,false,false,autoOnAllSchemas).findObject(tabName);
					}						
				}
				if(tab!=null){
					//Resolve a synonym to the table it points to
					if(tab instanceof SynonymInfo){
						SynonymInfo synObj=(SynonymInfo)tab;
						// The synonym's target owner is looked up in the schema cache first; on a
						// miss its tables and synonyms are loaded and stored.
						linkedSchemaGroup=objectCache.get(databaseName+"."+synObj.targetOwner);
						if(linkedSchemaGroup==null){
							linkedSchemaGroup=TableLister.listTables(
									theConnSettings,conn,databaseName,synObj.targetOwner.toUpperCase(),autoOnAllSchemas);
							linkedSchemaGroup=SynonymQueries.addSynonyms(linkedSchemaGroup,theConnSettings,
									conn,databaseName,synObj.targetOwner,false,autoOnAllSchemas);
							objectCache.put(schemaName+"."+"."+synObj.targetOwner,linkedSchemaGroup);							
						}
						// The synonym is replaced by its target table, whose columns are then
						// loaded using the target's own schema and name.
						tab=linkedSchemaGroup.findTable(synObj.targetName);
						if(tab!=null)
							tab=ColumnLoader.getColumns2(
									theConnSettings,conn,databaseName,tab._schema,tab._name,false);
					} 
					if(tab!=null)
					{
						// The resolved table is cached under the name the user referenced, so a
						// synonym is resolved only once per cache.
						tabCache.put(databaseName+"."+schemaName+"."+tabName,tab);
						ArrayList columns = tab.getColumns();
						for(int k=0;k<columns.size();k++) {
							TableColumn2 tc = (TableColumn2)columns.get(k);
							// Columns are filtered by a case-insensitive prefix of the typed
							// column name; an empty name adds every column.
							if(column_name.length()>0) {
								if(tc._name.toUpperCase().startsWith(column_name.toUpperCase()))
									theType._list.add(
											new SQLColumnResultItem(theConnSettings,tc,tabName,Color.blue,
													getColumnCompletionOpenQuoteIdentifier(doc),getColumnCompletionCloseQuoteIdentifier(doc)));							
							} else
								theType._list.add(new SQLColumnResultItem(theConnSettings,tc,tabName,Color.blue,
										getColumnCompletionOpenQuoteIdentifier(doc),getColumnCompletionCloseQuoteIdentifier(doc)));
						}
					}
				}
			}    			    			
    	}    			
    	
        // The result replaces the typed word: with the caret at offset 120 and txtAfterSpace
        // "dbo.Cus", start is 113 and 7 characters are replaced.
        int replaceLength = theType._txtAfterSpace == null ? 0 : theType._txtAfterSpace.length();
        start = offset - replaceLength;

        if(theType._list == null || theType._list.size()<1)
            return null;
		return new DefaultResult(component, theType._title, theType._list, start, replaceLength);
   }    
    
    
	
    /**
     * Reads a document property as a boolean, treating a missing property as false; the value must
     * be a Boolean or the cast throws.
     */
    private final static boolean getBooleanProperty(BaseDocument doc, 
    		String propertyName) 
	{
    	Boolean 	property = (Boolean)doc.getProperty(propertyName);
    	
    	if (property == null)
    		return false;
    	else
    		return property.booleanValue();
	}
	
	/**
	 * For MySQL, inserts the current schema after the first segment when the text has exactly one
	 * dot for tables or two for columns: "sales.Cu" with schema "dbo" becomes "sales.dbo.Cu". For
	 * Informix, colons become dots; other databases get the text unchanged.
	 */
	String qualifyWithSchema(ConnectionProfile theConnSettings, 
			String completionText, String theCurrentSchema,int completionType)
	{
		if(theConnSettings.isMySql())
		{
			int index = -1;
			if(completionType == TABLE_COMPLETION && 
					TextUtils.countChar(completionText,'.')==1){
				index = completionText.indexOf('.');
			} else if(completionType==COLUMN_COMPLETION && 
					TextUtils.countChar(completionText,'.')==2)
				index=completionText.indexOf('.');

			if(index!=-1){
				return completionText.substring(0,index)+'.'+theCurrentSchema+
						completionText.substring(index);
			}
		} else if (theConnSettings.isInformix()){
			return completionText.replace(':','.');
		}
		return completionText;
	}
	
	/**
	 * Returns the cache used for this document, creating and registering a new one when none
	 * exists: per connection profile file path when the global option is on, otherwise stored on
	 * the document itself.
	 */
	private static AutoCompleteCache getAutoCompleteCache(Document doc)
	{
		AutoCompleteCache cache;
		if (OptionSettings.getPropertyBool("completion.globalcache", false))
		{	
			ConnectionProfile profile = (ConnectionProfile)doc.getProperty("CONNSETTINGS");
			cache = autoCompleteCacheByConnection.get(profile.getFilePath());
			if( cache == null ){
				cache = new AutoCompleteCache();
				autoCompleteCacheByConnection.put(profile.getFilePath(), cache);
			}
		}else{
			cache = (AutoCompleteCache)doc.getProperty("AUTOCOMPLETECACHE");
			if( cache == null ){
				cache = new AutoCompleteCache();
				doc.putProperty("AUTOCOMPLETECACHE",cache);
			}
		}
		return cache;
	}
	
	/**
	 * Clears only the cache stored on the document and creates none, so it does not touch the
	 * shared per-connection cache.
	 */
	public static void refreshDocumentCache(Document doc)
	{
		AutoCompleteCache cache = (AutoCompleteCache)doc.getProperty("AUTOCOMPLETECACHE");
		if( cache != null ){
			cache.clearAll();
		}
	}

        
    /**
     * Clears whichever cache getAutoCompleteCache selects for the current option, creating it
     * first if needed.
     */
    public static void refreshAutoCompleteCache(Document doc)
    {
		getAutoCompleteCache(doc).clearAll();
	} 
	
	/**
	 * Quote strings stored on the document for wrapping object names in table completion; a null
	 * document or a missing property gives an empty string.
	 */
	public String getObjectCompletionOpenQuoteIdentifier(Document doc) 
	{		
		if( doc == null )
			return "";
		String value=(String)doc.getProperty("OBJECT_OPEN_QUOTE_IDENTIFIER");
		if(value==null)
			value="";
		return value;
	}
	public String getObjectCompletionCloseQuoteIdentifier(Document doc){
		if( doc == null )
			return "";
		String value=(String)doc.getProperty("OBJECT_CLOSE_QUOTE_IDENTIFIER");
		if(value==null)
			value="";
		return value;
	}
	/**
	 * Same lookup for the quote strings wrapped around column names in column completion.
	 */
	public String getColumnCompletionOpenQuoteIdentifier(Document doc) {
		if( doc == null )
			return "";
		String value=(String)doc.getProperty("COLUMN_OPEN_QUOTE_IDENTIFIER");
		if(value==null)
			value="";
		return value;
	}
	public String getColumnCompletionCloseQuoteIdentifier(Document doc) {
		if( doc == null )
			return "";
		String value=(String)doc.getProperty("COLUMN_CLOSE_QUOTE_IDENTIFIER");
		if(value==null)
			value="";
		return value;
	}
}
