package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes comma-separated name=value settings, where list values sit inside one pair of
 * double quotes.
 */
public class SettingsParser {

  public static final char OPEN_BRACKET = '[';

  public static final char CLOSE_BRACKET = ']';

  public static final char OPEN_BRACE = '{';

  public static final char CLOSE_BRACE = '}';

  public static final char SEPARATOR = ',';

  public static final String DEFAULT_VALUE = "default";

  /**
   * Keys are lower-cased. A repeated key keeps its first position in the map but takes the last
   * value. Entries without exactly one '=' are dropped. Example: "Color=red, size=3" gives
   * {color=red, size=3}.
   */
  protected Map<String, String> parseSettings(final String value) {
    final List tokens = tokenizeKeyValues(value);
    final Map<String, String> result = new LinkedHashMap<String, String>();
    for (final Iterator itr = tokens.iterator(); itr.hasNext();) {
      final String spec = (String) itr.next();
      final String[] nameValue = splitKeyValue(spec);
      if (nameValue != null) {
        result.put(nameValue[0].toLowerCase(), nameValue[1]);
      }
    }
    return result;
  }

  protected StreamTokenizer createTokenizer(final String value) {
    final StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(value));

    // All printable characters are word characters except comma, equals and
    // quotes; control characters are whitespace.
    tokenizer.resetSyntax();
    // Later calls reassign these characters, and each call overrides the class set earlier. The
    // net result is that comma ends up as an ordinary token and space as a word character. This is
    // why words are trimmed by callers.
    tokenizer.whitespaceChars(SEPARATOR, SEPARATOR);
    tokenizer.wordChars('A', 'Z'); // upper case
    tokenizer.wordChars('a', 'z'); // lower case
    tokenizer.wordChars(0xA0, 0xFF);
    tokenizer.whitespaceChars(0x00, 0x1F);
    tokenizer.wordChars(0x20, 0x40);
    tokenizer.wordChars(0x5B, 0x60);
    tokenizer.wordChars(0x7B, 0x7E);
    // Must come after the wordChars ranges, which include '=', ',' and both quotes.
    tokenizer.ordinaryChar('=');
    tokenizer.ordinaryChar(SEPARATOR);
    tokenizer.quoteChar('\'');
    tokenizer.quoteChar('\"');
    return tokenizer;
  }

  /**
   * After resetSyntax, only digits, '.' and '-' form numbers and commas are skipped. Every other
   * character comes back as a one-character ordinary token.
   */
  protected StreamTokenizer createNumberTokenizer(final String value) {
    final StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(value));
    tokenizer.resetSyntax();
    tokenizer.parseNumbers();
    tokenizer.whitespaceChars(SEPARATOR, SEPARATOR);
    return tokenizer;
  }

  /**
   * Joins a word, '=' and the next word or quoted string into one "key=value" entry. Example:
   * "a=1, b='x y'" gives ["a=1", "b=x y"]. A trailing key without a value is still added as "key"
   * or "key=". On IOException the entries read so far are returned.
   */
  protected List<String> tokenizeKeyValues(final String value) {
    final String data = TextUtils.unquote(value);
    final StreamTokenizer tokenizer = createTokenizer(data);
    final List<String> values = new ArrayList<String>();
    try {
      boolean equals = false;
      String current = "";
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        if (tokenizer.sval != null) {
          current += tokenizer.sval.trim();
          if (equals) {
            values.add(current);
            current = "";
            equals = false;
          }
        }
        if (tokenizer.ttype == '=') {
          current += '=';
          equals = true;
        }
        if (tokenizer.ttype == SEPARATOR) {
          if (!current.equals("")) {
            values.add(current);
          }
          current = "";
          equals = false;
        }
      }
      if (current != null && !current.equals("")) {
        values.add(current);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return values;
  }

  /**
   * Keeps only word and quoted tokens; '=' and ',' are dropped.
   */
  protected List<String> tokenizeWords(final String value) {
    final String data = TextUtils.unquote(value);
    final StreamTokenizer tokenizer = createTokenizer(data);
    final List<String> values = new ArrayList<String>();
    try {
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        if (tokenizer.sval != null) {
          values.add(tokenizer.sval.trim());
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return values;
  }

  /**
   * Returns null unless the text splits into exactly two pieces. String.split drops trailing
   * empties, so "key=" is rejected while "=v" yields an empty key. A value holding another '=' is
   * rejected too.
   */
  protected String[] splitKeyValue(final String data) {
    String[] result = null;
    if (data != null) {
      final String[] tokens = data.split("=");
      if (tokens != null && tokens.length == 2) {
        result = new String[2];
        result[0] = tokens[0].trim();
        result[1] = tokens[1].trim();
      }
    }
    return result;
  }

  /**
   * Accepts yes, true, y, t and 1 in any case; everything else is false. A null value throws.
   */
  protected boolean parseBoolean(final String value) {
    return (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true")
      || value.equalsIgnoreCase("y") || value.equalsIgnoreCase("t") || value
      .equalsIgnoreCase("1"));
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * data elements.
   *
   * @param out <code>StringBuilder</code> to store output
   * @param name name of the property
   * @param values list of values to serialize
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendStringList(
    final StringBuilder out, final String name, final List<String> values) {
    return appendPrefixedStringList(out, name, values, null);
  }

  /**
   * Writes nothing and returns false for a null or empty list. Null entries become "default", and
   * other entries are written unescaped. Example: name "cols" with ["a", null] appends
   * cols="a,default".
   */
  protected static boolean appendPrefixedStringList(
    final StringBuilder out,
    final String name,
    final List<String> values,
    final String prefix) {
    final boolean result;
    if (values != null && values.size() > 0) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      int i = 0;
      for (final String value : values) {
        if (i++ > 0) {
          out.append(",");
        }
        if (value == null) {
          out.append(DEFAULT_VALUE);
        } else {
          out.append(value);
        }
      }
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * name-value pair. If the field value is <code>null</code>, the output buffer is untouched.
   * If the output buffer is not empty, a separator (e.g., <code>,</code>) will be appended
   * before the name-value pair. The name-value pair is of the following form:
   *
   * <pre>name=value</pre>.
   *
   * @param out output buffer
   * @param name name of the field
   * @param value value of the field
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendField(
    final StringBuilder out,
    final String name,
    final String value) {
    return appendPrefixedEscapedField(out, name, value, null);
  }

  protected static boolean appendPrefixedEscapedField(
    final StringBuilder out, final String name, final String value, final String prefix) {
    final boolean result;
    if (value != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append(SqlValueUtils.doubleChar(value, '\\'));
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Unlike appendPrefixedEscapedField, the value is written as is, with no escaping.
   */
  protected static boolean appendPrefixedField(
    final StringBuilder out, final String name, final String value, final String prefix) {
    final boolean result;
    if (value != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append(value);
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * name-value pair. If the field value is <code>null</code>, the output buffer is untouched.
   * If the output buffer is not empty, a separator (e.g., <code>,</code>) will be appended
   * before the name-value pair. The name-value pair is of the following form:
   *
   * <pre>name=&quot;value&quot;</pre>.
   *
   * @param out output buffer
   * @param name name of the field
   * @param value value of the field
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendQuotedField(
    final StringBuilder out,
    final String name,
    final String value) {
    return appendPrefixedQuotedField(out, name, value, null);
  }

  protected static boolean appendPrefixedQuotedField(
    final StringBuilder out,
    final String name,
    final String value,
    final String prefix) {
    final boolean result;
    if (value != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      out.append(SqlValueUtils.doubleChar(value, '\\'));
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * name-value pair. If the field value is <code>null</code>, the output buffer is untouched.
   * If the output buffer is not empty, a separator (e.g., <code>,</code>) will be appended
   * before the name-value pair. The name-value pair is of the following form:
   *
   * <pre>name=&quot;value&quot;</pre>.
   *
   * @param out output buffer
   * @param name name of the field
   * @param value value of the field
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendQuotedUnescapedField(
    final StringBuilder out, final String name, final String value) {
    return appendPrefixedQuotedUnescapedField(out, name, value, null);
  }

  protected static boolean appendPrefixedQuotedUnescapedField(
    final StringBuilder out,
    final String name,
    final String value,
    final String prefix) {
    final boolean result;
    if (value != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      // The regex matches two literal backslashes and the replacement is one, so each pair is
      // collapsed before doubleChar runs. Example: a\\b becomes a\b.
      out.append(SqlValueUtils.doubleChar(value.replaceAll("\\\\\\\\", "\\\\"), '\\'));
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * name-value pair. If the field value is <code>null</code>, the output buffer is untouched.
   * If the output buffer is not empty, a separator (e.g., <code>,</code>) will be appended
   * before the name-value pair. The name-value pair is of the following form:
   *
   * <pre>name=value</pre>.
   *
   * @param out output buffer
   * @param name field name
   * @param fieldValue field value
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendNumber(final StringBuilder out,
    final String name,
    final Number fieldValue) {
    return appendPrefixedNumber(out, name, fieldValue, null);
  }

  protected static boolean appendPrefixedNumber(final StringBuilder out,
    final String name,
    final Number fieldValue,
    final String prefix) {
    final boolean result;
    if (fieldValue != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append(fieldValue.toString());
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Constructs a string in the specified <code>StringBuilder</code> representing the specified
   * name-value pair. If the field value is <code>null</code>, the output buffer is untouched.
   * If the output buffer is not empty, a separator (e.g., <code>,</code>) will be appended
   * before the name-value pair. The name-value pair is of the following form:
   *
   * <pre>name=value</pre>.
   *
   * @param out output buffer
   * @param name field name
   * @param fieldValue field value
   * @return <code>true</code> if data was appended, otherwise <code>false</code>
   */
  protected static boolean appendBoolean(
    final StringBuilder out, final String name, final Boolean fieldValue) {
    return appendPrefixedBoolean(out, name, fieldValue, null);
  }

  protected static boolean appendPrefixedBoolean(
    final StringBuilder out,
    final String name,
    final Boolean fieldValue,
    final String prefix) {
    final boolean result;
    if (fieldValue != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      if (fieldValue.booleanValue()) {
        out.append("true");
      } else {
        out.append("false");
      }
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Adds a comma only when something is already written, so the first field has no leading
   * separator.
   */
  protected static void appendSeparator(final StringBuilder out) {
    if (out.length() > 0) {
      out.append(",");
    }
  }

  /**
   * Writes "fontName-BOLD-12", "fontName-ITALIC-12" or "fontName-12". A font that is both bold and
   * italic matches neither check and gets no style suffix.
   */
  protected static boolean appendFont(
    final StringBuilder out,
    final String name,
    final Font font,
    final String prefix) {
    final boolean result;
    if (font != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      out.append(font.getFontName());
      if (font.getStyle() == Font.BOLD) {
        out.append("-");
        out.append("BOLD");
      } else if (font.getStyle() == Font.ITALIC) {
        out.append("-");
        out.append("ITALIC");
      }
      out.append("-");
      out.append(font.getSize());
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Alpha is not written. Example: Color(255, 8, 0) gives "#FF0800".
   */
  protected static boolean appendColor(
    final StringBuilder out,
    final String name,
    final Color color,
    final String prefix) {
    final boolean result;
    if (color != null) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      out.append("#");
      out.append(toHex(color.getRed()));
      out.append(toHex(color.getGreen()));
      out.append(toHex(color.getBlue()));
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  protected static boolean appendColorList(
    final StringBuilder out,
    final String name,
    final List<Color> colors,
    final String prefix) {
    final boolean result;
    if (colors != null && colors.size() > 0) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      for (int i = 0; i < colors.size(); i++) {
        if (i > 0) {
          out.append(",");
        }
        final Color color = colors.get(i);
        if (color == null) {
          out.append(DEFAULT_VALUE);
        } else {
          out.append("#");
          out.append(toHex(color.getRed()));
          out.append(toHex(color.getGreen()));
          out.append(toHex(color.getBlue()));
        }
      }
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  protected static boolean appendNumberList(
    final StringBuilder out,
    final String name,
    final List<Number> numbers,
    final String prefix) {
    final boolean result;
    if (numbers != null && numbers.size() > 0) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      for (int i = 0; i < numbers.size(); i++) {
        if (i > 0) {
          out.append(",");
        }
        final Number number = numbers.get(i);
        if (number == null) {
          out.append(DEFAULT_VALUE);
        } else {
          out.append(number.toString());
        }
      }
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  protected static boolean appendBooleanList(
    final StringBuilder out,
    final String name,
    final List<Boolean> values,
    final String prefix) {
    final boolean result;
    if (values != null && values.size() > 0) {
      appendSeparator(out);
      if (prefix != null) {
        out.append(prefix);
      }
      out.append(name);
      out.append("=");
      out.append("\"");
      for (int i = 0; i < values.size(); i++) {
        if (i > 0) {
          out.append(",");
        }
        // Entries must not be null, since toString is called on each one directly.
        final Boolean value = values.get(i);
        out.append(value.toString());
      }
      out.append("\"");
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Pads to two digits for channel values 0–255: 8 gives "08" and 255 gives "FF". Larger values
   * give more digits, and negative values give eight.
   */
  public static String toHex(final int intValue) {
    String hex = Integer.toHexString(intValue).toUpperCase();
    if (hex.length() < 2) {
      hex = '0' + hex;
    }
    return hex;
  }

  /**
   * The platform line separator followed by a tab, for indented continuation lines.
   */
  public static String getNewLine() {
    return System.getProperty("line.separator") + '\t';
  }

  /**
   * Collects the text of each [...] group and ignores text outside brackets. Example: "[a][b c]"
   * gives ["a", "b c"]. Inside a group every token must be a word or quoted string, and the group
   * must close with ']'.
   */
  protected List<String> tokenizeBracketed(final String data) {
    final String value = TextUtils.unquote(data);
    final List<String> result = new ArrayList<String>();
    final StreamTokenizer tokenizer = createTokenizer(value);
    tokenizer.ordinaryChar(SEPARATOR);
    tokenizer.ordinaryChar(OPEN_BRACKET);
    tokenizer.ordinaryChar(CLOSE_BRACKET);
    try {
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        if (tokenizer.ttype == OPEN_BRACKET) {
          String current = "";
          while (tokenizer.nextToken() != CLOSE_BRACKET) {
            current += tokenizer.sval.trim();
          }
          result.add(current);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Groups numbers into rows of `times` values and keeps the last short row. Example: "1,2,3,4,5"
   * with times 2 gives [[1,2],[3,4],[5]]. Values are Doubles. If times is zero or less, every
   * number lands in one row.
   */
  protected List<List<Number>> parseNumberRows(
    final String value, final int start, final int times) {
    final List<List<Number>> result = new ArrayList<List<Number>>();
    try {
      final StreamTokenizer tokenizer = createNumberTokenizer(TextUtils.unquote(value));
      List<Number> row = new ArrayList<Number>();
      int column = 0;
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
          row.add(tokenizer.nval);
          column++;
          if (column == times) {
            result.add(row);
            row = new ArrayList<Number>();
            column = 0;
          }
        }
      }
      if (row != null && row.size() > 0) {
        result.add(row);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Uses the default tokenizer syntax, so '/' starts a comment. Numbers and ordinary characters
   * come back with a null sval and are added as null entries.
   */
  protected List<String> tokenizeRaw(final String value) {
    final List<String> result = new ArrayList<String>();
    if (value != null && value.length() > 0) {
      final StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(value));
      tokenizer.whitespaceChars(SEPARATOR, SEPARATOR);
      try {
        while (tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
          result.add(tokenizer.sval);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
