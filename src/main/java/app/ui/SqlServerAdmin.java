/*
 * Static helpers that build T-SQL text and run it through a SqlExecutor against SQL Server's
 * master and msdb catalogs. They list databases, logins, job categories, languages, messages,
 * performance counters and target servers, and they add, alter or drop messages, operators, alerts
 * and jobs. Queries hand each result row to a handler via processRows, and single values come back
 * through one-element arrays that the handler fills. Categories and languages are cached in static
 * maps loaded on first use and then shared by every caller, whatever SqlExecutor is passed later.
 */
package app.ui;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class SqlServerAdmin {
  private static final String
      systemDeleteError = Messages.get("SQLServer.stringCantDeleteSystemMessage", "Cannot delete system message");
  public static final int CUSTOM_MESSAGE_BASE = 14262;
  /**
   * Null means not loaded yet; getLanguages allocates it just before running the query whose rows
   * fill it.
   */
  public static HashMap<Integer, NamedValue> languagesByNumber = null;
  /**
   * Key looked up by getDefaultLanguage in languagesByNumber.
   */
  private static Integer defaultLanguageId = 1033;
  /**
   * An empty map is treated as "not loaded", so a query that returns no categories is repeated on
   * every call.
   */
  static HashMap<Integer, String> categoriesById = new HashMap<Integer, String>();

  public static String toNStringLiteralOrNull(String value) // N'' literal from a Java string, NULL for null
  {
    // Returns the bare NULL keyword for null; otherwise the escaped text is wrapped in a Unicode
    // N'...' literal.
    return value == null ? "NULL" : "N'" + SqlExecutor.escapeQuotes(value) + "'";
  }

  public static String toNStringLiteral(String value) // N'' literal from a Java string
  {
    // Unlike toNStringLiteralOrNull, null becomes the empty literal N'', so the result is always a
    // quoted literal.
    return value == null ? "N''" : "N'" + SqlExecutor.escapeQuotes(value) + "'";
  }

  public static ArrayList<String> listDatabases(SqlExecutor query) {
    ArrayList<String> rv = new ArrayList<String>();
    // The version check chooses between reading sysdatabases directly and calling
    // sp_MShasdbaccess, and each path uses its own row collector.
    if (query.owner.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
      query.processRows("select name, dbid from master.dbo.sysdatabases order by name", new StringListCollector(rv));
    } else {
      query.processRows("sp_MShasdbaccess", new DatabaseNameCollector(rv));
    }
    return rv;
  }

  public static ArrayList<String> listLogins(SqlExecutor query) {
    ArrayList<String> rv = new ArrayList<String>();
    // Combines the current login and its sysadmin flag with all non-group logins whose names do
    // not start with "##". UNION removes duplicates, and the result is ordered by the first
    // column.
    query.processRows("SELECT DISTINCT SUSER_SNAME(), ISNULL(IS_SRVROLEMEMBER(N'sysadmin'), 0) UNION SELECT DISTINCT loginname, sysadmin FROM master.dbo.syslogins WHERE (loginname IS NOT NULL) AND (isntgroup = 0) and loginname not like '##%' ORDER BY 1",

           new StringColumnCollector(rv));

    return rv;
  }

  public static ArrayList<String> listCategories(SqlExecutor query) {
    if (categoriesById.size() == 0) loadCategories(query);
    ArrayList<String> rv = new ArrayList<String>(categoriesById.values());
    Collections.sort(rv);
    return rv;
  }

  public static String getCategoryName(SqlExecutor query, int id) {
    if (categoriesById.size() == 0) loadCategories(query);
    // Returns null for an id that is not in the map.
    return categoriesById.get(id);
  }

  public static int getCategoryId(SqlExecutor query, String entry) {
    if (categoriesById.size() == 0) loadCategories(query);

    // A linear, case-sensitive scan that returns -1 when no name matches. With duplicate names,
    // the first hit in HashMap iteration order wins, and that order is unspecified.
    for (Map.Entry<Integer, String> me: categoriesById.entrySet()) {
      if (me.getValue().equals(entry)) {
        return me.getKey().intValue();
      }
    }
    return -1;
  }

  private static void loadCategories(SqlExecutor query) {
    query.processRows("select category_id, name from msdb..syscategories where category_type=1",

           new JobNameLoader());

  }

  public static Collection<NamedValue> getLanguages(SqlExecutor query) {
    // The cache is tested by null here, whereas categories are tested by size, so an empty
    // language result is still cached and not re-queried.
    if (languagesByNumber == null) {
      languagesByNumber = new HashMap<Integer, NamedValue>();
      query.processRows("SELECT number, name from master.dbo.spt_values where type = 'LNG'",

            new LookupRowLoader());

    }
    return languagesByNumber.values();
  }

  public static NamedValue getDefaultLanguage(SqlExecutor query) {
    getLanguages(query); // ensures languages collection is loaded
    // Returns null if the loaded languages lack this key.
    return languagesByNumber.get(defaultLanguageId);
  }

  public static ArrayList<SqlMessage> listMessages(SqlExecutor query) {
    // The initial capacity only presizes the list; it does not limit the row count.
    ArrayList<SqlMessage> messages = new ArrayList<SqlMessage>(5000);

    // Make sure the languages are loaded first.
    getLanguages(query);

    query.processRows("SELECT error, severity, msglangid, dlevel, description " +
           "FROM master.dbo.sysmessages",

           new SqlMessageRowReader(messages));

    return messages;
  }

  public static String getMessageDescription(SqlExecutor query, int errorNumber) {
    // Preset to an empty string, which is what the caller gets when no row arrives.
    String[] sa = { "" };
    query.processRows("EXEC msdb..sp_get_message_description " + Integer.toString(errorNumber),

           new SingleStringResultHandler(sa));

    return sa[0];
  }

  public static int findFreeMessageNumber(SqlExecutor query) {
    // 50001 is also the fallback if no row arrives. The batch walks upward from 50001 until it
    // finds a number missing from sysmessages: if 50001 and 50002 exist, it returns 50003. SET
    // NOCOUNT ON keeps row-count messages out of the output, leaving the final SELECT as the
    // result.
    int[] inta = { 50001 };
    query.processRows("SET NOCOUNT ON " +
           "DECLARE @free_num int " +
           "SELECT @free_num = 50001 " +
           "WHILE (EXISTS (SELECT * FROM master..sysmessages WHERE error = @free_num)) " +
           "SELECT @free_num = @free_num + 1 " +
           "SET NOCOUNT OFF " +
           "SELECT @free_num",
    
           new SingleIntResultHandler(inta));

    return inta[0];
  }

  public static void dropMessage(SqlExecutor query, SqlMessage msg) {
    // Java assertions run only when enabled with -ea; when they are disabled, the drop proceeds
    // for any message.
    assert msg.isUserMessage() : systemDeleteError + " " + msg.number;
    query.execute(String.format(
           "EXEC msdb..sp_sem_drop_message %d, N'%s'",
           msg.number,
           msg.language));
  }

  public static void addMessage(SqlExecutor query, SqlMessage msg) {
    String escapedMessage = SqlExecutor.escapeQuotes(msg.description);
    // %b renders the logged flag as true or false in the procedure call.
    query.execute(String.format(
           "EXEC msdb..sp_addmessage %d, %d, N'%s', N'%s', %b",
           msg.number,
           msg.severity.code,
           escapedMessage,
           msg.language,
           msg.logged
    ));

  }

  public static void saveMessage(SqlExecutor query, SqlMessage msg) {
    // For system messages only the log flag is changed. User messages are re-added with 'replace',
    // which overwrites the existing entry for that number and language.
    if (!msg.isUserMessage())
      alterMessageLog(query, msg.number, msg.logged);
    else {
      String escapedMessage = SqlExecutor.escapeQuotes(msg.description);
      query.execute(String.format(
           "EXEC msdb..sp_addmessage %d, %d, N'%s', N'%s', %b, 'replace'",
           msg.number, msg.severity.code, escapedMessage, msg.language, msg.logged));
    }
  }

  public static void alterMessageLog(SqlExecutor query, int number, boolean getsLogged) {
    // The {0,number,#} pattern prints the number without grouping separators, for example 50001
    // rather than 50,001.
    query.execute(MessageFormat.format("EXEC master..sp_altermessage {0,number,#}, with_log, {1}",
           Integer.valueOf(number), Boolean.valueOf(getsLogged)));
  }

  public static void dropOperator(SqlExecutor queryExecutor, TableDef type)  {
    // Names pass through SqlValueUtils.doubleChar with the single-quote character before being
    // placed inside N'...'; the two methods below do the same.
    queryExecutor.execute(String.format("msdb..sp_delete_operator " +
            "@name=N'%s'", SqlValueUtils.doubleChar(type._name, '\'')));
  }

  public static void dropAlert(SqlExecutor queryExecutor, String alertName)  {
    queryExecutor.execute(String.format("EXECUTE msdb..sp_delete_alert @name=N'%s'",
            SqlValueUtils.doubleChar(alertName, '\'')));
  }

  public static void dropJob(SqlExecutor queryExecutor, String jobName)  {
    queryExecutor.execute(String.format("EXECUTE msdb..sp_delete_job @job_name=N'%s'",
            SqlValueUtils.doubleChar(jobName, '\'')));
  }

  public static ArrayList<EntryGroup> listPerformanceCounters(SqlExecutor executor) {
    final ArrayList<EntryGroup> rv = new ArrayList<EntryGroup>();

    // Trims object and counter names, turns an empty instance_name into NULL, excludes one counter
    // type and removes duplicate rows.
    executor.processRows("SELECT DISTINCT " +
           "LTRIM(RTRIM(object_name)), " +
           "LTRIM(RTRIM(counter_name)), " +
           "instance_name = CASE instance_name WHEN '' THEN NULL ELSE LTRIM(RTRIM(instance_name)) END " +
           "FROM master.dbo.sysperfinfo " +
           "WHERE (cntr_type <> 1073939459)",

           new SchemaTreeBuilder(rv));

    return rv;
  }

  public static ArrayList<String> listTargetServers(SqlExecutor executor) {
    ArrayList<String> rv = new ArrayList<String>();

    executor.processRows("EXEC msdb..sp_help_targetserver",

            new ServerNameCollector(rv));

    return rv;

  }

  public static Date getTargetServerTime(SqlExecutor executor, String serverName) {
    // A null server name returns the current local time without querying.
    if (serverName == null)
      return new Date();

    // Stays null if the procedure returns no row.
    Date[] da = { null };
    executor.processRows(String.format("EXEC msdb..sp_help_targetserver @serverName=%s", toNStringLiteral(serverName)),

            new ServerTimeQuery(da));

    return da[0];
  }

}
