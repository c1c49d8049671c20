/*
 * Builds DDL that turns oldType into newType. It writes a create when only newType is given, a
 * drop when only oldType is given, and a drop, separator and create when both have the same name.
 * Differently named pairs return null.
 */
package app.ui;

public final class SqlScriptBuilder2 {

  public SqlScriptBuilder2() {
  }

  public static String buildScript(ConnectionProfile profile, SqlDataType oldType,
                                   SqlDataType newType, String space,
                                   String quoteBegin, String quoteEnd,
                                   String newDatabase) {
    String script = null;
    // A null profile or two null types return null without any work.
    if (profile == null || (oldType == null && newType == null)) {
      return script;
    }

    boolean pushed = newDatabase != null;
    String newSchemaName = null;
    // newType._schema is swapped for newDatabase only when it is non-empty. The finally block puts
    // it back even when generation throws.
    if (newDatabase != null && newType != null) {
      if (newType._schema.length() > 0) {
        newSchemaName = newType._schema;
        newType._schema = newDatabase;
      }
    }

    try {

      if (oldType == null) {
        script = TypeDdlGenerator.createStatement(
            profile, newType, space, quoteBegin, quoteEnd, pushed);
      }
      else if (newType == null) {
        script = TypeDdlGenerator.dropStatement(
            profile, oldType, space, quoteBegin, quoteEnd, pushed, false);
      }
      else if (oldType.getName().equalsIgnoreCase(newType.getName()) == true) {
        String term = profile.getStatementSeparator();
        String nl = "\n";

        String script1 = TypeDdlGenerator.dropStatement(profile,
            oldType, space, quoteBegin, quoteEnd, pushed, false);
        // A newline, the profile's separator and a newline go between the drop and the create.
        script1 = script1 + nl + term + nl;
        script1 = script1 + TypeDdlGenerator.createStatement(profile,
            newType, space, quoteBegin, quoteEnd, pushed);
        script = script1;
      }
    }
    finally {
      if (newSchemaName != null) {
        newType._schema = newSchemaName;
      }
    }

    return script;
  }
}
