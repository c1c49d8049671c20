/*
 * Builds dialect-specific SQL text that adds a principal to a role, removes it, or moves it
 * between membership levels, driven by a FormField whose text and label hold the two names and
 * whose maxLength encodes the level. Each method tests the connection profile in a fixed order and
 * returns an empty string for DB2 LUW, Informix, MySQL, generic connections and any profile
 * matching none of the tests. changeRoleSql builds its output by calling grantSql and revokeSql
 * rather than writing statements itself.
 */
package app.ui;

public class RoleMembershipSql
{
  /**
   * Returns a single statement with no terminator; DB2 LUW is tested first, so a profile reporting
   * both DB2 LUW and another dialect yields nothing.
   */
  public static String grantSql(ConnectionProfile profile, FormField roleSpec, int eol, String eolStr, String quoteLeft, String quoteRight, boolean quoteAll)
  {
    StringBuilder grant = new StringBuilder();
    if (profile.isDb2Luw())
    {
      return grant.toString();
    }

    if (profile.isSqlServer())
    {
      // SQL Server calls the stored procedure with label first and text second, each as a Unicode
      // literal; for label a and text b the output is EXEC sp_addsrvrolemember N'a', N'b'.
      grant.append("EXEC sp_addsrvrolemember N'" + roleSpec.label + "', N'" + roleSpec.text + "'");
    }
    else if (profile.isOracle())
    {
      // Oracle grants text to label, each wrapped by quote; with double-quote characters on both
      // sides and names r and u this gives GRANT "r" TO "u".
      grant.append("GRANT " + quote(quoteLeft, quoteRight, roleSpec.text));
      grant.append(" TO " + quote(quoteLeft, quoteRight, roleSpec.label));
      // Only level 2 adds the admin option; level 1 produces a plain grant.
      if (roleSpec.maxLength == 2)
      {
        grant.append(" WITH ADMIN OPTION");
      }

    }
    else if (profile.isSybaseAse())
    {
      // Sybase ASE calls sp_role with text before label, the reverse of the SQL Server argument
      // order.
      grant.append("sp_role 'grant', N'" + roleSpec.text + "', N'" + roleSpec.label + "'");
    }
    else if (profile.isSybaseAnywhere())
    {
      // SQL Anywhere and IQ share the same group-membership syntax and insert both names unquoted.
      grant.append("GRANT MEMBERSHIP IN GROUP " + roleSpec.text + " TO " + roleSpec.label);
    }
    else if (profile.isSybaseIq())
    {
      grant.append("GRANT MEMBERSHIP IN GROUP " + roleSpec.text + " TO " + roleSpec.label);
    }
    else if (profile.isInformix())
    {
    }
    else if (profile.isPostgres())
    {
      // PostgreSQL adds label to the group named by text with ALTER GROUP.
      grant.append("ALTER GROUP ");
      grant.append(quoteLeft);
      grant.append(roleSpec.text);
      grant.append(quoteLeft);
      grant.append(" ADD USER ");
      grant.append(quoteLeft);
      grant.append(roleSpec.label);
      grant.append(quoteRight);
    }
    else if ((profile.isMySql()) || (profile.isGenericConnection()))
    {
    }

    // For Informix, MySQL and generic connections the matching branch is empty, so the builder is
    // returned unchanged as an empty string.
    return grant.toString();
  }

  /**
   * Mirrors grantSql with the inverse statement for each dialect; the Oracle revoke never carries
   * an admin clause, whatever maxLength holds.
   */
  public static String revokeSql(ConnectionProfile profile, FormField roleSpec, int eol, String eolStr, String quoteLeft, String quoteRight, boolean quoteAll)
  {
    StringBuilder grant = new StringBuilder();
    if (profile.isDb2Luw())
    {
      return grant.toString();
    }

    if (profile.isSqlServer())
    {
      // Same argument order as the grant: label first, then text.
      grant.append("EXEC sp_dropsrvrolemember N'" + roleSpec.label + "', N'" + roleSpec.text + "'");
    }
    else if (profile.isOracle())
    {
      grant.append("REVOKE " + quote(quoteLeft, quoteRight, roleSpec.text));
      grant.append(" FROM " + quote(quoteLeft, quoteRight, roleSpec.label));
    }
    else if (profile.isSybaseAse())
    {
      grant.append("sp_role 'revoke', N'" + roleSpec.text + "', N'" + roleSpec.label + "'");
    }
    else if (profile.isSybaseAnywhere())
    {
      grant.append("REVOKE MEMBERSHIP IN GROUP " + roleSpec.text + " FROM " + roleSpec.label);
    }
    else if (profile.isSybaseIq())
    {
      grant.append("REVOKE MEMBERSHIP IN GROUP " + roleSpec.text + " FROM " + roleSpec.label);
    }
    else if (profile.isInformix())
    {
    }
    else if (profile.isPostgres())
    {
      // PostgreSQL drops label from the group named by text, using the supplied quote characters.
      grant.append("ALTER GROUP ");
      grant.append(quoteLeft);
      grant.append(roleSpec.text);
      grant.append(quoteRight);
      grant.append(" DROP USER ");
      grant.append(quoteLeft);
      grant.append(roleSpec.label);
      grant.append(quoteRight);
    }
    else if ((profile.isMySql()) || (profile.isGenericConnection()))
    {
    }

    return grant.toString();
  }

  /**
   * Compares oldSpec.maxLength with newSpec.maxLength, each expected to be 0, 1 or 2, and emits
   * SQL only when they differ: moving up from 0 grants, moving to 0 revokes, and moving between 1
   * and 2 revokes then grants. Equal levels, or levels outside 0 to 2, give an empty string. Every
   * generated statement is built from newSpec.
   */
  public static String changeRoleSql(ConnectionProfile profile, FormField oldSpec, FormField newSpec, int eol, String eolStr, String quoteLeft, String quoteRight, boolean quoteAll)
  {
    StringBuilder change = new StringBuilder();
    if (profile.isDb2Luw())
    {
      return change.toString();
    }

    // Each dialect branch repeats the same transition table, so a change to the rules must be made
    // in all six branches; the differences between dialects come only from grantSql and revokeSql.
    if (profile.isSqlServer())
    {
      // From level 0, targets 1 and 2 both produce a single grant; on Oracle, target 2 also
      // carries WITH ADMIN OPTION because grantSql reads newSpec.maxLength.
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        // Dropping to level 0 from either 1 or 2 emits only the revoke.
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          // Switching between levels 1 and 2 emits the revoke, then a separator of newline, eolStr
          // and newline, then the grant; with eolStr GO the two statements sit on separate lines
          // divided by a line holding GO.
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }

    }
    else if (profile.isOracle())
    {
      // For Oracle, going from 1 to 2 revokes and then grants again with WITH ADMIN OPTION, while
      // going from 2 to 1 revokes and grants again without it.
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }

    }
    else if (profile.isSybaseAse())
    {
      // Sybase ASE transitions produce sp_role revoke and grant calls joined by the same newline,
      // eolStr, newline separator.
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
    }
    else if (profile.isSybaseAnywhere())
    {
      // SQL Anywhere and IQ grants ignore maxLength, so a level 1 grant and a level 2 grant
      // produce identical text and a switch between them revokes and then grants the same
      // membership.
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
    }
    else if (profile.isSybaseIq())
    {
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
    }
    else if (profile.isInformix())
    {
    }
    else if (profile.isPostgres())
    {
      // PostgreSQL transitions wrap the ALTER GROUP ADD USER and DROP USER statements built by
      // grantSql and revokeSql.
      if (oldSpec.maxLength == 0)
      {
        if (newSpec.maxLength == 1)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }

      }
      else if (oldSpec.maxLength == 1)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 2)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
      else if (oldSpec.maxLength == 2)
      {
        if (newSpec.maxLength == 0)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
        else if (newSpec.maxLength == 1)
        {
          change.append(revokeSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
          change.append("\n" + eolStr + "\n");
          change.append(grantSql(profile, newSpec, eol, eolStr, quoteLeft, quoteRight, quoteAll));
        }
      }
    }
    else if ((profile.isMySql()) || (profile.isGenericConnection()))
    {
    }

    return change.toString();
  }

  /**
   * Places value between the two quote strings without changing anything inside it; StringBuilder
   * appends a null value as the text null.
   */
  private static String quote(String quoteLeft, String quoteRight, String value)
  {
    StringBuilder result = new StringBuilder();
    result.append(quoteLeft);
    result.append(value);
    result.append(quoteRight);
    return result.toString();
  }
}
