/*
 * Static helpers that compare two database objects by the SQL generated for them. Each compare
 * method builds a script for both sides with the same fixed formatting settings and reports
 * whether the two strings are equal. Each compare method returns false if any argument is null or
 * if either script comes back null. Two further checks classify a profile by its database type.
 */
package app.ui;

public class ScriptDiff {
  /**
   * Every comparison uses these same settings, so only differences between the objects themselves
   * change the generated text.
   */
  private static boolean IGNORE_DEFAULTS = false;
  private static String BATCH_SEPARATOR = "GO";
  private static String INDENT = "\n\t";
  private static String PREFIX = "";
  private static String SUFFIX = "";

  /**
   * Returns true only for a non-null profile on which isSqlServer, isSybaseAnywhere or isSybaseIq
   * holds.
   */
  public static boolean hasPendingChanges(ConnectionProfile profile) {
    boolean result = false;
    if ((profile != null) && 
      ((profile.isSqlServer()) || (profile.isSybaseAnywhere()) || (profile.isSybaseIq())))
    {
      result = true;
    }
    return result;
  }

  public static boolean hasUnsavedChanges(ConnectionProfile conProfile)
  {
    boolean result = false;

    result = conProfile != null;
    // Returns true only for a non-null profile on which isOracle or isPostgres holds. The
    // short-circuiting && keeps a null profile from being dereferenced.
    result = (result) && ((conProfile.isOracle()) || (conProfile.isPostgres()));
    return result;
  }

  /**
   * Compares two columns by their add-column statements, applying withKeyword to both sides.
   */
  public static boolean compareTableScripts(ConnectionProfile profile1, TableInfo2 table1, TableColumn2 column1, ConnectionProfile profile2, TableInfo2 table2, TableColumn2 column2, boolean withKeyword)
  {
    boolean result = false;

    if ((profile1 != null) && (table1 != null) && (column1 != null) && 
      (profile2 != null) && (table2 != null) && (column2 != null))
    {
      String script1 = AlterStatementBuilder.buildAddColumnSql(profile1, column1, table1, INDENT, withKeyword, PREFIX, SUFFIX, IGNORE_DEFAULTS);
      String script2 = AlterStatementBuilder.buildAddColumnSql(profile2, column2, table2, INDENT, withKeyword, PREFIX, SUFFIX, IGNORE_DEFAULTS);

      if ((script1 != null) && (script2 != null))
      {
        // The comparison is an exact string match, so any difference in case, quoting or
        // whitespace counts as a mismatch.
        result = script1.equals(script2);
      }
    }

    return result;
  }

  /**
   * Compares two index definitions by their create-index SQL.
   */
  public static boolean compareObjectScripts(ConnectionProfile profile1, TableInfo2 table1, IndexDefinition index1, ConnectionProfile profile2, TableInfo2 table2, IndexDefinition index2)
  {
    boolean result = false;

    if ((profile1 != null) && (table1 != null) && (index1 != null) && 
      (profile2 != null) && (table2 != null) && (index2 != null))
    {
      String script1 = IndexSqlWriter.createIndexSql(profile1, index1, table1, INDENT, PREFIX, SUFFIX, IGNORE_DEFAULTS);
      String script2 = IndexSqlWriter.createIndexSql(profile2, index2, table2, INDENT, PREFIX, SUFFIX, IGNORE_DEFAULTS);

      if ((script1 != null) && (script2 != null))
      {
        result = script1.equals(script2);
      }
    }

    return result;
  }

  /**
   * Compares two constraints by ALTER TABLE ADD statements built with GO as the batch separator.
   */
  public static boolean compareIndexScripts(ConnectionProfile profile1, TableInfo2 table1, ConstraintInfo index1, ConnectionProfile profile2, TableInfo2 table2, ConstraintInfo index2)
  {
    boolean result = false;

    if ((profile1 != null) && (table1 != null) && (index1 != null) && 
      (profile2 != null) && (table2 != null) && (index2 != null))
    {
      String script1 = AlterTableSql.alterTableAdd(profile1, index1, table1, INDENT, BATCH_SEPARATOR, PREFIX, SUFFIX, IGNORE_DEFAULTS);
      String script2 = AlterTableSql.alterTableAdd(profile2, index2, table2, INDENT, BATCH_SEPARATOR, PREFIX, SUFFIX, IGNORE_DEFAULTS);

      if ((script1 != null) && (script2 != null))
      {
        result = script1.equals(script2);
      }
    }

    return result;
  }

  /**
   * Compares two triggers by their create statements; no table is involved.
   */
  public static boolean compareSessionScripts(ConnectionProfile profile1, TriggerDef trigger1, ConnectionProfile profile2, TriggerDef trigger2)
  {
    boolean result = false;

    if ((profile1 != null) && (trigger1 != null) && 
      (profile2 != null) && (trigger2 != null))
    {
      String script1 = TriggerSqlBuilder.buildCreate(profile1, trigger1, INDENT, PREFIX, SUFFIX, IGNORE_DEFAULTS);
      String script2 = TriggerSqlBuilder.buildCreate(profile2, trigger2, INDENT, PREFIX, SUFFIX, IGNORE_DEFAULTS);

      if ((script1 != null) && (script2 != null))
      {
        result = script1.equals(script2);
      }
    }

    return result;
  }
}
