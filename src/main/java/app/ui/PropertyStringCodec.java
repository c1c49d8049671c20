/*
 * Reads and writes comma-separated key=value property strings. For reading, createTokenizer sets
 * up a StreamTokenizer and tokenizeKeyValues joins its tokens into "key=value" entries.
 * splitKeyValue then cuts each entry at '=', and parseMap collects the pairs under lower-cased
 * keys in input order. For writing, each append helper adds one pair to a StringBuilder, preceded
 * by a comma once the builder holds text and optionally by a key prefix. A helper writes nothing
 * and returns false when the value is null or the list is empty. Lists, quoted strings, fonts and
 * colors go inside double quotes.
 */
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

public abstract class PropertyStringCodec
        implements DbCommand {

    public static final String DEFAULT_VALUE = "default";

    /**
     * Entries that don't split into exactly two parts are skipped. A repeated key keeps its first
     * position but takes the last value, because LinkedHashMap keeps the original insertion order
     * on a re-put: "A=1, b=2, a=3" gives {a=3, b=2}.
     */
    protected Map<String, String> parseMap(String s) {
        List kvList = tokenizeKeyValues(s);
        Map map = new LinkedHashMap();
        for (Iterator it = kvList.iterator(); it.hasNext(); ) {
            String kv = (String) it.next();
            String[] tokens = splitKeyValue(kv);
            if (tokens != null) {
                map.put(tokens[0].toLowerCase(), tokens[1]);
            }
        }
        return map;
    }

    /**
     * resetSyntax first makes every character ordinary and turns off number parsing, so digits
     * come back as words. Later calls override earlier ones where their ranges overlap. Space is a
     * word character, so "a b" stays one word with its inner space, which is why callers trim.
     * Control characters 0-31, including tabs and line breaks, separate tokens.
     */
    protected StreamTokenizer createTokenizer(String s) {
        StreamTokenizer st = new StreamTokenizer(new StringReader(s));
        st.resetSyntax();
        st.whitespaceChars(44, 44);
        st.wordChars(65, 90);
        st.wordChars(97, 122);
        st.wordChars(160, 255);
        st.whitespaceChars(0, 31);
        st.wordChars(32, 64);
        st.wordChars(91, 96);
        st.wordChars(123, 126);
        // These must follow wordChars(32, 64), which had made comma, '=' and both quote marks word
        // characters.
        st.ordinaryChar(61);
        st.ordinaryChar(44);
        st.quoteChar(39);
        st.quoteChar(34);
        return st;
    }

    /**
     * Joins key, '=' and value into one entry. Example: a = 1, b='x y' gives ["a=1", "b=x y"]. A
     * comma ends an entry, so a word without '=' or a value stays an entry of its own. A trailing
     * incomplete entry is still added.
     */
    protected List<String> tokenizeKeyValues(String s) {
        StreamTokenizer st = createTokenizer(TextUtils.unquote(s));
        List list = new ArrayList();
        try {
            // lineagePrefix holds the entry being built. isValue turns true after '=', so the next
            // word or quoted string completes the entry and emits it.
            String lineagePrefix = "";
            boolean isValue = false;
            while (st.nextToken() != -1) {
                // Words and quoted strings carry sval. For '=' and ',' it is null, because
                // nextToken clears it first.
                if (st.sval != null) {
                    lineagePrefix = lineagePrefix + st.sval.trim();
                    if (isValue) {
                        list.add(lineagePrefix);
                        lineagePrefix = "";
                        isValue = false;
                    }
                }
                // '=' is appended even to empty text, so "=x" yields the entry "=x".
                if (st.ttype == '=') {
                    lineagePrefix = lineagePrefix + "=";
                    isValue = true;
                }
                // A comma emits text that never got a value, such as a bare "flag" or "k=", and
                // starts a new entry.
                if (st.ttype == ',') {
                    if (!lineagePrefix.equals("")) {
                        list.add(lineagePrefix);
                    }
                    lineagePrefix = "";
                    isValue = false;
                }
            }
            // Example: "a=1, k=" ends with "k=" still pending, and it is added here.
            if ((lineagePrefix != null) && (!lineagePrefix.equals(""))) {
                list.add(lineagePrefix);
            }
        } catch (IOException e) {
            // The source is a StringReader; on IOException the entries gathered so far are
            // returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns each word and quoted string, trimmed, and drops '=' and ','; "a = 1, b='x y'" gives
     * ["a", "1", "b", "x y"].
     */
    protected List<String> tokenize(String s) {
        StreamTokenizer st = createTokenizer(TextUtils.unquote(s));
        List list = new ArrayList();
        try {
            while (st.nextToken() != -1) {
                if (st.sval != null)
                    list.add(st.sval.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The platform line separator plus a tab, e.g. "\n\t" where the separator is "\n".
     */
    public static String getNewLine() {
        return System.getProperty("line.separator") + '\t';
    }

    /**
     * Empty implementation of the DbCommand method.
     */
    @Override
    public void refresh() {
    }

    /**
     * Returns null for null input, or unless '=' yields exactly two parts. String.split drops
     * trailing empty parts, so "k=" gives one part and null, and "a=b=c" gives three parts and
     * null. "=v" gives an empty key and "v".
     */
    protected String[] splitKeyValue(String keyvalue) {
        String[] values = null;
        if (keyvalue != null) {
            String[] parts = keyvalue.split("=");
            if ((parts != null) && (parts.length == 2)) {
                values = new String[2];
                values[0] = parts[0].trim();
                values[1] = parts[1].trim();
            }
        }
        return values;
    }

    /**
     * The match ignores case. Any other text, including the empty string, is false, and null
     * throws NullPointerException.
     */
    protected boolean parseBoolean(String s) {
        return (s.equalsIgnoreCase("yes")) || (s.equalsIgnoreCase("true")) || (s.equalsIgnoreCase("y")) || (s.equalsIgnoreCase("t")) || (s.equalsIgnoreCase("1"));
    }

    protected static boolean appendList(StringBuilder sb, String key, List<String> list) {
        return appendList(sb, key, list, null);
    }

    /**
     * Writes key="v1,v2", with a null element written as default and no escaping of elements.
     * Example: key "cols" with ["a", null] on an empty builder gives cols="a,default".
     */
    protected static boolean appendList(StringBuilder sb, String key, List<String> list, String keyPrefix) {
        if ((list != null) && (list.size() > 0)) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append("\"");
            int i = 0;
            for (String value : list) {
                if (i++ > 0) {
                    sb.append(",");
                }
                if (value == null) {
                    sb.append("default");
                } else {
                    sb.append(value);
                }
            }
            sb.append("\"");

            return true;
        }
        return false;
    }

    /**
     * Goes through appendEscaped rather than the four-argument appendRaw, so this form's value
     * passes through SqlValueUtils.doubleChar; only the four-argument form writes the value
     * unchanged.
     */
    protected static boolean appendRaw(StringBuilder sb, String key, String value) {
        return appendEscaped(sb, key, value, null);
    }

    /**
     * The value is written as is, without quotes, so a value containing a comma or '=' is split
     * differently when tokenizeKeyValues reads it back.
     */
    protected static boolean appendRaw(StringBuilder sb, String key, String value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
            return true;
        }
        return false;
    }

    protected static boolean appendQuoted(StringBuilder sb, String key, String value) {
        return appendQuoted(sb, key, value, null);
    }

    /**
     * The value goes through SqlValueUtils.doubleChar with a backslash argument before the
     * surrounding double quotes are added.
     */
    protected static boolean appendQuoted(StringBuilder sb, String key, String value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append("\"");
            sb.append(SqlValueUtils.doubleChar(value, '\\'));
            sb.append("\"");
            return true;
        }
        return false;
    }

    protected static boolean appendNormalizedQuoted(StringBuilder sb, String key, String value) {
        return appendNormalizedQuoted(sb, key, value, null);
    }

    protected static boolean appendNormalizedQuoted(StringBuilder sb, String key, String value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append("\"");

            // The regex matches two backslashes and the replacement is a single backslash, so each
            // doubled pair collapses before doubleChar runs: a\\b becomes a\b.
            value = value.replaceAll("\\\\\\\\", "\\\\");
            sb.append(SqlValueUtils.doubleChar(value, '\\'));
            sb.append("\"");
            return true;
        }
        return false;
    }

    protected static boolean appendNumber(StringBuilder sb, String key, Number value) {
        return appendNumber(sb, key, value, null);
    }

    /**
     * Written unquoted through toString, e.g. n=42 or n=1.5.
     */
    protected static boolean appendNumber(StringBuilder sb, String key, Number value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append(value.toString());
            return true;
        }
        return false;
    }

    protected static boolean appendBoolean(StringBuilder sb, String key, Boolean value) {
        return appendBoolean(sb, key, value, null);
    }

    /**
     * Written unquoted as true or false.
     */
    protected static boolean appendBoolean(StringBuilder sb, String key, Boolean value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            if (value.booleanValue())
                sb.append("true");
            else {
                sb.append("false");
            }
            return true;
        }
        return false;
    }

    /**
     * The comma goes in only when the builder already holds text, so the first pair gets none; any
     * text the caller put in the builder beforehand also counts.
     */
    protected static void appendSeparator(StringBuilder sb) {
        if (sb.length() > 0)
            sb.append(",");
    }

    /**
     * Written inside quotes as face-STYLE-size, using the face name from getFontName and the point
     * size.
     */
    protected static boolean appendFont(StringBuilder sb, String key, Font value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null)
                sb.append(keyPrefix);
            sb.append(key);
            sb.append("=");
            sb.append("\"");
            sb.append(value.getFontName());
            // Only plain BOLD or ITALIC add a suffix. BOLD|ITALIC writes name-size only. Examples:
            // "Dialog-BOLD-12", "Dialog-12".
            if (value.getStyle() == Font.BOLD) {
                sb.append("-");
                sb.append("BOLD");
            } else if (value.getStyle() == Font.ITALIC) {
                sb.append("-");
                sb.append("ITALIC");
            }
            sb.append("-");
            sb.append(value.getSize());
            sb.append("\"");
            return true;
        }
        return false;
    }

    /**
     * Written as "#RRGGBB" with two uppercase hex digits per channel, and alpha is dropped.
     * Example: Color(255, 8, 0) gives "#FF0800".
     */
    protected static boolean appendColor(StringBuilder sb, String key, Color value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null)
                sb.append(keyPrefix);
            sb.append(key);
            sb.append("=");
            sb.append("\"");
            sb.append("#");
            sb.append(toHex(value.getRed()));
            sb.append(toHex(value.getGreen()));
            sb.append(toHex(value.getBlue()));
            sb.append("\"");
            return true;
        }
        return false;
    }

    /**
     * Each color is written as #RRGGBB and a null element as default: [red, null] gives
     * key="#FF0000,default".
     */
    protected static boolean appendColorList(StringBuilder sb, String key, List<Color> list, String keyPrefix) {
        if ((list != null) && (list.size() > 0)) {
            appendSeparator(sb);
            if (keyPrefix != null)
                sb.append(keyPrefix);
            sb.append(key);
            sb.append("=");
            sb.append("\"");

            for (int i = 0; i < list.size(); i++) {
                if (i > 0)
                    sb.append(",");
                Color c = list.get(i);
                if (c == null) {
                    sb.append("default");
                } else {
                    sb.append("#");
                    sb.append(toHex(c.getRed()));
                    sb.append(toHex(c.getGreen()));
                    sb.append(toHex(c.getBlue()));
                }
            }
            sb.append("\"");
            return true;
        }
        return false;
    }

    /**
     * Same layout, with toString per element: [1, null, 2.5] gives key="1,default,2.5".
     */
    protected static boolean appendNumberList(StringBuilder sb, String key, List<Number> list, String keyPrefix) {
        if ((list != null) && (list.size() > 0)) {
            appendSeparator(sb);
            if (keyPrefix != null)
                sb.append(keyPrefix);
            sb.append(key);
            sb.append("=");
            sb.append("\"");
            for (int i = 0; i < list.size(); i++) {
                if (i > 0)
                    sb.append(",");
                Number n = list.get(i);
                if (n == null)
                    sb.append("default");
                else {
                    sb.append(n.toString());
                }
            }
            sb.append("\"");
            return true;
        }
        return false;
    }

    /**
     * The value passes through SqlValueUtils.doubleChar and is written without quotes.
     */
    protected static boolean appendEscaped(StringBuilder sb, String key, String value, String keyPrefix) {
        if (value != null) {
            appendSeparator(sb);
            if (keyPrefix != null) {
                sb.append(keyPrefix);
            }
            sb.append(key);
            sb.append("=");
            sb.append(SqlValueUtils.doubleChar(value, '\\'));
            return true;
        }
        return false;
    }

    /**
     * Pads to two uppercase hex digits, e.g. 8 gives "08" and 255 gives "FF"; color channels from
     * 0 to 255 always fit in two.
     */
    private static String toHex(int n) {
        String hex = Integer.toHexString(n).toUpperCase();
        if (hex.length() < 2)
            hex = "0" + hex;
        return hex;
    }
}
