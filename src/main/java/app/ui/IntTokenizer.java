package app.ui;

import java.util.StringTokenizer;

/**
 * Tokenizes a comma-separated string and enables return of integer
 * values in addition to string values.
 */
public class IntTokenizer extends StringTokenizer {
  public IntTokenizer(String token_str) {
      // A null string is treated as empty, so getInt then returns the default.
      super(token_str == null ? "": token_str, ","); // $NON-NLS$
  }

  /**
   * Returns the next integer token from the string. If there aren't any more
   * tokens, return the argument value.
   */
  public int getInt(int defValue) {
    // Empty fields are skipped by StringTokenizer, so "3,,4" yields 3 then 4. A token with spaces
    // or non-digits makes parseInt throw NumberFormatException.
    if (hasMoreTokens()) {
      String token_str = nextToken();
      return Integer.parseInt(token_str);
    }
    else
      return defValue;
  }
}
