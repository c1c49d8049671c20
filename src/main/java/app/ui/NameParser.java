/*
 * Splits dotted SQL object names into parts and strips identifier delimiters, and declares
 * abstract accessors for subclasses. The static split helpers scan from the end of the name toward
 * its start. Each character is inserted at the front of the current part's buffer, and each dot
 * moves on to the next part. Scanning stops at a newline or tab, so only the last segment of
 * multi-line text is split. Characters are only inserted, never cleared, so callers must pass
 * empty buffers.
 */
package app.ui;

import java.util.ArrayList;

public abstract class NameParser implements StatementTypes {

  public abstract int getPartCount();

  public abstract int[] getPositions();

  public abstract int getDepth();

  public abstract ArrayList getParts();

  public abstract String resolvePart(String name);

  public abstract String quotePart(String value);

  public abstract boolean isQuoted();

  public abstract String getFunctionName();

  public abstract int getIndex();

  public abstract void setPart(String value, int partIndex);

  /**
   * Default resolution wraps resolvePart's single result in a one-element array; subclasses can
   * override it for multi-part names.
   */
  public String[] resolveParts(final String name) {
    final String[] parts = new String[1];
    parts[0] = resolvePart(name);
    return parts;
  }

  /**
   * Same split as splitNameParts, then each part is stripped, so [cat].[dbo].[t] gives t, dbo and
   * cat.
   */
  public static void splitQualifiedName(
    final String name,
    final StringBuilder part,
    final StringBuilder owner,
    final StringBuilder catalog) {
    splitNameParts(name, part, owner, catalog);
    stripDelimiters(part);
    stripDelimiters(owner);
    stripDelimiters(catalog);
  }

  public static void splitNameParts(
    final String name,
    final StringBuilder part,
    final StringBuilder owner,
    final StringBuilder catalog) {
    // A null name leaves all three buffers untouched.
    if (name == null) {
      return;
    }
    boolean firstPart = true;
    boolean secondPart = false;
    boolean thirdPart = false;
    // Example: db.dbo.orders gives part orders, owner dbo and catalog db; a name with no dot fills
    // only part.
    for (int i = name.length() - 1; i >= 0; i--) {
      final char ch = name.charAt(i);
      if (ch == '\n' || ch == '\t') {
        break;
      }
      switch (ch) {
        case '.':
          if (firstPart) {
            firstPart = false;
            secondPart = true;
            thirdPart = false;
          } else if (secondPart) {
            firstPart = false;
            secondPart = false;
            thirdPart = true;
          }
          break;
        default:
          if (firstPart) {
            part.insert(0, ch);
          } else if (secondPart) {
            owner.insert(0, ch);
          } else if (thirdPart) {
            catalog.insert(0, ch);
          }
          break;
      }
    }
  }

  /**
   * Only the first character decides. A leading [, double quote, single quote or backtick is
   * dropped, a matching last character is dropped too, and the rest is trimmed, so [ My Table ]
   * becomes My Table. A part with no delimiter is left as is, including its spaces.
   */
  public static void stripDelimiters(final StringBuilder part) {
    int start = 0;
    int end = part.length();
    if (part.length() > 0) {
      if (part.charAt(0) == '[') {
        start++;
        if (part.charAt(end - 1) == ']') {
          end--;
        }
        part.replace(0, part.length(), part.substring(start, end).trim());
      } else if (part.charAt(0) == '\"') {
        start++;
        if (end > 1 && part.charAt(end - 1) == '\"') {
          end--;
        }
        part.replace(0, part.length(), part.substring(start, end).trim());
      } else if (part.charAt(0) == '\'') {
        start++;
        if (end > 1 && part.charAt(end - 1) == '\'') {
          end--;
        }
        part.replace(0, part.length(), part.substring(start, end).trim());
      } else if (part.charAt(0) == '`') {
        start++;
        if (end > 1 && part.charAt(end - 1) == '`') {
          end--;
        }
        part.replace(0, part.length(), part.substring(start, end).trim());
      }
    }
  }

  /**
   * Needs the same delimiter at both ends; backticks are not counted here, though stripDelimiters
   * removes them.
   */
  public static boolean isDelimited(final String name) {
    if (name == null || name.length() == 0) {
      return false;
    }
    if (name.startsWith("\"") && name.endsWith("\"")) {
      return true;
    }
    if (name.startsWith("[") && name.endsWith("]")) {
      return true;
    }
    if (name.startsWith("'") && name.endsWith("'")) {
      return true;
    }
    return false;
  }

  /**
   * Pulls out the name and owner portions of a qualified table name. For example, splits
   * <code>schema.table</code> into <code>schema</code> and <code>table</code>.
   *
   * @param name Table name to split
   * @param part Destination for part of name
   * @param owner Destination for owner
   */
  public static void splitTwoParts(final String name,
    final StringBuilder part,
    final StringBuilder owner) {
    boolean firstPart = true;
    // The name must not be null. Each dot switches output to owner, so dbo.orders gives owner dbo
    // and part orders; the parts are not stripped of delimiters.
    for (int i = name.length() - 1; i >= 0; i--) {
      final char ch = name.charAt(i);
      if (ch == '\n' || ch == '\t') {
        break;
      }
      switch (ch) {
        case '.':
          firstPart = false;
          break;
        default:
          if (firstPart) {
            part.insert(0, ch);
          } else {
            owner.insert(0, ch);
          }
          break;
      }
    }
  }

  /**
   * Splits a name into four parts, where the table is the first part (object name),
   * and the server is the fourth part (server name). For example, <code>server.db.owner.table
   * </code>
   * @param name string to split
   * @param table name of the object
   * @param owner owner name
   * @param database database (catalog) name
   * @param server server name
   */
  public static void splitFourParts(
    final String name,
    final StringBuilder table,
    final StringBuilder owner,
    final StringBuilder database,
    final StringBuilder server) {
    // part counts the dots seen from the end, so srv.db.dbo.t gives table t, owner dbo, database
    // db and server srv. The scan also stops at '=', so key=dbo.t splits only dbo.t.
    int part = 0;
    for (int i = name.length() - 1; i >= 0; i--) {
      final char ch = name.charAt(i);
      if (ch == '=' || ch == '\n' || ch == '\t') {
        break;
      }
      switch (ch) {
        case '.':
          part++;
          break;
        default:
          if (part == 0) {
            table.insert(0, ch);
          } else if (part == 1) {
            owner.insert(0, ch);
          } else if (part == 2) {
            database.insert(0, ch);
          } else {
            server.insert(0, ch);
          }
          break;
      }
    }
    stripDelimiters(table);
    stripDelimiters(owner);
    stripDelimiters(database);
    stripDelimiters(server);
  }
}
