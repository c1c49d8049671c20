/*
 * Converts between delimiter descriptions, property text and actual values for tab, space and line
 * feed, with a separate none entry. Each method first checks for the none entry, which replaces
 * the whole string, and then substitutes the three ALL entries in order.
 */
package app.ui;

public class LineDelimiters
{
  public final static PropertyEntry TAB = new PropertyEntry("{tab}", "\t", Messages.get("LineDelimiter.delimTab", "{tab}") );
  public final static PropertyEntry SPACE = new PropertyEntry("{space}", " ", Messages.get("LineDelimiter.delimSpace", "{space}") );
  public final static PropertyEntry LINE_FEED = new PropertyEntry("{line feed}", "\n", Messages.get("LineDelimiter.delimLineFeed", "{line feed}") );
  public final static PropertyEntry NONE = new PropertyEntry("{none}", "", Messages.get("QuotedIdentifier.none", "{none}") );

  /**
   * NONE is left out of this array because each method handles it before its loop.
   */
  public final static PropertyEntry[] ALL = {TAB, SPACE, LINE_FEED};

  /**
	 * Replaces each delimiter description with its property text.
   * Returns an empty string for null input.
	 */
	public static String expandDelimiters(String str){
    // Null gives an empty string here, while the other two methods return null.
    if(str==null) return "";

    // Any occurrence of the none description makes the whole result NONE.property and discards the
    // rest of the input.
    if(str.indexOf(NONE.description) >= 0)
      return NONE.property;

    for(int i=0; i<ALL.length; i++){
      // The indexOf test only skips an unneeded replace call; replace alone would give the same
      // string.
      if(str.indexOf(ALL[i].description) >= 0)
        str = str.replace(ALL[i].description,ALL[i].property);
    }

    return str;
  }

  /**
	 * Replaces each delimiter property text with its description.
	 */
	public static String collapseDelimiters(String str){
    if(str==null) return null;

    if(str.indexOf(NONE.property) >= 0)
      return NONE.description;

    for(int i=0; i<ALL.length; i++){
      if(str.indexOf(ALL[i].property) >= 0)
        str = str.replace(ALL[i].property,ALL[i].description);
    }

    return str;
  }

  /**
	 * Replaces each delimiter description with its actual value.
	 */
	public static String resolveDelimiters(String str){
    if(str==null) return null;

    if(str.indexOf(NONE.description) >= 0)
      return NONE.value;

    for(int i=0; i<ALL.length; i++){
      if(str.indexOf(ALL[i].description) >= 0)
        str = str.replace(ALL[i].description,ALL[i].value);
    }

    return str;
  }
}
