package app.ui;

/**
 * SQL Server message severity levels, each with a numeric code and a
 * short description.
 */

public enum SqlSeverity {
  S000(0, "Information"),
  S001(1, "Miscellaneous System Information"),
  S002(2, "Reserved"),
  S003(3, "Reserved"),
  S004(4, "Reserved"),
  S005(5, "Reserved"),
  S006(6, "Reserved"),
  S007(7, "Notification: Status Information"),
  S008(8, "Notification: User Intervention Required"),
  S009(9, "User Defined"),
  S010(10, "Information"),
  S011(11, "Specified Database Object Not Found"),
  S012(12, "Unused"),
  S013(13, "User Transaction Syntax Error"),
  S014(14, "Insufficient Permission"),
  S015(15, "Syntax Error In SQL Statements"),
  S016(16, "Miscellaneous User Error"),
  S017(17, "Insufficient Resources"),
  S018(18, "NonFatal Internal Error"),
  S019(19, "Fatal Error In Resource"),
  S020(20, "Fatal Error In Current Process"),
  S021(21, "Fatal Error In Database Processes"),
  S022(22, "Fatal Error: Table Integrity Suspect"),
  S023(23, "Fatal Error: Database Integrity Suspect"),
  S024(24, "Fatal Error: Hardware Error"),
  S025(25, "Fatal Error");

  /**
   * Returns all SQL Server severity levels.
   * @return array of possible SqlSeverity values.
   */
  public static SqlSeverity[] allLevels() {
    // Callers get their own array, so changing it cannot reorder or replace the enum's constants.
    return SqlSeverity.values().clone();
  }

  /**
   * Parses input string to get corresponding SqlSeverity.
   * @param severity constant name of the SqlSeverity value.
   * @return SqlSeverity object corresponding to input String.
   */
  public static SqlSeverity parse(String severity) {
    // Expects the constant name such as "S016", not the description; an unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return Enum.valueOf(SqlSeverity.class, severity);
  }

  /**
   * Returns SqlSeverity corresponding to input code.  For out of range
   * integer-values, SqlSeverity.S025 is assumed.
   * @param code int code for desired SqlSeverity
   * @return SqlSeverity which maps to given code.
   */
  public static SqlSeverity fromCode(int code) {
    // Each code equals its constant's ordinal (0 to 25), so the code indexes the array directly:
    // 16 gives S016, while -1 or 26 gives S025. Adding or reordering constants breaks this
    // mapping.
    return code < allLevels().length && code >= 0 ? allLevels()[code] : SqlSeverity.S025;
  }

  public String toString() {
    // Pads the code to three digits, so S016 prints "016 - Miscellaneous User Error".
    return String.format("%03d - %s", code, _name);
  }

  public final int code;
  public final String _name;

  private SqlSeverity(int code, String name) {
    this.code = code;
    this._name = name;
  }

}
