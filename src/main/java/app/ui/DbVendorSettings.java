/*
 * Resolves per-vendor database behaviour from stored settings: identifier quote characters,
 * several boolean feature switches, explain-table options and raw vendor properties. Most methods
 * map the profile's rdbms code to a vendor prefix through an if/else chain. They then build a
 * "<prefix>.<setting>" key and read it from ProductSettings.getInstance2().readProperties() with a
 * default chosen per vendor, so an unset key still gives vendor-specific behaviour. The
 * explain-table methods read OptionSettings instead and only answer for DB2 LUW or Oracle
 * profiles. The class keeps no state of its own, and every method is static.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.property.QuoteIdentifierProperty;

import java.util.Enumeration;
import java.util.Properties;

/**
 * All members are static, so instances of this class carry nothing.
 */
public class DbVendorSettings
{
  /**
   * This is the same text that getVendorProperty returns for an unset key, so callers can compare
   * that result against this constant to detect that no value is stored.
   */
  public static final String DEFAULT_VALUE = "[Default]";
  public static final String NONE_VALUE = "[None]";
  public static final String NULL_VALUE = "(null)";
  
  /**
   * Appends the opening quote to leftIdent and the closing quote to rightIdent. Vendors are
   * detected by profile checks, not by the rdbms code. Teradata and nCluster appear only here,
   * so they have no keys in the other mappings. The first matching branch wins, so reordering can
   * change which key a profile reads.
   */
  public static void appendQuoteIdentifier(ConnectionProfile cp, StringBuilder leftIdent, StringBuilder rightIdent)
  {
    // If no branch matches, key stays empty and def stays NONE, so the lookup below runs with an
    // empty key and, unless a value is stored under it, nothing is appended.
    String key = "";
    QuoteIdentifierProperty def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    
    // The two DB2 LUW tests cover versions up to 7.0 and from 8.1 upward. A LUW version strictly
    // between them matches neither test and falls through to the remaining branches.
    if (cp.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
      key = "db2_72.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
      key = "db2_81.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isDb2iSeries()) {
      key = "db2i.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isDb2Zos()) {
      key = "db2zos.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
      key = "sql7.quoteidentifier";
      def = QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER;
    }
    else if (cp.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
      key = "sql2000.quoteidentifier";
      def = QuoteIdentifierProperty.BRACKET_IDENTIFIER;
    }
    else if (cp.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
      key = "oracle8i.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
      key = "oracle9i.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isSybaseAse()) {
      key = "sybase12_5.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isSybaseAnywhere()) {
      key = "sybaseanywhere8.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isSybaseIq()) {
      key = "sybaseiq.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isInformix()) {
      key = "ids93.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isMySql()) {
      key = "mysql.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isPostgres()) {
      key = "postgres.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isTeradata()) {
      key = "teradata.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }    
    else if (cp.isNCluster()) {
      key = "ncluster.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isDerby()) {
      key = "derby.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    else if (cp.isGenericConnection())
    {
      key = "genericjdbc.quoteidentifier";
      def = QuoteIdentifierProperty.NONE_IDENTIFIER;
    }
    
    // A stored setting, if present, overrides def; def only decides the result when nothing is
    // stored under key.
    QuoteIdentifierProperty prop = QuoteIdentifierProperty.getProperty(key, def);
    
    // The characters are appended, not assigned, so the builders keep any text they already held.
    // A NONE result, or any value other than the three handled below, leaves both builders
    // unchanged.
    if (!prop.equals(QuoteIdentifierProperty.NONE_IDENTIFIER)) {
      if (prop.equals(QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER)) {
        leftIdent.append("\"");
        rightIdent.append("\"");
      }
      else if (prop.equals(QuoteIdentifierProperty.BRACKET_IDENTIFIER)) {
        leftIdent.append("[");
        rightIdent.append("]");
      }
      else if (prop.equals(QuoteIdentifierProperty.BACKTICK_IDENTIFIER)) {
        leftIdent.append("`");
        rightIdent.append("`");
      }
    }
  }
  
  /**
   * Maps the profile's rdbms code to a "<vendor>.qualifyobject" key. The ODBC, OCI and
   * TDS55 variants share their base vendor's key. getRdbms() must not be null, because equals
   * is called on it. Only the exact stored value "true" counts as enabled.
   */
  public static boolean isQualifyObjectSupported(ConnectionProfile cp)
  {
    String vendor = cp.getRdbms();
    String key = "";
    // An unmatched code leaves both key and defVal empty for the final lookup.
    String defVal = "";
    
    // Codes are compared with case-sensitive equals, so a lowercase code such as "mysql" matches
    // no branch.
    if (vendor.equals("DB2UDB72")) {
      key = "db2_72.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("MYSQL")) {
      // MySQL is the only vendor whose qualification default is false.
      key = "mysql.qualifyobject";
      defVal = "false";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres.qualifyobject";
      defVal = "true";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby.qualifyobject";
      defVal = "true";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC")))
    {
      // GENERICJDBC and GENERICODBC share the genericjdbc key, so one setting covers both
      // connection kinds.
      key = "genericjdbc.qualifyobject";
      defVal = "true";
    }
    
    // An unknown code reads an empty key with an empty default, which gives false unless "true" is
    // stored under that key. Any stored text other than exactly "true", such as "TRUE", also gives
    // false.
    if (ProductSettings.getInstance2().readProperties().getProperty(key, defVal).equals("true")) {
      return true;
    }
    return false;
  }
  
  /**
   * Delegates to the string form, so callers that only hold an rdbms code can get the same answer.
   */
  public static boolean isBbsscSupported(ConnectionProfile cp)
  {
    String vendor = cp.getRdbms();
    return isBbsscSupportedForKey(vendor);
  }
  
  /**
   * Takes an rdbms code such as "ORACLE9I_OCI", not a settings key, and reads "<vendor>.bbssc".
   * Unset keys default to true for the sql7, sql2000, oracle8i, oracle9i, sybase12_5,
   * sybaseanywhere8, sybaseiq and ids93 prefixes. They default to false for db2_72, db2_81, db2i,
   * mysql, postgres, derby and genericjdbc. A null code throws NullPointerException at the first
   * equals.
   */
  public static boolean isBbsscSupportedForKey(String vendor)
  {
    String key = "";
    String defVal = "";
    
    if (vendor.equals("DB2UDB72")) {
      key = "db2_72.bbssc";
      defVal = "false";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81.bbssc";
      defVal = "false";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i.bbssc";
      defVal = "false";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7.bbssc";
      defVal = "true";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000.bbssc";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i.bbssc";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i.bbssc";
      defVal = "true";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5.bbssc";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8.bbssc";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq.bbssc";
      defVal = "true";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93.bbssc";
      defVal = "true";
    }
    else if (vendor.equals("MYSQL")) {
      key = "mysql.bbssc";
      defVal = "false";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres.bbssc";
      defVal = "false";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby.bbssc";
      defVal = "false";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC")))
    {
      key = "genericjdbc.bbssc";
      defVal = "false";
    }
    
    // This uses the same exact "true" test as the qualification check, so an unknown code reads
    // the empty key and gives false unless that key holds "true".
    if (ProductSettings.getInstance2().readProperties().getProperty(key, defVal).equals("true")) {
      return true;
    }
    return false;
  }
  
  /**
   * Delegates to the string form in the same way as isBbsscSupported.
   */
  public static boolean isSsscSupported(ConnectionProfile cp)
  {
    String vendor = cp.getRdbms();
    return isSsscSupportedForKey(vendor);
  }
  
  /**
   * Reads keys ending in ".ssssc". Unset keys default to true only for the sybaseanywhere8 and
   * sybaseiq prefixes; every other mapped vendor, and any unknown code, defaults to false.
   */
  public static boolean isSsscSupportedForKey(String vendor)
  {
    String key = "";
    String defVal = "";
    
    if (vendor.equals("DB2UDB72")) {
      key = "db2_72.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8.ssssc";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq.ssssc";
      defVal = "true";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("MYSQL")) {
      key = "mysql.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres.ssssc";
      defVal = "false";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby.ssssc";
      defVal = "false";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC")))
    {
      key = "genericjdbc.ssssc";
      defVal = "false";
    }
    
    if (ProductSettings.getInstance2().readProperties().getProperty(key, defVal).equals("true")) {
      return true;
    }
    return false;
  }
  
  public static boolean isDdsscSupported(ConnectionProfile cp)
  {
    String vendor = cp.getRdbms();
    return isDdsscSupportedForKey(vendor);
  }
  
  /**
   * Reads keys ending in ".ddssc". Unset keys default to false for mysql, postgres and
   * genericjdbc, and to true for every other mapped vendor, derby included. For the db2 and derby
   * prefixes this is the opposite of the bbssc defaults.
   */
  public static boolean isDdsscSupportedForKey(String vendor)
  {
    String key = "";
    String defVal = "";
    
    if (vendor.equals("DB2UDB72")) {
      key = "db2_72.ddssc";
      defVal = "true";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81.ddssc";
      defVal = "true";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5.ddssc";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8.ddssc";
      defVal = "true";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93.ddssc";
      defVal = "true";
    }
    else if (vendor.equals("MYSQL")) {
      key = "mysql.ddssc";
      defVal = "false";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres.ddssc";
      defVal = "false";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby.ddssc";
      defVal = "true";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC")))
    {
      key = "genericjdbc.ddssc";
      defVal = "false";
    }
    
    if (ProductSettings.getInstance2().readProperties().getProperty(key, defVal).equals("true")) {
      return true;
    }
    return false;
  }
  
  /**
   * Both options are read before the vendor is known, and DB2 LUW is tested before Oracle. Both
   * options default to true, so an unconfigured DB2 LUW or Oracle profile creates the table. Any
   * other vendor gets false whatever the settings say.
   */
  public static boolean shouldCreateExplainTable(ConnectionProfile cp)
  {
    boolean createOracle = OptionSettings.getPropertyBool("explain.oracle.createexplaintable", true);
    boolean createDb2 = OptionSettings.getPropertyBool("explain.db2.createexplaintable", true);
    if (cp.isDb2Luw()) {
      return createDb2;
    }
    if (cp.isOracle()) {
      return createOracle;
    }
    return false;
  }
  
  /**
   * The defaults differ here. Oracle drops the table unless configured otherwise, and DB2 LUW
   * keeps it unless configured otherwise. Other vendors always get false.
   */
  public static boolean shouldDropExplainTable(ConnectionProfile cp) {
    boolean dropOracle = OptionSettings.getPropertyBool("explain.oracle.dropexplaintable", true);
    boolean dropDb2 = OptionSettings.getPropertyBool("explain.db2.dropexplaintable", false);
    if (cp.isDb2Luw()) {
      return dropDb2;
    }
    if (cp.isOracle()) {
      return dropOracle;
    }
    return false;
  }
  
  /**
   * Returns a name only for Oracle profiles that have dynamic naming switched off, giving the
   * stored name or "plan_table". With the default dynamic=true, and for every non-Oracle profile,
   * the result is null.
   */
  public static String getExplainTableName(ConnectionProfile cp) {
    boolean dynamic = OptionSettings.getPropertyBool("explain.oracle.tablenamedynamic", true);
    String name = OptionSettings.getProperty("explain.oracle.tablename", "plan_table");
    
    if (cp.isOracle()) {
      if (dynamic) {
        return null;
      }
      return name;
    }
    
    return null;
  }
  
  /**
   * Uses the same dynamic switch as getExplainTableName, so the name and the schema are either
   * both null or both returned. With dynamic off and no stored schema, an Oracle profile gets ""
   * rather than null.
   */
  public static String getExplainTableSchema(ConnectionProfile cp) {
    boolean dynamic = OptionSettings.getPropertyBool("explain.oracle.tablenamedynamic", true);
    String schema = OptionSettings.getProperty("explain.oracle.tableschema", "");
    
    if (cp.isOracle()) {
      if (dynamic) {
        return null;
      }
      return schema;
    }
    
    return null;
  }
  
  /**
   * Copies each entry whose key starts with prefix into targetProperties, overwriting entries with
   * equal keys and leaving the rest in place. For example, "oracle9i." picks up "oracle9i.bbssc"
   * and "oracle9i.ddssc" but not "oracle8i.bbssc". An empty prefix copies every entry.
   */
  public static void copyPropertiesWithPrefix(String prefix, java.util.Properties targetProperties) {
    java.util.Properties origProps = ProductSettings.getInstance2().readProperties();
    Enumeration keys = origProps.keys();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      if (key.startsWith(prefix)) {
        targetProperties.put(key, origProps.getProperty(key));
      }
    }
  }
  
  /**
   * Returns the vendor prefix used by the setting keys above, for example "oracle9i" for
   * ORACLE9I_OCI. Unknown rdbms codes return "". This mapping must stay in step with
   * getVendorProperty and the per-setting methods.
   */
  public static String getVendorKey(ConnectionProfile cp)
  {
    String vendor = cp.getRdbms();
    String key = "";
    
    // Each rdbms code appears in one branch only, so the branch order here does not change the
    // result.
    if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i";
    }
    else if (vendor.equals("DB2UDB72")) {
      key = "db2_72";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres";
    }
    else if (vendor.equals("MYSQL")) {
      key = "mysql";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC"))) {
      key = "genericjdbc";
    }
    return key;
  }
  
  /**
   * Repeats the getVendorKey mapping inline and then appends "." and setting. For example,
   * ORACLE8I_OCI with setting "bbssc" reads "oracle8i.bbssc". An unknown code yields a key that
   * starts with the dot, such as ".bbssc".
   */
  public static String getVendorProperty(ConnectionProfile cp, String setting) {
    java.util.Properties props = ProductSettings.getInstance2().readProperties();
    String vendor = cp.getRdbms();
    String key = "";
    
    if ((vendor.equals("ORACLE8I")) || (vendor.equals("ORACLE8I_OCI"))) {
      key = "oracle8i";
    }
    else if ((vendor.equals("ORACLE9I")) || (vendor.equals("ORACLE9I_OCI"))) {
      key = "oracle9i";
    }
    else if (vendor.equals("DB2ISERIES")) {
      key = "db2i";
    }
    else if (vendor.equals("DB2UDB72")) {
      key = "db2_72";
    }
    else if (vendor.equals("DB2UDB81")) {
      key = "db2_81";
    }
    else if ((vendor.equals("MSSQLSERVER2000")) || (vendor.equals("MSSQLSERVER2000_ODBC"))) {
      key = "sql2000";
    }
    else if ((vendor.equals("MSSQLSERVER7")) || (vendor.equals("MSSQLSERVER7_ODBC"))) {
      key = "sql7";
    }
    else if ((vendor.equals("SYBASEASE125")) || (vendor.equals("SYBASEASE125_TDS55"))) {
      key = "sybase12_5";
    }
    else if (vendor.equals("SYBASEANYWHERE8")) {
      key = "sybaseanywhere8";
    }
    else if (vendor.equals("SYBASEIQ")) {
      key = "sybaseiq";
    }
    else if ((vendor.equals("IDS93")) || (vendor.equals("IDS93_ODBC"))) {
      key = "ids93";
    }
    else if (vendor.equals("POSTGRESQL")) {
      key = "postgres";
    }
    else if (vendor.equals("MYSQL")) {
      key = "mysql";
    }
    else if (vendor.equals("APACHEDERBY")) {
      key = "derby";
    }
    else if ((vendor.equals("GENERICJDBC")) || (vendor.equals("GENERICODBC"))) {
      key = "genericjdbc";
    }
    
    // The "[Default]" fallback matches DEFAULT_VALUE, so an unset key is reported with that text
    // rather than null.
    return props.getProperty(key + "." + setting, "[Default]");
  }
  


  /**
   * Returns true only when "schemabrowser.displayservertype" holds exactly "true"; when unset it
   * defaults to false.
   */
  public static final boolean getDisplayServerType()
  {
    if (ProductSettings.getInstance2().readProperties().getProperty("schemabrowser.displayservertype", "false").equals("true")) {
      return true;
    }
    return false;
  }
  
  /**
   * Reads AppProperties rather than ProductSettings, and defaults to false when the setting is
   * unset.
   */
  public static boolean isSlashSeparatorEnabled() {
    boolean value = false;
    value = AppProperties.getPropertyBool("parser.slashseparator", false);
    return value;
  }
}
