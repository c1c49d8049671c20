/*
 * Models a function as a stored-procedure subtype that reports a localized "Function" display name
 * and builds the text of its parameter list for a connection profile. isEmpty looks only at the
 * inherited name. getParameterDeclarations walks the inherited parameters list and uses the
 * profile's database kind and version to decide whether to print mode keywords and names.
 */
package app.ui;

import java.util.Iterator;

public final class FunctionDefinition
    extends StoredProcedure
    implements Cloneable {

  /**
   * Resolved once when the class loads, falling back to "Function" when no message is found.
   */
  public static final String TYPE_NAME = Messages.get("type.Function", "Function");

  public boolean deterministic = false;
  public boolean parallelSafe = false;
  public String volatility = "v";
  public boolean securityDefiner = false;
  public boolean returnsSet = false;
  public boolean isDeterministic = false;
  public String sideEffects = "";
  public String scratchpad = "";
  public String finalCall = "";
  public String parallelizable = "";
  public String externalAction = "";
  public String cardinality = "";
  public String sourceSchema = "";
  public String origin = "";
  public String functionType = "";

  public FunctionDefinition(String database, String schema, String name,
                            String comment, String language, String owner, String body,
                            String dataAccess) {
    super(database, schema, name, comment, language, owner, body, dataAccess);
  }

  @Override
  public String getDisplayName() {
    return TYPE_NAME;
  }

  @Override
  public boolean isEmpty() {
    boolean result = false;
    // A null or zero-length name makes the function count as empty, whatever its parameters are.
    if (_name == null || _name.length() == 0) {
      result = true;
    }
    return result;
  }

  @Override
  public String getParameterDeclarations(ConnectionProfile profile) {
    StringBuilder buf = new StringBuilder();
    ParamInfo param = null;
    Iterator it = parameters.iterator();
    int no = 0;
    buf.append(" (");
    if (it != null) {
      while (it.hasNext()) {
        // no is pre-incremented, so every parameter except the first gets a ", " in front of it.
        if (++no > 1) {
          buf.append(", ");
        }
        param = (ParamInfo) it.next();
        // Mode keywords are written only when the Postgres 8.1 version check passes. Both flags
        // give "inout", primaryKey alone gives "in", unique alone gives "out", and neither gives
        // no keyword.
        if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1_B)) {
          if (param.primaryKey && param.unique) {
            buf.append("inout ");
          }
          else if (param.primaryKey) {
            buf.append("in ");
          }
          else if (param.unique) {
            buf.append("out ");
          }
        }
        if (param._name != null) {
          if (profile.isPostgres()) {
            // On Postgres, a name starting with "$" or made of two double-quote characters is left
            // out, so only the following text is printed.
            if (!param._name.startsWith("$") &&
                !param._name.equals("\"\"")) {
              buf.append(param._name + " ");
            }
          }
          else {
            buf.append(param._name + " ");
          }
        }
        // On Postgres 8.1+, a parameter named a with both flags and defaultValue "int" renders as
        // "inout a int".
        buf.append(param.defaultValue);
        // Only non-Postgres profiles get the suffix from TableColumn2.buildTypeSuffix after that
        // text.
        if (!profile.isPostgres()) {
          buf.append(
              TableColumn2.buildTypeSuffix(profile,
                                   param.defaultValue, param.comment, param.dataType, param.domain, null,
                                   null));
        }
      }
    }
    buf.append(")");
    return buf.toString();
  }

}
