package app.ui;

/**
 * Rollback segment related sql utility class
 * 
 */
public final class RollbackSegmentSql
{
  /** Rollback segment is on line */
  public static final String ONLINE_STATE = "ONLINE";
  /** Rollback segment is off line */
  public static final String OFFLINE_STATE = "OFFLINE";

  /**
   * Form sql to create the specified rollback segment.
   * 
   * @param conn
   *          Connection profile.
   * @param rec
   *          rollback segment record.
   * @param defaultSchema
   *          default schema.
   * @param openQuote
   *          open quote.
   * @param closeQuote
   *          close quote.
   * @param fQuoteOwnerName
   *          quote owner flag.
   * @return SQL statement to create the specified rollback segment.
   */
  public static String createRollbackSegmentSql(final ConnectionProfile conn,
      final ObjectRecord rec, final String defaultSchema,
      final String openQuote, final String closeQuote, final boolean fQuoteOwnerName)
  {
    // Every builder here returns "" for non-Oracle connections.
    StringBuilder sb = new StringBuilder();

    if(conn.isOracle())
    {

      sb.append("CREATE ");

      if(rec.owner.equalsIgnoreCase("PUBLIC"))
        sb.append("PUBLIC ");
      // Names are wrapped only in the given quotes, with no schema prefix. For example, CREATE
      // PUBLIC ROLLBACK SEGMENT "RB1"\n\tTABLESPACE "TS"\n\tSTORAGE(\n\t  INITIAL 1M\n\t).
      sb.append(
        "ROLLBACK SEGMENT " + qualifiedName(openQuote, closeQuote, rec.name));
      sb.append("\n\tTABLESPACE " + qualifiedName(openQuote, closeQuote, rec.body));
      sb.append("\n\tSTORAGE(");
      // ObjectRecord fields carry the storage values: comment is INITIAL, createScript is NEXT,
      // dropScript is MINEXTENTS, grants is MAXEXTENTS and remarks is OPTIMAL. Null or empty
      // clauses are omitted.
      if(rec.comment != null && rec.comment.length() > 0)
        sb.append("\n\t  INITIAL " + rec.comment);
      if(rec.createScript != null && rec.createScript.length() > 0)
        sb.append("\n\t  NEXT " + rec.createScript);
      if(rec.dropScript != null && rec.dropScript.length() > 0)
        sb.append("\n\t  MINEXTENTS " + rec.dropScript);
      // The match is exact and case-sensitive. Any other non-null grants value is written as
      // given.
      if(rec.grants != null && rec.grants.equals("UNLIMITED"))
        sb.append("\n\t  MAXEXTENTS UNLIMITED");
      else if(rec.grants != null)
        sb.append("\n\t  MAXEXTENTS " + rec.grants);
      if(rec.remarks != null && rec.remarks.length() > 0)
        sb.append("\n\t  OPTIMAL " + rec.remarks);

      sb.append("\n\t)");

    }
    return sb.toString();
  }
  
  /**
   *  Drop a rollback segment.
   *  
   * @param conn connection profile.
   * @param rec rollback segment record.
   * @param defaultSchema default schema.
   * @param openQuote open quote.
   * @param closeQuote close quote.
   * @param fQuoteOwnerName quote owner flag.
   * @param fCascade cascade flag.
   * 
   * @return Sql statement to drop the specified rollback segment.
   */
  public static String dropRollbackSegmentSql(final ConnectionProfile conn,
      final ObjectRecord rec, final String defaultSchema,
      final String openQuote, final String closeQuote, final boolean fQuoteOwnerName,
      final boolean fCascade)
  {
    StringBuilder sb = new StringBuilder();

    if(conn.isOracle())
    {
      sb.append("DROP ROLLBACK SEGMENT "
          + qualifiedName(openQuote, closeQuote, rec.name));
    }

    return sb.toString();
  }

  /**
   *  Alter a rollback segment state.
   * 
   * @param conn connection profile.
   * @param rec rollback segment record.
   * @param defaultSchema default schema.
   * @param openQuote open quote.
   * @param closeQuote close quote.
   * @param fQuoteOwnerName quote owner flag.
   * @param state state of the rollback segment.
   * 
   * @return Sql statement to alter state of the specified rollback segment.
   */
  public static String alterRollbackSegmentSql(final ConnectionProfile conn,
      final ObjectRecord rec, final String defaultSchema,
      final String openQuote, final String closeQuote, final boolean fQuoteOwnerName,
      final String state)
  {
    StringBuilder sb = new StringBuilder();

    if(conn.isOracle())
    {
      // The state is appended as given, so ONLINE_STATE yields ALTER ROLLBACK SEGMENT "RB1"
      // ONLINE.
      sb.append("ALTER ROLLBACK SEGMENT "
          + qualifiedName(openQuote, closeQuote, rec.name) + " " + state);
    }

    return sb.toString();
  }

  /**
   * Storage change covering only NEXT, MAXEXTENTS and OPTIMAL. INITIAL and MINEXTENTS are never
   * emitted here, and fields map as in createRollbackSegmentSql.
   */
  public static String alterRollbackStorageSql(final ConnectionProfile conn,
      final ObjectRecord rec, final String defaultSchema,
      final String openQuote, final String closeQuote, final boolean fQuoteOwnerName)
  {
    StringBuilder sb = new StringBuilder();

    if(conn.isOracle())
    {
      sb.append("ALTER ");
      sb.append(
        "ROLLBACK SEGMENT " + qualifiedName(openQuote, closeQuote, rec.name));
      sb.append("\n\tSTORAGE(");
      if(rec.createScript != null && rec.createScript.length() > 0)
        sb.append("\n\t  NEXT " + rec.createScript);
      if(rec.grants != null && rec.grants.equals("UNLIMITED"))
        sb.append("\n\t  MAXEXTENTS UNLIMITED");
      else if(rec.grants != null)
        sb.append("\n\t  MAXEXTENTS " + rec.grants);
      if(rec.remarks != null && rec.remarks.length() > 0)
        sb.append("\n\t  OPTIMAL " + rec.remarks);

      sb.append("\n\t)");

    }
    return sb.toString();
  }

  private static String qualifiedName(final String openQuote, final String closeQuote,
      final String s)
  {
    StringBuilder sb = new StringBuilder();

    sb.append(openQuote);
    sb.append(s);
    sb.append(closeQuote);

    return sb.toString();
  }
}
