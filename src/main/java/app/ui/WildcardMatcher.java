/*
 * Turns a wildcard into a regular expression and compiles it once, then matches whole strings
 * against it. A null wildcard is rejected when the object is built, and a null text never matches.
 */
package app.ui;

import java.util.regex.Pattern;

public class WildcardMatcher {

    Pattern pattern;

    public WildcardMatcher(String wildcard) {
        if (wildcard == null) {
            throw new IllegalArgumentException();
        }
        compilePattern(wildcard);
    }

    private void compilePattern(String s) {
        int i = 0;
        int j = s.length();
        StringBuilder stringbuilder = new StringBuilder();
        while (i < j) {
            char c = s.charAt(i++);
            switch (c) {
            default:
                // Other characters are copied without escaping, so regex metacharacters keep their
                // meaning: a.b also matches axb.
                stringbuilder.append(c);
                break;

            // A question mark becomes .?, which matches zero or one character, so a?c matches both
            // ac and abc.
            case 63: // '?'
                stringbuilder.append(".?");
                break;

            case 42: // '*'
                stringbuilder.append(".*");
                break;

            // A backslash and the character after it are copied as a regex escape pair, so \*
            // stays a literal star. A lone backslash at the end is copied on its own, and
            // Pattern.compile rejects that.
            case 92: // '\\'
                if (i >= j) {
                    stringbuilder.append(c);
                    break;
                }
                char c1 = s.charAt(i++);
                stringbuilder.append(c);
                stringbuilder.append(c1);
                break;
            }
        }
        pattern = Pattern.compile(stringbuilder.toString());
    }

    public boolean match(String text) {
        if (text == null) {
            return false;
        }
        // matches requires the whole text to fit, so ab* matches abc but not xabc.
        return pattern.matcher(text).matches();
    }
}
