/*
 * Maps database identifiers to MIME types and to editor kits, and is itself the plain SQL kit used
 * when nothing more specific is picked. getMimeType turns an identifier into a MIME type,
 * createKit turns an identifier straight into a new kit, and createKitByMimeType turns a MIME type
 * back into a kit. Each factory tests its argument with a chain of exact, case-sensitive equals
 * calls, so a null argument throws NullPointerException. Their fallbacks differ: unknown
 * identifiers give "text/sql-generic" from getMimeType but a plain SQLStdKit from createKit.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.sql.SQLStdSettingsInitializer;

import javax.swing.text.Document;

import org.netbeans.editor.Settings;
import org.netbeans.editor.ext.ExtKit;
import org.netbeans.modules.editor.NbEditorDocument;

/**
 * The plainest support for SQL
 *
 */
public class SQLStdKit extends ExtKit {
  
  
  /** MIME type for SQL documents */ 
  public static final String PLAIN_MIME_TYPE = "text/sql"; //NOI18N
  
  /** MIME type for SQL documents */ 
  public static final String MIME_TYPE = "text/sql"; //NOI18N
  
  /**
   * Action name for action doing autoindent and insertion of break
   * after the current caret position
   */
  public static final String shiftInsertBreakAction = "shift-insert-break";
  
  /**
   * Static, so one value is shared by every instance; each constructor overwrites it, and the most
   * recently built kit's value is what remains.
   */
  private static String _rdbms;
  /**
   * Initialize the class with the default settings
   * instead of the defaults that would otherwise be taken
   * from this class's superclass.
   */
  static {
    // Runs once when the class loads and registers the settings initializer keyed on this class,
    // so the settings are in place before any instance is built.
    Settings.addInitializer(new SQLStdSettingsInitializer(SQLStdKit.class));;
  }
  
  /** Creates a new instance of SQLKit */
  public SQLStdKit() {    
    // The no-argument constructor records "GENERIC" as the database identifier.
    _rdbms = "GENERIC";
  }
  
  /**
   * Stores the given identifier in the shared static field, replacing whatever an earlier instance
   * set.
   */
  public SQLStdKit(String rdbms) {    
    _rdbms = rdbms;
  }
  

  /** Return content type */
  public String getContentType() {
    // PLAIN_MIME_TYPE and MIME_TYPE hold the same string, so either constant gives "text/sql".
    return PLAIN_MIME_TYPE;
  }
  
  /** Create instance of a document for this kit */
  public Document createDefaultDocument() {
    // Passes the runtime class rather than SQLStdKit.class, so a document made by a subclass is
    // tied to that subclass.
    return new NbEditorDocument(this.getClass());
  }

  /**
   * For example, "ORACLE9I_OCI" fails the first three tests, matches the fourth and returns
   * SQLOracleKit.MIME_TYPE, "text/sql-oracle"; "oracle9i" matches nothing because the comparison
   * is case-sensitive.
   */
  public static String getMimeType(String rdbms) {
	  if(rdbms.equals("ORACLE8I")){
		  return SQLOracleKit.MIME_TYPE;
	  } else if (rdbms.equals("ORACLE8I_OCI")) {
		  return SQLOracleKit.MIME_TYPE;
	  } else if (rdbms.equals("ORACLE9I")) {
		  return SQLOracleKit.MIME_TYPE;
	  } else if (rdbms.equals("ORACLE9I_OCI")) {
		  return SQLOracleKit.MIME_TYPE;
	  } else if (rdbms.equals("MSSQLSERVER2000")) {
		  return SQLSQLServerKit.MIME_TYPE;
	  } else if (rdbms.equals("MSSQLSERVER7")) {
		  return SQLSQLServerKit.MIME_TYPE;
	  } else if (rdbms.equals("MSSQLSERVER2000_ODBC")) {
		  return SQLSQLServerKit.MIME_TYPE;
	  } else if (rdbms.equals("MSSQLSERVER7_ODBC")) {
		  return SQLSQLServerKit.MIME_TYPE;
	  } else if (rdbms.equals("SYBASEASE125")) {
		  return SQLSybaseKit.MIME_TYPE;
	  } else if (rdbms.equals("SYBASEASE125_TDS55")) {
		  return SQLSybaseKit.MIME_TYPE;
	  } else if (rdbms.equals("SYBASEANYWHERE8")) {
		  return SQLSyAnyKit.MIME_TYPE;
	  } else if (rdbms.equals("SYBASEIQ")) {
		  return SQLSyAnyKit.MIME_TYPE;	
	  } else if (rdbms.equals("DB2ZOS")) {
		  // The DB2, IDS, MySQL, Derby and generic types are written as literal strings, and
		  // createKitByMimeType tests the same literals.
		  return "text/sql-db2zos";	
	  } else if (rdbms.equals("DB2ISERIES")) {
		  return "text/sql-db2i";
	  } else if ( rdbms.equals("DB2UDB72")) {
		  return "text/sql-db2";
	  } else if ( rdbms.equals("DB2UDB81")) {
		  return "text/sql-db2";
	  } else if ( rdbms.equals("TERADATA")) {
		  return SQLTeradataKit.MIME_TYPE;
	  }  else if ( rdbms.equals("NCLUSTER")) {
		  return SQLnClusterKit.MIME_TYPE;
	  } else if ( rdbms.equals("IDS93")) {
		  return "text/sql-ids";
	  } else if ( rdbms.equals("IDS93_ODBC")) {
		  return "text/sql-ids";
	  } else if ( rdbms.equals("MYSQL")) {
		  return "text/sql-mysql";
	  } else if ( rdbms.equals("APACHEDERBY")) {
		  return "text/sql-derby";
	  } else if ( rdbms.equals("POSTGRESQL")) {
		  return SQLPostgreSQLKit.MIME_TYPE;
	  } else if ( rdbms.equals("GENERICJDBC")) {
		  return "text/sql-generic";		
	  } else if ( rdbms.equals("GENERICODBC")) {
		  return "text/sql-generic";
	  } else{	  
		  // Any identifier not listed, including an empty string, ends here with the generic type.
		  return "text/sql-generic";
	  }
  }
  
  /**
   * Builds a new kit on every call. For example, "MSSQLSERVER7_ODBC" reaches its branch and yields
   * a fresh SQLSQLServerKit whose content type is "text/sql-sqlserver".
   */
  public static ExtKit createKit(String rdbms) {
	  if(rdbms.equals("ORACLE8I")){
		  return new SQLOracleKit();
	  } else if (rdbms.equals("ORACLE8I_OCI")) {
		  return new SQLOracleKit();
	  } else if (rdbms.equals("ORACLE9I")) {
		  return new SQLOracleKit();
	  } else if (rdbms.equals("ORACLE9I_OCI")) {
		  return new SQLOracleKit();
	  } else if (rdbms.equals("MSSQLSERVER2000")) {
		  return new SQLSQLServerKit();
	  } else if (rdbms.equals("MSSQLSERVER7")) {
		  return new SQLSQLServerKit();
	  } else if (rdbms.equals("MSSQLSERVER2000_ODBC")) {
		  return new SQLSQLServerKit();
	  } else if (rdbms.equals("MSSQLSERVER7_ODBC")) {
		  return new SQLSQLServerKit();		
	  } else if (rdbms.equals("SYBASEASE125")) {
		  return new SQLSybaseKit();
	  } else if (rdbms.equals("SYBASEASE125_TDS55")) {
		  return new SQLSybaseKit();
	  } else if (rdbms.equals("SYBASEANYWHERE8")) {
		  return new SQLSyAnyKit();
	  } else if (rdbms.equals("SYBASEIQ")) {
		  return new SQLSyAnyKit();	
	  } else if (rdbms.equals("DB2ISERIES")) {
		  return new SQLDB2iKit();
	  } else if ( rdbms.equals("DB2UDB72")) {
		  return new SQLDB2Kit();
	  } else if ( rdbms.equals("DB2UDB81")) {
		  return new SQLDB2Kit();
	  } else if ( rdbms.equals("IDS93")) {
		  return new SQLIDSKit();
	  } else if ( rdbms.equals("IDS93_ODBC")) {
		  return new SQLIDSKit();
	  } else if ( rdbms.equals("MYSQL")) {
		  return new SQLMySQLKit();
	  } else if ( rdbms.equals("APACHEDERBY")) {
		  return new SQLDerbyKit();
	  } else if ( rdbms.equals("POSTGRESQL")) {
		  return new SQLPostgreSQLKit();
	  } else if ( rdbms.equals("GENERICJDBC")) {
		  return new SQLGenericKit();		
	  } else if ( rdbms.equals("GENERICODBC")) {
		  return new SQLGenericKit();
	  } else{	  
		  // The fallback kit reports "text/sql", not the "text/sql-generic" that getMimeType
		  // returns for the same identifier.
		  return new SQLStdKit();
	  }
  }
  
  /**
   * For example, "text/sql-postgressql" equals SQLPostgreSQLKit.MIME_TYPE and returns a new
   * SQLPostgreSQLKit; a type with different case or extra spaces matches nothing and falls through
   * to a plain SQLStdKit.
   */
  public static  ExtKit createKitByMimeType(String mimeType) {
	  if(mimeType.equals(SQLOracleKit.MIME_TYPE)){
		  return new SQLOracleKit();
	  } else if (mimeType.equals(SQLSQLServerKit.MIME_TYPE)) {
		  return new SQLSQLServerKit();
	  } else if (mimeType.equals(SQLSybaseKit.MIME_TYPE)) {
		  return new SQLSybaseKit();
	  } else if (mimeType.equals(SQLSyAnyKit.MIME_TYPE)) {
		  return new SQLSyAnyKit();
	  } else if (mimeType.equals("text/sql-db2i")) {
		  return new SQLDB2iKit();	
	  } else if (mimeType.equals("text/sql-db2zos")) {
		  return new SQLDB2zOSKit();
	  } else if ( mimeType.equals("text/sql-db2")) {
		  return new SQLDB2Kit();
	  } else if ( mimeType.equals(SQLTeradataKit.MIME_TYPE)) {
		  return new SQLTeradataKit();
	  } else if ( mimeType.equals(SQLnClusterKit.MIME_TYPE)) {
		  return new SQLnClusterKit();
	  } else if ( mimeType.equals("text/sql-ids")) {
		  return new SQLIDSKit();
	  } else if ( mimeType.equals("text/sql-mysql")) {
		  return new SQLMySQLKit();
	  } else if ( mimeType.equals("text/sql-derby")) {
		  return new SQLDerbyKit();
	  } else if ( mimeType.equals(SQLPostgreSQLKit.MIME_TYPE)) {
		  return new SQLPostgreSQLKit();		
	  } else if ( mimeType.equals("text/sql-generic")) {
		  return new SQLGenericKit();
	  } else if( mimeType.equals(PLAIN_MIME_TYPE) ) {  
		  return new SQLStdKit();
	  } else {
		  return new SQLStdKit();
	  }
  }
  
  
  
}
