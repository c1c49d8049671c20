/*
 * Holds localized prompt strings keyed by id, loaded from a UTF-16 prompts file that is chosen by
 * locale from the classpath or from a directory. Lookups fall back to a caller-supplied default.
 * In test mode, default text is marked with a bullet, optionally preceded by the key, which sets
 * apart text not found in the bundle. formatPrompt passes the chosen text to MessageFormat2. Each
 * load merges into the same table, so later loads override earlier keys, and clear empties the
 * table.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Locale;

public class PromptBundle
{
  public static final String EXTENSION= ".prompts";
  /**
   * Unicode bullet mark placed before default text in test mode.
   */
  public static final char   BULLET   = 0x2022;
  private boolean            testMode;
  private boolean            showKey;

  /**
   * Shared by get and every load. Hashtable rejects null keys and values.
   */
  private Hashtable<String, String>  prompts = new Hashtable<String, String>();

  public String get( String key)
  {
    return prompts.get( key);
  }

  /**
   * The default applies only when the key is missing, and a stored value is returned unmarked even
   * in test mode. Example with test mode and showKey, key ok, default <html>Yes: the result is
   * <html>ok•Yes. Without the html header it is ok•Yes. A null default in test mode becomes the
   * text null after the bullet.
   */
  public String get( String key, String value) {
    String string= prompts.get( key);
    if (string != null)
      return string;

    string= value;
    if (testMode) {
      String htmlHeader= "<html>";
      if (startsWithIgnoreCase( htmlHeader, string))
        if (showKey)
          return htmlHeader+ key+ BULLET+ string.substring( htmlHeader.length(), string.length());
        else
          return htmlHeader+ BULLET+ string.substring( htmlHeader.length(), string.length());
      else if (showKey)
        return key+ BULLET+ string;
      else
        return BULLET+ string;
    }
    else
      return string;
  }

  /**
   * Compares case-insensitively, but only when string is strictly longer than subString, so a bare
   * <html> returns false. A null string raises an exception that is caught, giving false.
   */
  private static boolean startsWithIgnoreCase(String subString, String string)
  {
    try {
      if (string.length() > subString.length()) {
        for( int i=0; i < subString.length(); i++)
          if (Character.toLowerCase( subString.charAt( i)) != Character.toLowerCase( string.charAt( i)))
            return false;

        return true;
      }
      else
        return false;
    }
    catch( Exception e) {
      return false;
    }
  }

  /**
   * The default goes through get as well, so test-mode marks also appear in formatted output.
   */
  public String formatPrompt( String key, String value, Object...args) {
    return new MessageFormat2( get( key, value), args).format();
  }

  public void loadFromClasspath( String path, Locale locale) throws IOException {
    // Tries language_country first, for example path/en_US.prompts, then path/en.prompts. Throws
    // IOException if the system class loader finds neither resource.
    InputStream inputStream= ClassLoader.getSystemResourceAsStream( path+ "/"+ locale.getLanguage()+ "_"+ locale.getCountry()+ EXTENSION);
    if (inputStream == null) {
      inputStream= ClassLoader.getSystemResourceAsStream( path+ "/"+ locale.getLanguage()+ EXTENSION);
      if (inputStream == null)
        throw new IOException( "prompts for locale "+ locale+ " not found in classpath "+ path);
    }

    PromptBundle.readPrompts( inputStream, prompts);
  }

  public void loadFromDirectory( File directory, Locale locale) throws IOException {
    // Same fallback as the classpath loader, using files in the directory.
    File file= new File( directory, locale.getLanguage()+ "_"+ locale.getCountry()+ EXTENSION);
    if (!file.exists()) {
      file= new File( directory, locale.getLanguage()+ EXTENSION);
      if (!file.exists())
        throw new IOException( "prompts for locale "+ locale+ " not found in "+ directory);
    }

    // readPrompts closes the stream.
    PromptBundle.readPrompts( new FileInputStream( file), prompts);
  }

  public void clear() {
    prompts.clear();
  }

  /**
   * Parses lines of the form "id", "text" into the given table and returns that same table. Any
   * exception is swallowed, leaving the entries parsed so far, and the stream is closed in
   * finally.
   */
  public static Hashtable<String, String> readPrompts( InputStream inputStream, Hashtable<String, String> prompts) {
    try {
      // Java's UTF-16 decoder honours a byte-order mark and assumes big-endian without one.
      BufferedReader reader= new BufferedReader( new InputStreamReader( inputStream, "UTF-16"));
      StreamTokenizer streamTokenizer= new StreamTokenizer( reader);
      // End of line is returned as a token, so each entry is confined to one line and a malformed
      // line is recovered at its end.
      streamTokenizer.eolIsSignificant( true);
      streamTokenizer.lowerCaseMode( false);
      streamTokenizer.slashSlashComments( true);
      streamTokenizer.slashStarComments( true);

      ParserState state= ParserState.WAIT_ID;
      String id= null;
      String localeString= null;
      // The states advance WAIT_ID to ID_READ on a quoted id, to WAIT_LOCAL on a comma, to
      // LOCAL_READ once the quoted text is stored, and back to WAIT_ID at end of line.
      while( streamTokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        switch( state) {
          case WAIT_ID:
            if (streamTokenizer.ttype == '"') {
              id= streamTokenizer.sval;

              state= ParserState.ID_READ;
              continue;
            }
            break;

          case ID_READ:
            if (streamTokenizer.ttype == ',') {
              state= ParserState.WAIT_LOCAL;
              continue;
            }
            break;

          case WAIT_LOCAL:
            if (streamTokenizer.ttype == '"') {
              localeString= streamTokenizer.sval;

              state= ParserState.LOCAL_READ;
              // The entry is stored as soon as its text is read, so a duplicate id replaces the
              // earlier text, and junk later on the line does not undo the entry.
              prompts.put( id, localeString);
              continue;
            }
            break;

          case LOCAL_READ:
            if (streamTokenizer.ttype == StreamTokenizer.TT_EOL) {
              state= ParserState.WAIT_ID;
              continue;
            }
            break;
        }

        // Tokens not expected in the current state land here. End of line resets to WAIT_ID;
        // anything else sets ERROR, which no case matches, so the rest of the line is skipped
        // until its end.
        switch( streamTokenizer.ttype) {
          case StreamTokenizer.TT_EOL:
            state= ParserState.WAIT_ID;
            continue;
        }

        state= ParserState.ERROR;
      }
    }
    catch( Exception e) {
    }
    finally {
      try {
        inputStream.close();
      }
      catch( Exception e) {
      }
    }

    return prompts;
  }

  public static Locale parseLocale( String string) {
    // Splits on underscore. en gives a language only, en_US adds a country, and a third part adds
    // a variant. Four or more parts, such as a_b_c_d, throw IllegalArgumentException.
    String[] tokens= string.split( "_");

    switch( tokens.length) {
      case 1:
        return new Locale( tokens[ 0]);

      case 2:
        return new Locale( tokens[ 0], tokens[ 1]);

      case 3:
        return new Locale( tokens[ 0], tokens[ 1], tokens[ 2]);

      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * Affects only lookups that supply a default value.
   */
  public void setTestMode( boolean testMode) {
    this.testMode= testMode;
  }

  /**
   * Takes effect only while test mode is on.
   */
  public void setShowKey( boolean showKey) {
    this.showKey= showKey;
  }
}
