package app.ui;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Stores a list of regex patterns compiled from a comma-separated wildcard
 * string.
 */
public class PatternMatcher {
	private Pattern[] patterns;
	
	/**
	 * Construct the patterns from a comma-separated list of wildcard patterns.
	 * 
	 * @param strPatterns
	 *            A comma-separated list of patterns. "*" becomes ".*", "?"
	 *            becomes ".?", "\" is kept together with the next character.
	 */
	public PatternMatcher(String strPatterns) {
		if (strPatterns == null)
			throw new IllegalArgumentException();
		patterns = compilePatterns(strPatterns);
	}
	
	/**
	 * Create the array of patterns from a comma-separated list of wildcard
	 * patterns.
	 * 
	 * @param strPatterns
	 *            A comma-separated list of patterns. "*" becomes ".*", "?"
	 *            becomes ".?", "\" is kept together with the next character.
	 */
	private Pattern[] compilePatterns(String strPatterns) {
		// Example: "a*, b?" gives the patterns "a.*" and "b.?". Other regex characters pass
		// through unescaped, so "." still matches any character.
		int pos = 0, end = strPatterns.length();
		ArrayList patterns = new ArrayList();
		StringBuilder b = new StringBuilder();
		while (pos < end) {
			char ch = strPatterns.charAt(pos++);
			switch (ch) {
				// A backslash and the character after it are copied together, so "\," keeps the
				// comma inside the pattern instead of splitting. A lone trailing backslash is
				// copied as is and Pattern.compile rejects it.
				case '\\' :
					if (pos >= end) {
						b.append(ch);
					} else {
						char c2 = strPatterns.charAt(pos++);
						b.append(ch);
						b.append(c2);
					}
					break;
				case '?' :
					b.append(".?");
					break;
				case '*' :
					b.append(".*");
					break;
				case ',' :
					addPattern(patterns, b);
					break;
				default :
					b.append(ch);
					break;
			}
		}
		addPattern(patterns, b);
		return (Pattern[]) patterns.toArray(new Pattern[patterns.size()]);
	}
	
	protected void addPattern(ArrayList<Pattern> patterns, StringBuilder b) {
		// Each entry is trimmed. An empty entry, such as from "a,,b" or an empty input, becomes a
		// pattern that matches only the empty string.
		String strPattern = b.toString().trim();
		Pattern pattern = Pattern.compile(strPattern);
		patterns.add(pattern);
		b.setLength(0);
	}
	
	/**
	 * The whole name must match one pattern; null never matches.
	 */
	public boolean match(String strSchemaObject) {
		if(strSchemaObject!=null){
			Pattern[] aryPatterns = patterns;
			for (int i = 0; i < aryPatterns.length; ++i) {
				Pattern pattern = aryPatterns[i];
				if (pattern.matcher(strSchemaObject).matches()) {
					return true;
				}
			}
		}
		return false;
	}
}
