/*
 * Wraps one database object chosen for debugging (a procedure, function, package or package body)
 * and the routines inside it that can be run. The constructor loads each candidate routine with
 * its parameters and selects the first one. selectCandidate lets the user pick a routine in a
 * parameter dialog, and getSelectedScript then builds the call for it. getScript builds the
 * object's source once and caches it, and buildDdl and parseBlocks reuse that cached text.
 * findRelated and resolveProcedure look an object up again in the database and wrap it in a new
 * instance, and copyVariablesFrom carries entered parameter values across from an older instance.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public class DebugTarget {
  /**
   * The object being debugged; nearly every method branches on its runtime type.
   */
  private SchemaObject4 target;
  /**
   * Built once in the constructor and handed out unchanged by getDebugInfo.
   */
  private QualifiedObjectName debugInfo;
  // Lazy generation
  private String script;
  /**
   * Routines the user may choose to run, each with its parameters loaded; a procedure target
   * yields exactly one.
   */
  private StoredProcedure candidates[];
  /**
   * Per-routine maps from parameter name to entered value, shared with the parameter dialog and
   * read by getSelectedScript and copyVariablesFrom.
   */
  private Map<StoredProcedure, HashMap> variableValues;
  /**
   * Routine that will be executed; starts as the first candidate and is replaced only by a
   * confirmed dialog choice.
   */
  private StoredProcedure selected;
  /**
   * Dotted path of the last confirmed choice, passed back to the dialog; null until
   * selectCandidate succeeds.
   */
  private String selectedPath;

  /**
   * Loads the candidates, chooses the first as default and starts with no entered values; throws
   * when the object yields no routines.
   */
  public DebugTarget(SchemaObject4 target, ConnectionProfile connection, Connection conn)
      throws DataStudioException {
    this.target = target;
    this.debugInfo = buildDebugInfo(connection);
    StoredProcedure source;

    if (target instanceof StoredProcedure) {
      // The routine returned with its parameters loaded becomes the only candidate.
      source = RoutineParamLoader
          .loadParameters(connection, conn,
              (StoredProcedure) target);
          this.candidates = new StoredProcedure[] {
              source
      };
    } else if (target instanceof StoredProcedure) {
      source = RoutineParamLoader
          .loadParameters(connection, conn,
          (StoredProcedure) target);
      this.candidates = new StoredProcedure[] {
          source
      };
    } else if (target instanceof DbPackage) {
      DbPackage e = (DbPackage) target;
      // For a package, the routine list and the procedure list are each loaded with parameters and
      // then joined in that order, so the first routine-list entry is the default selection.
      ArrayList functions =
          RoutineParamLoader.loadParameters(connection, conn,
              PackageQueries.listPackageRoutines(connection, conn, e._database, e._schema,
              e.packageName, null),
          e._database);

      functions.addAll(RoutineParamLoader.loadParameters(connection, conn,
          PackageQueries.listProcedures(connection, conn, e._database,
              e._schema, e.packageName, null, false), 
              e._database));
      this.candidates = (StoredProcedure[]) functions
          .toArray(new StoredProcedure[functions.size()]);
    } else if (target instanceof PackageBody) {
      PackageBody e = (PackageBody) target;
      ArrayList functions =
          RoutineParamLoader.loadParameters(connection, conn,
              PackageQueries.listPackageRoutines(connection, conn, e._database, e._schema,
              e.name, null),
          e._database);
      functions.addAll(RoutineParamLoader.loadParameters(connection, conn,
          PackageQueries.listProcedures(connection, conn, e._database,
              e._schema, e.name, null, false), 
              e._database));
      this.candidates = (StoredProcedure[]) functions
          .toArray(new StoredProcedure[functions.size()]);
    }

    // With at least one candidate the first becomes the default selection; an empty array means
    // nothing can be run.
    if (this.candidates.length > 0) {
      this.selected = this.candidates[0];
      this.variableValues = new HashMap<>();
    } else {
      throw new DataStudioException("Cannot debug "
          + buildDebugInfo(connection) + ". Please ensure the object is valid.");
    }
  }

  private DebugTarget() {
  }

  /**
   * Returns the cached script if one exists, otherwise builds it from the target's type and caches
   * it; later calls ignore the connection argument.
   */
  public String getScript(ConnectionProfile connection) {
    if (this.script != null) {
      // Lazy generation
      return this.script;
    }
    // Element 0 is the opening identifier quote and element 1 the closing one.
    String markers[] =
        SqlStatementUtil.quoteMarkers(connection);
    String quoteStart = markers[0];
    String quoteEnd = markers[1];

    // Only the package script writers use this owner-qualification flag.
    boolean dbSupportsExportWithOwner = DbVendorSettings
        .isQualifyObjectSupported(connection);
    Properties props = ProductSettings.getInstance2().readProperties();

    String statementSeparator = connection.getStatementSeparator();

    // Number of spaces used to indent package scripts.
    String spaceIndent = props.getProperty("scripts.spaceindent", "4");
    // Keeps newline plus tab if the setting is not a number; setting "2" gives a newline followed
    // by two spaces.
    String indent = "\n\t";
    int indentSize = 4; // Default is to indent using 4 spaces.
    // A parse failure is only printed, and the tab indent is kept.
    try {
      indentSize = Integer.parseInt(spaceIndent);
      indent = "\n" + ProductSettings.repeatChar(' ', indentSize);
    } catch (Exception ex) {
      String err = "DebugTarget.getScript(): " + ex.getMessage();
      System.out.println(err);
    }

    // Functions are tested before procedures, so a function gets a function script.
    if (target instanceof FunctionDefinition) {
      this.script =
          RoutineScripts.createFunctionScript(connection,
              (FunctionDefinition) this.target, statementSeparator,
              quoteStart, quoteEnd, true);
    } else if (target instanceof StoredProcedure) {
      this.script =
          RoutineScripter.createRoutineScript(connection,
              (StoredProcedure) this.target, statementSeparator,
              quoteStart, quoteEnd, true);
    } else if (target instanceof DbPackage) {
      this.script =
          PackageSqlWriter.createPackage(connection,
              (DbPackage) this.target, indent, quoteStart, quoteEnd,
              dbSupportsExportWithOwner);
    } else if (target instanceof PackageBody) {
      this.script =
          PackageSqlWriter.createPackageSql(connection,
              (PackageBody) this.target, indent, quoteStart, quoteEnd,
              dbSupportsExportWithOwner);
    }
    // Stays null when the target matches none of the types, and the next call tries to build it
    // again.
    return this.script;
  }

  /**
   * Builds the call script for the selected routine using the values entered for it; not cached,
   * so it always reflects the latest selection.
   */
  public String getSelectedScript(ConnectionProfile connection) {
    String markers[] =
        SqlStatementUtil.quoteMarkers(connection);
    String quoteStart = markers[0];
    String quoteEnd = markers[1];
    // The value map for the selection may be null when no values were recorded for it.
    return RoutineScripter.buildExecuteScript(connection, this.selected,
        "\n\t", quoteStart, quoteEnd, true, this.variableValues.get(this.selected));
  }

  /**
   * Looks up the current definition of the same database, schema and name and wraps it in a new
   * instance, which reloads its parameters; returns null when the object is not found.
   */
  public DebugTarget findRelated(ConnectionProfile connection, Connection conn)
      throws DataStudioException {
    SchemaObject4 source = null;
    if (this.target instanceof FunctionDefinition) {
      // On DB2 LUW the function is matched by its parameter list; elsewhere the specific name
      // identifies it.
      if(connection.isDb2Luw()) {
        source = RoutineFinder.findFunctionByParams(connection, conn, getDatabase(), getSchema(),
          getName(), ((FunctionDefinition) this.target).parameters);
      }
      else {
        source = RoutineFinder.findFunctionByName(connection, conn, getDatabase(), getSchema(),
            getName(), ((FunctionDefinition) this.target).specificName);
      }

    } else if (this.target instanceof StoredProcedure) {
      if(connection.isDb2Luw()) {
        source = ProcedureQueries.findProcedureByParams(connection, conn, getDatabase(),
          getSchema(), getName(), ((StoredProcedure) this.target).parameters);
      }
      else {
        source = ProcedureQueries.findProcedureDefault(connection, conn, getDatabase(),
            getSchema(), getName(), ((StoredProcedure) this.target).specificName);
      }
    } else if (this.target instanceof DbPackage) {
      source =
          PackageQueries.findPackage(connection, conn, this.getDatabase(),
              this.getSchema(), this.getName());
    } else if (this.target instanceof PackageBody) {
      source =
          PackageBodyQueries.getPackageBodySource(connection, conn,
              getDatabase(), getSchema(), getName());
    }
    // The new instance's constructor can still throw if the found object has no runnable routines.
    return source == null ? null : new DebugTarget(source, connection, conn);
  }

  /**
   * Parses a debugger path into object type, schema and name, then looks the object up in this
   * target's database; vendors not listed keep this target's schema, name and procedure type.
   */
  public DebugTarget resolveProcedure(ConnectionProfile connection, Connection conn, QualifiedObjectName debugName)
      throws DataStudioException {
    SchemaObject4 source = null;
    String owner = null;
    String sourceType = "Procedure";
    String schema = getSchema();
    String name = getName();
    String specificName = "";
    if (connection.isOracle()) {
      // Expects the "$Oracle.<Type>.<schema>.<name>" form written by buildDebugInfo;
      // "$Oracle.Package.HR.PAY" gives type Package, schema HR, name PAY. A path with too few dots
      // makes nextToken throw NoSuchElementException.
      StringTokenizer st = new StringTokenizer(debugName.getPathName(), ".");
      String temp = st.nextToken();
      if (temp.equals("$Oracle")) {
        sourceType = st.nextToken();
        schema = st.nextToken();
        name = st.nextToken();
      } else {
        throw new DataStudioException("Error in qualified name "
            + debugName.getPathName());
      }
    } else if (connection.isSybaseAse()) {
      // Ad hoc batches have no stored object to resolve.
      if (debugName.getPathName().equals("ADHOC")) {
        return null;
      }
      StringTokenizer st = new StringTokenizer(debugName.getPathName(), ".");
      schema = st.nextToken();
      name = st.nextToken();
    } else if (connection.isDb2Luw()) {
      StringTokenizer st = new StringTokenizer(debugName.getPathName(), ".");
      schema = st.nextToken();
      name = st.nextToken();
      // DB2 LUW also carries the specific name so overloaded routines can be told apart.
      specificName = debugName.getSpecificName();
    } else if (connection.isSqlServer()) {
      StringTokenizer st = new StringTokenizer(debugName.getPathName(), ".");
      schema = st.nextToken();
      name = st.nextToken();
    }
    if (sourceType.equals("Procedure")) {
      source = ProcedureQueries.findProcedureDefault(connection, conn, getDatabase(), schema, name, specificName);
    } else if (sourceType.equals("Function")) {
      source = RoutineFinder.findFunctionByName(connection, conn, getDatabase(), schema, name, specificName);
    } else if (sourceType.equals("Package")) {
      source =
          PackageQueries.findPackage(connection, conn, getDatabase(), schema, name);
    } else if (sourceType.equals("PackageBody")) {
      source =
          PackageBodyQueries.getPackageBodySource(connection, conn, getDatabase(),
              schema, name);
    } else {
      // Type segments other than the four handled ones cannot be resolved.
      return null;
    }
    return source == null ? null : new DebugTarget(source, connection, conn);
  }

  /**
   * Returns the database of a procedure, package or package body target, and null for any other
   * type.
   */
  public String getDatabase() {
    if (target instanceof StoredProcedure) {
      return ((StoredProcedure) target)._database;
    } else if (target instanceof DbPackage) {
      return ((DbPackage) target)._database;
    } else if (target instanceof PackageBody) {
      return ((PackageBody) target)._database;
    }
    return null;
  }

  /**
   * Returns the schema of a procedure, package or package body target, and null for any other
   * type.
   */
  public String getSchema() {
    if (target instanceof StoredProcedure) {
      return ((StoredProcedure) target)._schema;
    } else if (target instanceof DbPackage) {
      return ((DbPackage) target)._schema;
    } else if (target instanceof PackageBody) {
      return ((PackageBody) target)._schema;
    }
    return null;
  }

  /**
   * Each type keeps its name in a different field: the routine name for procedures, the package
   * name for packages and the body name for bodies.
   */
  public String getName() {
    if (target instanceof StoredProcedure) {
      return ((StoredProcedure) target)._name;
    } else if (target instanceof DbPackage) {
      return ((DbPackage) target).packageName;
    } else if (target instanceof PackageBody) {
      return ((PackageBody) target).name;
    }
    return null;
  }

  /**
   * Returns the selected routine's parameter list, not the candidate array.
   */
  public List<ParamInfo> getCandidates() {
    return this.selected.parameters;
  }

  public QualifiedObjectName getDebugInfo() {
    return this.debugInfo;
  }

  /**
   * Builds the unquoted full name, a debugger path and a specific name. On Oracle the path gets a
   * "$Oracle.<Type>." prefix that resolveProcedure later parses. Only functions and procedures
   * supply a specific name. With any other target the name is null and the path empty.
   */
  private QualifiedObjectName buildDebugInfo(ConnectionProfile connection) {
    String fullName = null;
    StringBuilder r = new StringBuilder("");
    String specificName = null;
    if (target instanceof FunctionDefinition) {
      fullName =
          SchemaObject4.buildFullName(connection, false, true,
          null, null, this.getDatabase(), this.getSchema(), this.getName());
      if (connection.isOracle()) {
        r.append("$Oracle.Function.");
      }
      r.append(fullName);
      specificName = ((StoredProcedure)target).specificName;
    } else if (target instanceof DbPackage) {
      fullName =
          SchemaObject4.buildFullName(connection, false, true,
          null, null, this.getDatabase(), this.getSchema(), this.getName());
      if (connection.isOracle()) {
        r.append("$Oracle.Package.");
      }
      r.append(fullName);
    } else if (target instanceof PackageBody) {
      fullName =
          SchemaObject4.buildFullName(connection, false, true,
          null, null, this.getDatabase(), this.getSchema(), this.getName());
      if (connection.isOracle()) {
        r.append("$Oracle.PackageBody.");
      }
      r.append(fullName);
    } else if (target instanceof StoredProcedure) {
      fullName =
          SchemaObject4.buildFullName(connection, false, true,
          null, null, this.getDatabase(), this.getSchema(), this.getName());
      if (connection.isOracle()) {
        r.append("$Oracle.Procedure.");
      }
      r.append(fullName);
      specificName = ((StoredProcedure)target).specificName;
    }
    return new QualifiedObjectName(fullName, r.toString(), specificName);
  }

  /**
   * Same name as in buildDebugInfo, but with the connection's identifier quotes added.
   */
  public String getQualifiedName(ConnectionProfile connection) {
    String markers[] =
        SqlStatementUtil.quoteMarkers(connection);
    String quoteStart = markers[0];
    String quoteEnd = markers[1];
    if (target instanceof StoredProcedure) {
      return SchemaObject4.buildFullName(connection,
          false, true, quoteStart, quoteEnd,
          this.getDatabase(), this.getSchema(), this.getName());
    } else if (target instanceof DbPackage) {
      return SchemaObject4.buildFullName(connection,
          false, true, quoteStart, quoteEnd,
          this.getDatabase(), this.getSchema(), this.getName());
    } else if (target instanceof PackageBody) {
      return SchemaObject4.buildFullName(connection,
          false, true, quoteStart, quoteEnd,
          this.getDatabase(), this.getSchema(), this.getName());
    }
    return null;
  }

  /**
   * Package bodies and every other type also report "package"; buildDdl upper-cases this value for
   * its statement keyword.
   */
  public String getTypeName() {
    if (this.target instanceof FunctionDefinition) {
      return "function";
    } else if (this.target instanceof StoredProcedure) {
      return "procedure";
    }
    return "package";
  }

  /**
   * For each pair of candidates with equal name and schema in r and in this target, copies r's
   * values for parameters that match on both name and default value. Example: if r holds {P_ID=5}
   * for HR.PAY, this target's HR.PAY gets P_ID=5. A routine with no value map in r is skipped.
   */
  public void copyVariablesFrom(DebugTarget r) {
    StoredProcedure[] ds1 = r.candidates;
    int i = 0;
    for (int j = ds1.length; i < j; i++) {
      StoredProcedure databaseobject = ds1[i];
      StoredProcedure[] ds = this.candidates;
      int l = 0;
      for (int i1 = ds.length; l < i1; l++) {
        StoredProcedure routineSource = ds[l];
        if (!routineSource._name.equals(databaseobject._name)
            || !routineSource._schema.equals(databaseobject._schema)
            || !routineSource._name.equals(databaseobject._name)) {
          continue;
        }
        Iterator iterator = databaseobject.parameters.iterator();
        while (iterator.hasNext()) {
          ParamInfo parameterInfo = (ParamInfo) iterator
              .next();
          Iterator iterator1 = routineSource.parameters.iterator();
          while (iterator1.hasNext()) {
            ParamInfo columnInfo = (ParamInfo) iterator1
                .next();
            if (!columnInfo._name.equals(parameterInfo._name)
                || !columnInfo.defaultValue
                    .equals(parameterInfo.defaultValue)) {
              continue;
            }
            HashMap map = r.variableValues
                .get(databaseobject);
            if (map != null) {
              HashMap map1 = this.variableValues
                  .get(routineSource);
              if (map1 == null) {
                map1 = new HashMap();
                // Creates the per-routine map on first use so that later copies add to it.
                this.variableValues.put(routineSource, map1);
              }
              map1.put(columnInfo._name, map
                  .get(parameterInfo._name));
            }
          }

        }
      }

    }
  }

  /**
   * Shows the parameter dialog for choosing a routine and entering values; returns false on
   * cancel. A procedure without parameters returns true at once and keeps the current selection.
   */
  public boolean selectCandidate(JFrame frame, ConnectionProfile connection,
      Connection conn) {
    if (this.target instanceof StoredProcedure
        && ((StoredProcedure) this.target).parameters.size() <= 0) {
      return true;
    }
    if (this.candidates == null) {
      return false;
    }
    String title = "";
    if (this.target instanceof StoredProcedure) {
      title = Messages.get("DebugTarget.Dlg-ProcedureTitle", "Procedure: ");
    } else if (this.target instanceof StoredProcedure) {
      title = Messages.get("DebugTarget.Dlg-FunctionTitle", "Function: ");
    } else if (this.target instanceof DbPackage || this.target instanceof PackageBody) {
      // Package titles append schema and package name, for example "Package: HR.PAY".
      String pounds = Messages.get("DebugTarget.Dlg-PackageTitle", "Package: ");
      if(this.target instanceof DbPackage) {
        DbPackage packageSource = (DbPackage) this.target;
        title = pounds + packageSource._schema + "." + packageSource.packageName;
      }
      else {
        PackageBody packageSource = (PackageBody) this.target;
        title = pounds + packageSource._schema + "." + packageSource.name;
      }
    }
    
    // The dialog receives the shared value map together with the previous path.
    ExecParamDialog execparamdialog = new ExecParamDialog(frame,
        connection, this.candidates, title, this.selectedPath, this.variableValues);
    execparamdialog.setVisible(true);
    if (!execparamdialog.isOk()) {
      return false;
    }
    this.selected = execparamdialog.getSelectedSource();
    // A routine outside a package is stored as "schema.name", one inside as "schema.package.name",
    // for example "HR.PAY.CALC".
    if (this.selected.packageName == null) {
      this.selectedPath =
          this.selected._schema + "." + this.selected._name;
    } else {
      this.selectedPath =
          this.selected._schema + "." + this.selected.packageName + 
          "." + this.selected._name;
    }
    return true;
  }

  public boolean isValid() {
    if (this.selected != null) {
      // Only an exact "VALID" status counts as valid.
      return this.selected.status.equals("VALID");
    }
    return false;
  }

  /**
   * Passes the cached script to buildObjectSql in a vendor-specific mode, then places a CREATE OR
   * REPLACE, ALTER or CREATE header between elements 3 and 2 of the result. The keyword comes from
   * the target's type, but the header names the selected routine.
   */
  public String buildDdl(ConnectionProfile connection) {
    String source = null;
    String markers[] =
        SqlStatementUtil.quoteMarkers(connection);
    String quoteStart = markers[0];
    String quoteEnd = markers[1];
    String typeName = getTypeName();
    typeName = typeName.toUpperCase();

    String types[] = new String[] {
            typeName
    };
    String ret[];
    source = getScript(connection);
    // Oracle and Postgres use replace mode; Sybase Anywhere, SQL Server and Sybase IQ use alter
    // mode; every other vendor uses plain create mode.
    if (connection.isOracle() || connection.isPostgres()) {
      ret =
          SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, types, source);
    } else if (connection.isSybaseAnywhere() 
      || connection.isSqlServer() || connection.isSybaseIq()) {
      ret =
          SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, types, source);
    } else {
      ret =
          SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, types, source);
    }
    String ddl = null;
    // Custom code to generate ddl for procedure.
    if (connection.isOracle() || connection.isPostgres()) {
      ddl = ret[3];
      ddl += "CREATE OR REPLACE " + typeName + " " + selected.getQualifiedName(connection, true, quoteStart, quoteEnd);
      ddl += ret[2];
    }
    else if (connection.isSybaseAnywhere() || connection.isSqlServer() || connection.isSybaseIq()) {
      ddl = ret[3];
      ddl += "ALTER " + typeName + " " + selected.getQualifiedName(connection, true, quoteStart, quoteEnd);
      ddl += ret[2];
    }
    else {
      // Other vendors prepend the selected routine's CREATE script (not a trigger's) and a "GO"
      // separator before the CREATE statement.
      if (this.selected instanceof FunctionDefinition)
        ddl = RoutineScripts.createFunctionScript(connection,
              (FunctionDefinition) this.selected, "\n\t", quoteStart, quoteEnd, true);
      else
        ddl = RoutineScripter.createRoutineScript(connection,
              this.selected, "\n\t", quoteStart, quoteEnd, true);
      ddl += "\nGO\n";
      ddl += ret[3];
      ddl += "CREATE " + typeName + " " + selected.getQualifiedName(connection, true, quoteStart, quoteEnd);
      ddl += ret[2];
    }

    return ddl;

  }

  public boolean isPackage() {
    return target instanceof DbPackage
        || target instanceof PackageBody;
  }

  /**
   * Parses the whole cached script and returns the routine blocks the parser found.
   */
  public List<RoutineSignature> parseBlocks(ConnectionProfile connection) {
    ExpressionParserWrapper parser = new ExpressionParserWrapper();
    String pkg = getScript(connection);
    parser.parse(pkg, pkg.length());
    return parser.getBlocks();
  }

}
