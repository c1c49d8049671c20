package app.ui;

import java.io.File;
import java.util.Iterator;

public class TextUtils
{
  public static final String INDENT = "\t";
  public static final String NL = "\n";
  public static final String CR = "\r";

  /**
   * Adds one space before toAppend only when neither side already has a space at the join and
   * toAppend is not empty. A non-null lastToken equal to toAppend suppresses the space but the
   * text is still appended.
   */
  public static StringBuilder appendWithSpace(StringBuilder sb, String toAppend, String lastToken)
  {
    boolean addSpace = true;
    if (lastToken != null)
      addSpace = !lastToken.equals(toAppend);
    if (addSpace && sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ' && toAppend.length() > 0 && toAppend.charAt(0) != ' ')
      sb.append(' ');
    sb.append(toAppend);
    return sb;
  }
  
  public static boolean isEmpty(String s)
  {
    return (s == null || s.length() == 0);  
  }
  
  public static StringBuilder appendBuilder(StringBuilder sb, StringBuilder toAppend)
  {
    return appendText(sb, toAppend.toString());
  }

  public static StringBuilder appendText(StringBuilder sb, String toAppend)
  {
    return appendWithSpace(sb, toAppend, null);
  }

  // add new string to beginning of string builder
  public static StringBuilder prependText(StringBuilder sb, String toPrepend)
  {
    // Mirror of appendWithSpace for the front of the builder. The space is inserted at 0 first, so
    // inserting toPrepend at 0 afterwards leaves the space between the two parts.
    if (sb.length() > 0 && sb.charAt(0) != ' ' && toPrepend.length() > 0 && toPrepend.charAt(toPrepend.length() - 1) != ' ')
      sb.insert(0, ' ');
    sb.insert(0, toPrepend);
    return sb;  
  }

  // wrap the given text into roughly a line length of wrapWidth    
  public static StringBuilder wrapLines(String sql, int wrapWidth)
  {
    char cCurr;
    int cCurrLinePos = 0;
    StringBuilder sWrapped = new StringBuilder();
    boolean canCutHere = false;
    if (isEmpty(sql))
      return sWrapped;
    for (int iCurrPos = 0; iCurrPos < sql.length(); iCurrPos++)
    {
      cCurr = sql.charAt(iCurrPos);
      // Once every (wrapWidth - 1) characters a break is allowed. For example, with wrapWidth 40,
      // positions 39, 78 and so on. The line then breaks after the next space, '.', ';' or '?', so
      // lines can run past wrapWidth.
      if (iCurrPos > 0 && iCurrPos % (wrapWidth - 1) == 0)
        canCutHere = true;
      if ((cCurr == ' ' || cCurr == '.' || cCurr == ';' || cCurr == '?') && canCutHere)
      {
        canCutHere = false;
        sWrapped.append(cCurr);
        sWrapped.append(NL);
        cCurrLinePos = 0;
      }
      else
      {
        // Spaces at the first two positions of a line are dropped, but they still advance the
        // position count.
        if (! (cCurrLinePos <= 1 && cCurr == ' '))
          sWrapped.append(cCurr);
      }
      // Line breaks and tabs in the input do not count toward the line position.
      if (! (cCurr == '\n' || cCurr == '\r' || cCurr == '\t'))
        cCurrLinePos++;
    }
    return sWrapped;
  }  

  // split a line into specified chunks
  public static String splitIntoChunks(String line, int chunkSize)
  {
    StringBuilder sb = new StringBuilder();
    int len = line.length();
    int start = 0;
    int end = 0;
    while (end < len)
    {
      // For example, "abcdefg" with chunkSize 3 gives "abc\ndef\ng", with no trailing newline. An
      // empty line gives "".
      end = start + chunkSize;
      if (end > len) end = len;
      sb.append(line.substring(start, end));
      if (end < len) sb.append(NL);
      start = end;
    }
    return sb.toString();
  }

  // remove new line or return chars from given text
  public static String removeLineBreaks(String text)
  {
    text = text.replace(NL, "");
    text = text.replace(CR, "");
    return text;
  }

  // count the number of specified characters within the given text
  public static int countChar(String s, char cKey)
  {
    char c;
    int count = 0;
    for (int i = 0; i < s.length(); i++)
    {
      c = s.charAt(i);
      if (cKey == c)
        count++;
    }
    return count;
  }
  
  // extract text between two delimiters
  public static String stripDelimiters(String source, char delimiter)
  {
    return extractBetween(source, delimiter, delimiter);
  }
  
  // extract text between two delimiters
  public static String unquote(String source)
  {
    if (source == null)
      return "";
    String stuff = source.trim();
    // Strips only when the trimmed text starts with a quote. The closing side is the last quote of
    // the same kind, so "'a' b'" gives "a' b".
    if (stuff.indexOf('\'') == 0)
    {
      return stripDelimiters(stuff, '\'');
    }
    else if (stuff.indexOf('"') == 0)
    {
      return stripDelimiters(stuff, '\"');
    }
    else
      return stuff;
  }  
  
  public static String extractBetween(String source, char beg, char end)
  {
    if (source == null) return "";
    String stuff = source.trim();
    int iIdx = stuff.indexOf(beg);
    if (iIdx >= 0)
    {
      int iIdx2 = stuff.lastIndexOf(end);
      // Uses the first beg and the last end. If beg is absent, the trimmed source comes back
      // unchanged. If nothing lies between them, as in "''", the result is "".
      if (iIdx2 > iIdx + 1)
        stuff = stuff.substring(iIdx + 1, iIdx2);
      else
        stuff = "";
     }
    return stuff;
  }

  // put each string in quotes and join them by "," 
  public static String quoteAndJoin(String strings[], char quote)
  {
    StringBuilder sb = new StringBuilder();
    for (String str : strings)
    {
      if (sb.length() > 0)
        sb.append(", ");
      // For example, {"a","b"} with '\'' gives "'a', 'b'". An empty array gives "", and a null
      // entry appears as the text null.
      sb.append(quote).append(str).append(quote);
    }
    return sb.toString();
  }

  // append a series of tokens to the given StringBuilder, followed by a new line
  public static void appendLine(StringBuilder sb, Object... vals)
  {
    appendIndentedLine(sb, 0, vals);
  }
  
  // append a series of tokens to the given StringBuilder, with the specified indent level, followed by a new line
  public static void appendIndentedLine(StringBuilder sb, int indentLevel, Object... vals)
  {
    while (indentLevel-- > 0)
      sb.append(INDENT);
    for (Object o : vals)
    {
      sb.append(o);
    }
    sb.append(NL);
  }
  
  // parse the next item from a String iterator as an int
  public static int parseNextInt(Iterator<String> it)
  {
    String item = it.next();
    // A null item yields 0. Non-numeric text throws NumberFormatException, and an exhausted
    // iterator throws NoSuchElementException.
    return item == null? 0 : Integer.parseInt(item);
  }
  
  // return true iff the given string contains any character from the given string of characters
  public static boolean containsAnyChar(String s, String chars)
  {
    for (int len = chars.length(), i = 0; i < len; i++)
      if (s.indexOf(chars.charAt(i)) >= 0)
        return true;
    return false;
  }
  
  // get the file extension (".xxx") from a file path, or the empty string if none. 
  public static String fileExtension(String path)
  {
    String file = (new File(path)).getName();
    String result = "";     
    if (!isEmpty(file))
    {
       // Takes the first dot of the file name only, so "x.tar.gz" gives ".tar.gz". A leading dot,
       // as in ".profile", gives "".
       int iIdx = file.indexOf('.');
       if (iIdx > 0)
         result = file.substring(iIdx);    
    }
    return result;
  }
  
  // concatenate all non-null strings from the given array, handling null string gracefully
  public static String concatAll(String... strings)
  {
    String result = "";
    for (String s : strings)
      if (s != null)
        result = result.concat(s);
    return result;    
  }
  
  // return true iff the given string contains non-ASCII chars 
  public static boolean hasNonAscii(String s)
  {
    if (s != null)
      for (int i = 0; i < s.length(); i++)
        if (s.charAt(i) > 127)
          return true;
    return false;
  }
}
