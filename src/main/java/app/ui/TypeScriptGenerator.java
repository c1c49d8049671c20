/*
 * Builds DDL text for a type object: CREATE, CREATE OR REPLACE, DROP, and Oracle-only ALTER ...
 * COMPILE scripts. The create variants prefix "CREATE " to the object's comment and description
 * text and split each result with SqlStatementUtil.buildObjectSql. They then rebuild each
 * statement around a freshly qualified name. When description is non-empty, its TYPE BODY
 * statement follows the TYPE statement after the terminator on its own line. The two list methods
 * instead concatenate role grant or revoke SQL from RoleSqlWriter.
 */
package app.ui;

import java.util.ArrayList;

public class TypeScriptGenerator
{

  public TypeScriptGenerator()
  {
  }

  public static String buildCreateTypeScript(ConnectionProfile profile, TypeObject typeObject,
    String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    StringBuilder script = new StringBuilder();

    String prefix = "CREATE ";
    String[] tokens = new String[]
      {
      "TYPE"
      };
    // The comment text is prefixed with "CREATE " and split using the TYPE token.
    String[] parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.comment);
    // Only a four-part split is used: parts[3] goes before the new header and parts[2] after the
    // qualified name. Any other length leaves the TYPE statement out of the script.
    if (parts.length == 4)
    {
      script.append(parts[3]);
      script.append("CREATE TYPE ");
      // The name is rebuilt through qualifiedName, so the source and target qualifiers and
      // saveOriginalName decide what appears in the output, not the name in the stored text.
      script.append(typeObject.qualifiedName(profile,
        saveOriginalName, srcQualifier, targetQualifier));
      script.append(parts[2]);
    }

    // The body section is written only for a non-null, non-empty description. Otherwise the script
    // holds the TYPE statement alone.
    if (typeObject.description != null && typeObject.description.length() > 0)
    {
      // The terminator sits on its own line between the two statements, e.g. a terminator of "/"
      // yields "\n/\n".
      script.append("\n").append(terminator).append("\n");

      tokens = new String[]
        {
        "TYPE", "BODY"
        };
      parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.description);
      if (parts.length == 4)
      {
        script.append(parts[3]);
        script.append("CREATE TYPE BODY ");
        script.append(typeObject.qualifiedName(profile,
          saveOriginalName, srcQualifier, targetQualifier));
        script.append(parts[2]);
      }
    }
    return script.toString();
  }

  /**
   * Produces only "DROP TYPE " followed by the qualified name, with no terminator appended.
   */
  public static String buildDropTypeScript(ConnectionProfile profile, TypeObject typeObject,
    String terminator, String srcQualifier, String targetQualifier, boolean saveOriginalName,
    boolean force)
  {

    StringBuilder script = new StringBuilder();
    script.append("DROP TYPE ");
    script.append(typeObject.qualifiedName(profile,
      saveOriginalName, srcQualifier, targetQualifier));
    return script.toString();
  }

  /**
   * Works like buildCreateTypeScript, but both emitted headers read CREATE OR REPLACE. The text
   * handed to buildObjectSql is still prefixed with plain "CREATE ".
   */
  public static String buildCreateOrReplaceTypeScript(ConnectionProfile profile,
    TypeObject typeObject, String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    StringBuilder script = new StringBuilder();

    String prefix = "CREATE ";
    String[] tokens = new String[]
      {
      "TYPE"
      };
    String[] parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.comment);
    if (parts.length == 4)
    {
      script.append(parts[3]);
      script.append("CREATE OR REPLACE TYPE ");
      script.append(typeObject.qualifiedName(profile,
        saveOriginalName, srcQualifier, targetQualifier));
      script.append(parts[2]);
    }

    if (typeObject.description != null && typeObject.description.length() > 0)
    {
      script.append("\n").append(terminator).append("\n");

      tokens = new String[]
        {
        "TYPE", "BODY"
        };
      parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.description);
      if (parts.length == 4)
      {
        script.append(parts[3]);
        script.append("CREATE OR REPLACE TYPE BODY ");
        script.append(typeObject.qualifiedName(profile,
          saveOriginalName, srcQualifier, targetQualifier));
        script.append(parts[2]);
      }
    }
    return script.toString();
  }

  /**
   * Emits two ALTER TYPE statements, specification then body, separated by the terminator on its
   * own line.
   */
  public static String buildCompileScript(ConnectionProfile profile,
    TypeObject typeObject, String terminator, String srcQualifier,
    String targetQualifier, boolean saveOriginalName)
  {

    StringBuilder script = new StringBuilder();
    // Any non-Oracle profile gets an empty string.
    if (profile.isOracle())
    {

      script.append("ALTER TYPE ");
      script.append(typeObject.qualifiedName(profile, saveOriginalName,
        srcQualifier, targetQualifier));
      script.append(" COMPILE SPECIFICATION");
      script.append("\n").append(terminator).append("\n");

      script.append("ALTER TYPE ");
      script.append(typeObject.qualifiedName(profile, saveOriginalName,
        srcQualifier, targetQualifier));
      script.append(" COMPILE BODY");
    }
    return script.toString();
  }

  /**
   * TYPE half of buildCreateOrReplaceTypeScript: no terminator and no body. The result is empty
   * when the split does not give four parts.
   */
  public static String buildCreateOrReplaceSpecScript(ConnectionProfile profile,
    TypeObject typeObject, String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    StringBuilder script = new StringBuilder();

    String prefix = "CREATE ";
    String[] tokens = new String[]
      {
      "TYPE"
      };
    String[] parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.comment);
    if (parts.length == 4)
    {
      script.append(parts[3]);
      script.append("CREATE OR REPLACE TYPE ");
      script.append(typeObject.qualifiedName(profile,
        saveOriginalName, srcQualifier, targetQualifier));
      script.append(parts[2]);
    }

    return script.toString();
  }

  /**
   * TYPE BODY half of buildCreateOrReplaceTypeScript. It returns an empty string when description
   * is null or empty, or when the split does not give four parts.
   */
  public static String buildCreateOrReplaceBodyScript(ConnectionProfile profile,
    TypeObject typeObject, String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    StringBuilder script = new StringBuilder();

    if (typeObject.description != null && typeObject.description.length() > 0)
    {

      String prefix = "CREATE ";
      String[] tokens = new String[]
        {
        "TYPE", "BODY"
        };
      String[] parts = SqlStatementUtil.buildObjectSql(0, tokens, prefix + typeObject.description);
      if (parts.length == 4)
      {
        script.append(parts[3]);
        script.append("CREATE OR REPLACE TYPE BODY ");
        script.append(typeObject.qualifiedName(profile,
          saveOriginalName, srcQualifier, targetQualifier));
        script.append(parts[2]);
      }
    }

    return script.toString();
  }

  /**
   * Each list element is cast to DbRole, and its grant SQL is appended in list order. An element
   * of another type throws ClassCastException, and an empty list yields an empty string.
   */
  public static String buildTypesScript(
    ArrayList principals, ConnectionProfile profile,
    String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    int i;
    DbRole r;
    String script = "";
    for (i = 0; i < principals.size(); i++)
    {
      r = (DbRole) principals.get(i);
      // Repeated string concatenation rebuilds the whole script on every element, so cost grows
      // with the square of the total length.
      script += RoleSqlWriter.buildGrantSql(profile, r, 1,
        terminator, srcQualifier, targetQualifier, saveOriginalName);
    }
    return script;
  }

  /**
   * Same loop as buildTypesScript, but each role contributes RoleSqlWriter.buildRevokeSql output.
   */
  public static String buildTypesReplaceScript(
    ArrayList principals, ConnectionProfile profile,
    String terminator, String srcQualifier, String targetQualifier,
    boolean saveOriginalName)
  {

    int i;
    DbRole r;
    String script = "";
    for (i = 0; i < principals.size(); i++)
    {
      r = (DbRole) principals.get(i);
      script += RoleSqlWriter.buildRevokeSql(profile, r, 1,
        terminator, srcQualifier, targetQualifier, saveOriginalName);
    }
    return script;
  }

}
