/*
 * Command-line batch loader that walks a folder tree of web-server access logs and writes one
 * database row for each request that matters. main loads the JDBC driver, initialises
 * PasswordEncryptor from the properties file, stores the connection from a saved profile in the
 * shared static field, and then scanDirectory recurses into parseLogFile. parseLine splits each
 * line, and the request path selects handleActivation, handleEvaluation or handleNotice. Each
 * handler looks up the client address through queryIpOwner and builds INSERT text with sqlQuote
 * and formatDate. The connection must be open before any handler runs, because every query uses
 * it.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Hex;

public class LogParser {

  public static final boolean DEBUG = false;

  /**
   * A key expiration later than this moment moves the row into the crack table; see logActivation.
   */
  public static final java.util.Date CUTOFF_DATE = new GregorianCalendar(2020, 0, 1)
      .getTime();
  /**
   * This prefix is 17 characters long, and handleActivation skips exactly that many with
   * substring(17) to reach the hex payload.
   */
  public static final String ACTIVATE_PATH_PREFIX = "/activate.html?l=";
  public static final String EVAL_PATH = "/eval.html";
  public static final String EVAL65_PATH = "/eval65.html";
  public static final String EVAL6511_PATH = "/eval6511.html";
  public static final String NOTICE_PATH = "/notice.jsp";
  public static final String NOTICE_PATH_PREFIX = "/notice.jsp?l=";
  public static final String NOTICE_B_PATH_PREFIX = "/notice-b.html?l=";
  public static final String ACTIVATION_NOTICE_PATH = "/activation-notice.html";

  /**
   * Builds the datetime text that formatDate wraps in quotes.
   */
  public static final java.text.DateFormat DATE_FORMAT = new java.text.SimpleDateFormat(
      "yyyy-MM-dd HH:mm:ss");

  public final static char NEWLINE = '\n';

  public final static char CARRIAGE_RETURN = '\r';

  /**
   * parseLine uses the first character as its field quote. An empty or null value turns quote
   * handling off.
   */
  private final static String QUOTE = "\""; // use this quote character

  /**
   * Separator between INSERT values. parseLine splits on its own space delimiter, not on this.
   */
  public final static String DIV = ", "; // use this delimeter

  /**
   * Shared by every query. main sets it, and it must be non-null before any handler runs. With
   * null, execute prints the failure, while queryIpOwner lets the NullPointerException reach
   * parseLogFile, which reports it as a parsing error for that line.
   */
  public static java.sql.Connection connection;

  /**
   * Base folder under the user's home directory that holds the properties file and the saved
   * connection profiles.
   */
  public static final String dataDir = System.getProperty("user.home")
      + File.separator
      + ".datastudio";

  public static final String propertiesPath = dataDir.concat(File.separator)
      .concat("pfile.properties");

  public static final String connectionsDir = dataDir.concat(File.separator)
      .concat("connections");

  public static void main(String[] args) {
    String folderName = null;
    try {
      // A missing argument throws ArrayIndexOutOfBoundsException, which becomes the usage message;
      // usage then exits with status -1.
      folderName = args[0];
    } catch (Exception e) {
      usage();
      return;
    }

    try {
      // A failure to load the driver is only logged, and execution continues to the connection
      // attempt.
      Class.forName("com.mysql.jdbc.Driver");
    } catch (Exception ex) {
      logError(ex);
    }

    // Initialize from the properties file ...
    PasswordEncryptor.init(propertiesPath);

    // Load the connection profile used by the parser ...
    File connectionsFolder = new File(connectionsDir);
    // The profile is read from connections/HttpLogParser/BuildLogParser.conn under dataDir.
    File parserFolder = new File(connectionsFolder, "HttpLogParser");
    File file = new File(parserFolder, "BuildLogParser.conn");
    ConnectionProfile profile = ConnectionProfile.loadFromFile(file);

    // If the connection fails, the stack trace is printed and the process exits with status 0.
    try {
      connection = profile.getConnection();
    } catch (Exception e2) {
      printLine("Failed to open connection:");
      e2.printStackTrace();
      System.exit(0);
    }

    printLine("Proceeding with connection...");

    File folder = new File(folderName);
    // A path that is missing or is not a directory is ignored silently, and the program ends
    // without writing anything.
    if (folder.exists() && folder.isDirectory()) {
      scanDirectory(folder);
    }

  }

  public static void usage() {
    printLine("USAGE: LogParser folderName");
    System.exit(-1);
  }

  /**
   * Depth-first walk in listFiles order: subdirectories are entered recursively and every other
   * entry is parsed as a log file.
   */
  public static void scanDirectory(File folder) {
    if (folder.exists() && folder.isDirectory()) {
      File[] files = folder.listFiles();
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        if (file != null) {
          if (file.isDirectory()) {
            scanDirectory(file);
          } else {
            parseLogFile(file);
          }
        }
      }
    }
  }

  /**
   * Reads the file line by line in the platform default charset. A RuntimeException on one line is
   * printed and reading goes on with the next line, while a read error ends the file. Both readers
   * are then closed, and close errors are ignored. Lines whose path matches none of the prefixes
   * write nothing.
   */
  public static void parseLogFile(File f) {
    printLine("\n" + f.getName() + " ");

    FileInputStream fis = null;
    BufferedReader bis = null;
    try {
      fis = new FileInputStream(f);
      bis = new BufferedReader(new InputStreamReader(fis));
    } catch (Exception e) {
      fis = null;
      logError(e);
      return;
    }

    String lineStr = null;
    ArrayList<String> fields;
    try {
      while ((lineStr = bis.readLine()) != null) {
        if (lineStr != null) {
          try {
          fields = LogParser.parseLine(lineStr);
          String path = AccessLogEntry.extractPath(fields);
          if (path != null) {
            // The prefixes are tested in order and the first match wins. No evaluation path is a
            // prefix of another, so none shadows another. The longer notice prefix is tested
            // before the bare notice path, but both lead to handleNotice.
            if (path.startsWith(ACTIVATE_PATH_PREFIX)) {
              handleActivation(fields);
            } else if (path.startsWith(EVAL_PATH)) {
              handleEvaluation(fields);
            } else if (path.startsWith(EVAL65_PATH)) {
              handleEvaluation(fields);
            } else if (path.startsWith(EVAL6511_PATH)) {
              handleEvaluation(fields);
            } else if (path.startsWith(NOTICE_PATH_PREFIX)) {
              handleNotice(fields);
            } else if (path.startsWith(NOTICE_PATH)) {
              handleNotice(fields);
            } else if (path.startsWith(NOTICE_B_PATH_PREFIX)) {
              handleNotice(fields);
            } else if (path.startsWith(ACTIVATION_NOTICE_PATH)) {
              handleNotice(fields);
            }
          }
          } catch (RuntimeException rex) {
            printLine("Error Parsing: " + rex.getMessage());
          }
        }
      }
    } catch (Exception ex) {
      printLine("Error Reading: " + ex.getMessage());
    }

    try {
      bis.close();
      bis = null;
    } catch (Exception e) {}

    try {
      fis.close();
      fis = null;
    } catch (Exception e) {}

  }

  public static void handleActivation(ArrayList<String> fields) {
    AccessLogEntry ale = new AccessLogEntry(fields);
    // Drops the activation prefix, hex-decodes the rest into NUL-separated fields, and prints a as
    // a progress mark.
    ArrayList<String> encodedKey = decodeFields(ale.url.substring(17));
    logActivation(ale, encodedKey, false);
    System.out.print("a");
  }

  /**
   * The notice payload starts three characters after the first question mark, which skips the l=
   * key; for example /notice.jsp?l=6162 gives 6162. Without a question mark the key fields stay
   * null, and a crack row is still written.
   */
  public static void handleNotice(ArrayList<String> fields) {
    AccessLogEntry ale = new AccessLogEntry(fields);

    ArrayList<String> encodedKey = null;
    if (ale.url.indexOf('?') >= 0) {
      encodedKey = decodeFields(ale.url.substring(ale.url.indexOf('?') + 3));
    }
    logActivation(ale, encodedKey, true);
    System.out.print("C");
  }

  

  /**
   * Needs at least eight decoded fields. Field 0 is the user name. Fields 1 and 2 go to
   * LicenseKeys.getKeyInfo and are stored as Key_Name and Key_Generated. Fields 3 to 6 each give
   * one part of the WAN address, and field 7 is the OS number. With fewer fields, or none, every
   * value keeps its null or -1 default and a row is still inserted. An exception part-way is
   * logged, and the values set before it are kept.
   */
  protected static void logActivation(AccessLogEntry e, ArrayList<String> fields,
      boolean crack) {
    
    String agentName = null;
    
    Date expiration = null;
    String wanIP = null;
    String intIP = null;
    String agentGen = null;
    String agentType = null;
    int keyType = -1;
    int adsOS = -1;
    
    try {
      if(fields!=null && fields.size()>=8) {
        agentName = fields.get(0);
        BinaryRecord k;
        try {
          k = LicenseKeys.getKeyInfo(fields.get(1), fields.get(2));
        } catch (Exception e11) {
          // key info could not be read: fall back to a default record
          k = new BinaryRecord();
          // A length of 0 gives the epoch as the expiration, which is not after the cutoff, so the
          // fallback record alone never forces the crack table. Mode -1 becomes Key_Type.
          k.length = 0;
          k.mode = -1;
          k.name = fields.get(1);
          k.type = 1;
          System.out.println("Host: "+e.host+" URL: "+e.url+" Error Message: "+e11.getMessage());
        }
        // k.length is read as milliseconds since the epoch. A later expiration moves the row to
        // the crack table even when it came from an activation URL.
        expiration = new Date(k.length);
        if(expiration.after(CUTOFF_DATE))
          crack = true;
        // Each part is the first dot-separated token of its field, shifted by the given offset;
        // for example, field 3 holding 250 with offset -123 gives 127. A non-numeric token passes
        // through unchanged, and an empty field gives an empty string.
        wanIP = adjustOctet(fields.get(3), 1, -123)+"."+
            adjustOctet(fields.get(4), 1, 412)+"."+
            adjustOctet(fields.get(5), 1, -607)+"."+
            adjustOctet(fields.get(6), 1, -77);
        agentType = fields.get(1);
        agentGen = fields.get(2);
        keyType = k==null ? -1 : k.mode;
        // A non-numeric field 7 throws after all other values are set, so only adsOS stays at -1.
        adsOS = Integer.parseInt(fields.get(7));
      } 
    } catch (Exception e1) {
      logError(e1);
    }
    
    insertLogRow(e, crack, wanIP, agentType, agentGen, expiration, keyType, adsOS, agentName);
    
  }

  /**
   * The crack flag selects the crack table or the activation table. The dotted client address is
   * packed into a number for the IP-range lookup, and 15 columns are then written.
   */
  protected static void insertLogRow(AccessLogEntry e, boolean crack, String wanIP,
      String agentType, String agentGen, Date expiration,
      int keyType, int adsOS, String agentName) {
    String table = crack ? "`adsweblogs`.`Crack_Logs`"
        : "`adsweblogs`.`Activation_Logs`";

    long long_ip = -1;
    String p[] = e.rawHost.split("\\.");

    try {
    long_ip =
        Long.parseLong(p[3]) & 0xFF |
        ((Long.parseLong(p[2]) <<8 ) & 0x0000FF00) |
        ((Long.parseLong(p[1]) << 16) & 0x00FF0000) |
        ((Long.parseLong(p[0]) << 24) & 0xFF000000)
          ;
    } catch(Exception ex) {
      long_ip = -1L;
    }

    StringBuilder ip_int_str = new StringBuilder();
    StringBuilder intCountryStr = new StringBuilder();
    StringBuilder intCityStr = new StringBuilder();

    // The number is concatenated into the query text, and the between test selects the range rows
    // whose bounds enclose it.
    String q = "select owner, country_name, city_name from ipligence.ipligence ipt where " +
        long_ip + " between ipt.ip_from and ipt.ip_to";
    // The three builders receive owner, country and city. When no range matches they stay empty,
    // and the columns get empty quoted strings.
    queryIpOwner(q, ip_int_str, intCountryStr, intCityStr);

    StringBuilder sb = new StringBuilder();
    // The values must follow the column order: the raw host goes to WAN_IP, the adjusted address
    // to Internal_IP and the host name to HostLookup. Key_Type and OS_FromADS also pass through
    // sqlQuote, so they are inserted as quoted text. A null date becomes the bare NULL keyword.
    sb.append("INSERT INTO ").append(table).append(
        "(`FullURL`, " + "`WAN_IP`, "+
        "`Internal_IP`, "+
        "`HostLookup`, " + "`OS_Name`, "
            + "`Key_Name`, `Key_Generated`, `Key_Expiration`, " +
                "`Key_Type`, `OS_FromADS`, "+
            "`Post_Date`, " +
            "`User_Name`, "
            + "`IP_Owner`, " + "`IP_Country`, " + "`IP_City`)\n").append(
        "VALUES(").append(sqlQuote(e.url)).append(DIV)
        .append(sqlQuote(e.rawHost)).append(DIV)
        .append(sqlQuote(wanIP)).append(DIV)
        .append(sqlQuote(e.host)).append(DIV).append(sqlQuote(e.os))
        .append(DIV)

        .append(sqlQuote(agentType)).append(DIV)
        .append(sqlQuote(agentGen)).append(DIV).append(formatDate(expiration))
        .append(DIV)
        .append(sqlQuote(keyType)).append(DIV).append(sqlQuote(adsOS)).append(DIV)

        .append(formatDate(e.date)).append(DIV).append(sqlQuote(agentName)).append(DIV)
        .append(sqlQuote(ip_int_str.toString())).append(DIV)
        .append(sqlQuote(intCountryStr.toString())).append(DIV)
        .append(sqlQuote(intCityStr.toString())).append(")\n");

    execute(sb.toString());
  }

  /**
   * Uses the same address packing and range lookup as insertLogRow, then writes one
   * Evaluation_Logs row built only from the access-log entry, with no decoded key. It prints a dot
   * as a progress mark.
   */
  public static void handleEvaluation(ArrayList<String> fields) {
    AccessLogEntry e = new AccessLogEntry(fields);
    long long_ip = -1;
    String p[] = e.rawHost.split("\\.");
    try {
      long_ip =
          Long.parseLong(p[3]) & 0xFF |
              ((Long.parseLong(p[2]) << 8) & 0x0000FF00) |
              ((Long.parseLong(p[1]) << 16) & 0x00FF0000) |
              ((Long.parseLong(p[0]) << 24) & 0xFF000000);
    } catch (Exception ex) {
      long_ip = -1;
    }

    StringBuilder ip_int_str = new StringBuilder();
    StringBuilder intCountryStr = new StringBuilder();
    StringBuilder intCityStr = new StringBuilder();

    String q = "select owner, country_name, city_name from ipligence.ipligence ipt where " +
        long_ip + " between ipt.ip_from and ipt.ip_to";

    queryIpOwner(q, ip_int_str, intCountryStr, intCityStr);

    StringBuilder sb2 = new StringBuilder();
    sb2.append("INSERT INTO `adsweblogs`.`Evaluation_Logs`"
        + "(`FullURL`, `WAN_IP`, `HostLookup`, `OS_Name`, `Eval_Version`, `Post_Date`" +
            ", `Browser_Agent`, `Country`, `Locale`, `Java`, `IP_Owner`, " +
            "`IP_Country`, `IP_City`)\n");
    sb2.append("VALUES(");

    sb2.append(sqlQuote(e.url)).append(DIV) // 1 FullURL
        .append(sqlQuote(e.rawHost)).append(DIV) // 2 WAN_IP
        .append(sqlQuote(e.host)).append(DIV) // 3 HostLookup
        .append(sqlQuote(e.os)).append(DIV) // 4 OS_Name
        .append(sqlQuote(e.version)).append(DIV) // 5 Eval_Version
        .append(formatDate(e.date)).append(DIV) // 6 Post_Date
        .append(sqlQuote(e.userAgent)).append(DIV) // 7 Browser Agent
        .append(sqlQuote(e.country)) // 8 Country
        .append(DIV).append(sqlQuote(e.locale)) // 9 Locale
        .append(DIV).append(sqlQuote(e.job)) // 10 Java
        .append(DIV).append(sqlQuote(ip_int_str.toString())) // 11 IP_Owner
        .append(DIV).append(sqlQuote(intCountryStr.toString())) // 12 IP_Country
        .append(DIV).append(sqlQuote(intCityStr.toString())).append(")\n"); // 13 IP_City

    execute(sb2.toString());
    System.out.print(".");
  }

  /**
   * Appends columns 1 to 3 of every result row to the three builders, so overlapping ranges are
   * concatenated, and a NULL column appends the text null. SQL errors are swallowed and leave
   * whatever was appended so far. The return value is always null, so callers read only the
   * builders.
   */
  public static String queryIpOwner(String q, StringBuilder aa, StringBuilder bb,
      StringBuilder cc) {
    String ownerStr = null;
    Statement stx = null;
    ResultSet rsx = null;
    try {
      stx = connection.createStatement();
      rsx = stx.executeQuery(q);
      while (rsx.next()) {
        aa.append(rsx.getString(1));
        bb.append(rsx.getString(2));
        cc.append(rsx.getString(3));
      }
    } catch (SQLException sex) {} finally {
      try {
        if (rsx != null)
          rsx.close();
        if (stx != null)
          stx.close();
      } catch (SQLException sqlEx) {}
    }
    return ownerStr;
  }

  /**
   * Runs one statement on a new Statement and closes it in all cases. Any failure, a null
   * connection included, prints the message with the SQL text, and processing continues.
   */
  public static void execute(String sql) {

    try {
      final Statement st = connection.createStatement();
      try {
        st.execute(sql);
      } finally {
        try {
          st.close();
        } catch (Exception ignore) {
        }
      }
    } catch (Exception e) {
      printLine("execute: " + e.getMessage() + "\n" + sql);
    }
  }

  /**
   * Returns the 1-based pos-th dot-separated token shifted by distance; for example "12.5" with
   * pos 1 and distance 412 gives "424". If there are fewer tokens than pos, it returns an empty
   * string.
   */
  private static String adjustOctet(String ip, int pos, int distance) {
    StringTokenizer st = new StringTokenizer(ip, ".");
    int count = 0;
    while (st.hasMoreTokens()) {
      count++;
      String temp = st.nextToken();
      if (count == pos) {
        try {
          return String.valueOf(Integer.valueOf(temp).intValue() + distance);
        } catch (Exception ex) {
          // not a number: keep the token unchanged
          return temp;
        }
      }
    }
    return "";
  }

  /**
   * Joins the fields with NUL separators and hex-encodes the UTF-8 bytes, the reverse of
   * decodeFields.
   */
  private static String encodeFields(ArrayList<String> fields) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < fields.size(); i++) {
      sb.append(fields.get(i));
      if (i < fields.size() - 1)
        sb.append('\0');
    }
    return hexEncode(sb.toString());
  }

  /**
   * StringTokenizer drops empty tokens, so an empty field disappears and the later indices shift
   * down by one. Invalid hex decodes to an empty string and therefore to an empty list.
   */
  private static ArrayList<String> decodeFields(String encodedStr) {
    final ArrayList<String> fields = new ArrayList<String>();
    String cleartext = hexDecode(encodedStr);
    StringTokenizer st = new StringTokenizer(cleartext, "\0");
    while (st.hasMoreTokens()) {
      fields.add(st.nextToken());
    }
    return fields;
  }

  /**
   * Any failure returns an empty string instead of throwing.
   */
  private static String hexEncode(String text) {
    String ret = null;
    try {
      char[] sb = Hex.encodeHex(text.getBytes("UTF-8"));
      ret = new String(sb);
    } catch (Exception ex) {
      ret = "";
    }
    return ret;
  }

  /**
   * An odd-length or non-hex input fails to decode and gives an empty string.
   */
  private static String hexDecode(String line) {
    String ret = null;
    try {
      byte[] sb = Hex.decodeHex(line.toCharArray());
      ret = new String(sb, "UTF-8");
    } catch (Exception ex) {
      ret = "";
    }
    return ret;
  }

  /**
   * A null date returns unquoted NULL so that the column receives SQL NULL. Any other date becomes
   * a quoted literal.
   */
  public static String formatDate(java.util.Date d) {
    if (d == null)
      return "NULL";
    return "'" + DATE_FORMAT.format(d) + "'";
  }

  /**
   * A null value gives an empty quoted string, not SQL NULL. Backslashes are doubled first, then
   * single quotes, so O'Neil becomes 'O''Neil'.
   */
  public static String sqlQuote(Object value) {
    if (value == null)
      return "''";
    String text = value.toString();
    // escape backslashes so they cannot cancel the quote escaping below
    if (text.indexOf('\\') >= 0) {
      text = text.replace("\\", "\\\\");
    }
    if (text.indexOf('\'') >= 0) {
      text = text.replace("'", "''");
    }
    return "'" + text + "'";
  }

  /**
   * Splits on spaces and keeps double-quoted text and square-bracketed text each as one field,
   * without their delimiters. For example, a [t z] "GET /x" 200 gives a, t z, GET /x and 200. Two
   * spaces in a row produce an empty field. A null or empty line returns null, not an empty list.
   */
  public static ArrayList<String> parseLine(String line) {

    ArrayList<String> list = new ArrayList<String>();
    StringBuilder sb = new StringBuilder();

    if (line == null)
      return null;

    if (line.length() == 0)
      return null;

    int row_count = 0;
    boolean isQ = false;
    boolean inB = false;
    char quote = ' ';
    char openBracket = '[';
    char closeBracket = ']';
    boolean isQuote = false;
    boolean isBrackets = false;
    if (QUOTE == null || QUOTE.length() == 0) {
      isQuote = false;
    } else {
      isQuote = true;
      quote = QUOTE.charAt(0);
    }
    isBrackets = true;
    char div = ' ';
    int last = line.length();

    for (int i = 0; i < last; i++) {
      char c = line.charAt(i);

      // A line break in the next-to-last position is skipped, so a CRLF ending adds nothing to the
      // last field.
      if ((c == CARRIAGE_RETURN || c == NEWLINE)
          && i == (last - 2)) {
        continue;
      }

      // last char
      if (i == last - 1) {
        // The final character closes the last field. A closing quote or a line break in that
        // position is not kept.
        if (c != CARRIAGE_RETURN && c != NEWLINE && !(isQ && c == quote)) {
          sb.append(c);
        }
        // Add the (possibly) only empty String or
        // the String at the end of the line
        String tmp = sb.toString();
        if (tmp != null && (tmp.equals("\r") || tmp.equals("\n")))
          tmp = "";
        list.add(tmp);
        sb.setLength(0);
        row_count += 1;
      } else if (div == c && isQ == false && inB == false) {
        String tmp = sb.toString();
        if (tmp != null && (tmp.equals("\r") || tmp.equals("\n")))
          tmp = "";
        list.add(tmp);
        sb.setLength(0);
        row_count += 1;
      }
      // not last char
      else if (c == quote && isQuote == true) { // A quote found
        if (!isQ) { // Start quoted name
          isQ = true;
        } else { // Quoted name has completed (or this is an escaped quote).
          // Inside quotes, two quotes in a row stand for one literal quote, and the second one is
          // skipped.
          if (i + 1 < last) {
            if (line.charAt(i + 1) == quote) { // Escaped quote
              sb.append(c); // append the quote character to the name
              i++; // skip to the next character
            } else { // Non-escaped quote
              isQ = false; // quoted name has completed
            }
          } else { // At last character
            isQ = false; // quoted name has completed
          }
        }
      } else if (c == openBracket && isBrackets == true) {
        inB = true;
      } else if (c == closeBracket && isBrackets == true) {
        inB = false;
      }
      // Non-quoted or Non-long whitespace character (including quotes)
      else if (sb.length() != 0 || !(c == ' ' && !isQ) || inB == true) {
        // append this char to the current name
        sb.append(c);
      }
    } // end loop
    return list;
  }

  public static void printLine(Object x) {
    System.out.println(x);
  }

  public static void logError(Throwable t) {
    t.printStackTrace();
  }

}
