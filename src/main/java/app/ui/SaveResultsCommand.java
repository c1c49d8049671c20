/*
 * Runs the ".saveResults" script command. execute reads the script context, connection profile,
 * connection, and grid and pivot settings from the property store. saveWithOptions then parses the
 * argument string into a map, checks that it has format and file keys, and feeds each key through
 * applyOption into one ExportSettings. writeResultsFile writes the context's result rows to the
 * file in the chosen format. buildOptionsString goes the other way, rendering an ExportSettings as
 * the option text this command parses, so both directions must keep the same key-to-field mapping.
 */
package app.ui;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaveResultsCommand extends PropertyStringCodec
{

  /**
   * Each message is looked up through Messages.get with an English default; those containing %s
   * are filled in later with String.format.
   */
  private static final String MUST_SPECIFY_FORMAT_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifyFormatType", "You must specify a format type. (Ex: .saveResults 'format=[INSERT | HTML | XML | EXCEL | CSV]').");
  private static final String MUST_SPECIFY_SOURCE_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifySource", "You must specify a source. (Ex: .saveResults 'source=[GRID | PIVOT]').");
  private static final String WRITE_FAILED_MSG = Messages.get("CmdSaveResults.Msg-WritingResultsFailed", "Writing results to file has failed.");
  private static final String MUST_SPECIFY_PATH_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifyPathToSave", "You must specify a path name to save the results.");
  private static final String IS_DIRECTORY_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifyDirectory", "You have specified a directory. You must specify a file name and path.");
  private static final String FILE_EXISTS_MSG = Messages.get("CmdSaveResults.Msg-FileExists", "The file \'%s\' exists. To overwrite, set the overwrite parameter to true.");
  private static final String FILE_READ_ONLY_MSG = Messages.get("CmdSaveResults.Msg-FileIsReadOnly", "The file \'%s\' is read-only. Access was denied");
  private static final String FILE_IN_USE_MSG = Messages.get("CmdSaveResults.MsgFileInUse", "The file \'%s\' is in use by another application and cannot be accessed.");
  private static final String INVALID_FORMAT_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifyValidFormat", "You must specify a valid format type [%s]. (Ex: .saveResults \'[INSERT | HTML | XML | EXCEL | CSV]\').");
  private static final String MUST_SPECIFY_FILE_NAME_MSG = Messages.get("CmdSaveResults.Msg-MustSpecifyFileName", "You must specify a file name. (Ex: .saveResults \'%s\', \'<filename>\').");
  public static final String NAME = "SAVERESULTS";
  public static final String DISPLAY_NAME = "saveResults";
  /**
   * Option keys; applyOption matches them ignoring case, but validateFormat and validateFileName
   * look them up in lower case, so the parsed map must hold lower-case keys for validation to find
   * them.
   */
  public static final String FORMAT = "Format";
  public static final String SOURCE = "Source";
  public static final String FILE = "File";
  public static final String ALTERNATE_ROW = "AlternateRow";
  public static final String ALTERNATE_ROW_FOREGROUND = "AlternateRowForeground";
  public static final String ALTERNATE_ROW_BACKGROUND = "AlternateRowBackground";
  public static final String SCHEMA = "Schema";
  public static final String TABLE = "Table";
  public static final String INCLUDE_SQL = "IncludeSQL";
  public static final String INCLUDE_CREATE = "IncludeCreate";
  public static final String INCLUDE_HEADER = "IncludeHeader";
  public static final String INCLUDE_CHART = "IncludeChart";
  public static final String INCLUDE_ROW_COUNT = "IncludeRowCount";
  public static final String INCLUDE_NULL_TEXT = "IncludeNullText";
  public static final String DELIMITER = "Delimiter";
  public static final String QUOTE_IDENTIFIER = "QuoteIdentifier";
  public static final String STATEMENT_SEPARATOR = "StatementSeparator";
  public static final String PLATFORM = "Platform";
  public static final String ENCODING = "Encoding";
  public static final String OVERWRITE = "Overwrite";
  private static final String UNIX_PLATFORM = "UNIX";
  /**
   * When true, writeResultsFile exports only the newest result that has rows; the constructor sets
   * it false and only subclasses can change it.
   */
  protected boolean lastResultOnly;
  /**
   * This field and the four below are refilled by execute from the property store on every run.
   */
  private ScriptEngine context;
  private ConnectionProfile connectionProperties;
  private Connection connection;
  private List<ChartModel> gridSettings;
  private List<ObjectFilterState> pivotSettings;
  /**
   * Created once in the constructor and never reset, so a second run on the same instance keeps
   * earlier values for any key it does not supply.
   */
  private ExportSettings options;

  public SaveResultsCommand()
  {
    this.lastResultOnly = false;


    this.options = new ExportSettings();
  }

  @Override
  public String getName()
  {
    return "SAVERESULTS";
  }

  public static String getDisplayName()
  {
    return "saveResults";
  }

  protected void saveWithOptions(Object[] args)
    throws Exception
  {
    // args[0] must be the option string, such as "format=CSV, file=\"out.csv\"".
    Map map = parseMap((String)args[0]);
    // Validation runs before any option is applied, so the file-name message is formatted with
    // whatever format the options held before this run, which is null on a fresh instance.
    validateFormat(map);
    validateFileName(map);

    // Keys are applied in the map's iteration order; an invalid Format throws from inside this
    // loop, leaving any earlier keys already applied to the options.
    for (String key : (Set<String>) map.keySet())
    {
      applyOption(key, (String)map.get(key));
    }
    try
    {
      writeResultsFile();
    } catch (Exception ex) {
      throw ex;
    }
  }

  @Override
  public void execute(PropertyStore props, ExecutionResult3 result, Object[] args)
    throws Exception
  {
    // Each property is read with a null default; the grid and pivot settings may stay null and are
    // only needed by the Excel path.
    this.context = ((ScriptEngine)props.getProperty("system.context", null));
    this.connectionProperties = ((ConnectionProfile)props.getProperty("system.connection_properties", null));
    this.connection = ((Connection)props.getProperty("system.connection", null));
    this.gridSettings = ((List<ChartModel>)props.getProperty("system.result.settings", null));
    this.pivotSettings = ((List<ObjectFilterState>)props.getProperty("system.pivot.result.settings", null));
    // A missing context, profile or connection ends the command silently, with nothing validated
    // or written.
    if (this.context == null) {
      return;
    }
    if (this.connectionProperties == null) {
      return;
    }
    if (this.connection == null) {
      return;
    }

    saveWithOptions(args);
  }

  protected void writeResultsFile()
    throws Exception
  {

    OutputStreamWriter writer = null;
    // The existing-file checks run before the stream opens, because opening a FileOutputStream
    // truncates the file.
    File file = new File(this.options.getFileName());
    if (file.exists()) {
      if (file.isDirectory()) {
        throw new Exception(IS_DIRECTORY_MSG);
      }
      // The Overwrite option is stored in the use-header-row flag, so an existing file is refused
      // unless Overwrite=true was given.
      if (!(this.options.isUseHeaderRow())) {
        throw new Exception(String.format(FILE_EXISTS_MSG, new Object[] { file.getAbsolutePath() }));
      }
      if (!(file.canWrite()))
        throw new Exception(String.format(FILE_READ_ONLY_MSG, new Object[] { file.getAbsolutePath() }));
    }
    FileOutputStream stream = null;
    try
    {
      // Any failure to open the stream is reported as "file in use", whatever its actual cause.
      stream = new FileOutputStream(this.options.getFileName());
    } catch (Exception e) {
      throw new Exception(String.format(FILE_IN_USE_MSG, new Object[] { file.getAbsolutePath() }));
    }
    try {
      // The Encoding option is held as the destination; with none set, the platform default
      // charset is used.
      if (this.options.getDestination() == null)
        writer = new OutputStreamWriter(stream);
      else
        writer = new OutputStreamWriter(stream, this.options.getDestination().getCode());
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      writer = new OutputStreamWriter(stream);
    }
    try
    {
      ArrayList results = null;
      results = this.context.getRows();
      // Include-nulls and the identifier quote start and end text come from the vendor settings
      // for this connection profile, overriding anything the options held.
      this.options.setIncludeNulls(DbVendorSettings.isQualifyObjectSupported(this.connectionProperties));
      StringBuilder startText = new StringBuilder();
      StringBuilder endText = new StringBuilder();
      DbVendorSettings.appendQuoteIdentifier(this.connectionProperties, startText, endText);
      this.options.setStartText(startText.toString());
      this.options.setEndText(endText.toString());
      ArrayList data = null;
      // The loop scans from the newest result back and keeps the first that is an ExecutionResult3
      // with at least one row; e.g. [A with 3 rows, B with 0 rows, null] gives [A]. If none
      // qualifies, an empty list is written.
      if (this.lastResultOnly)
      {
        // keep only the most recent result that has rows
        data = new ArrayList();
        if (results.size() > 0)
          for (int i = results.size() - 1; i >= 0; --i)
          {
            Object r = results.get(i);
            if ((r == null) || (!(r instanceof ExecutionResult3)) || 
              (((ExecutionResult3)r).resultRows.size() <= 0))
              continue;
            data.add(results.get(i));
            break;
          }
      }
      else
      {
        data = results;
      }
      // CSV, XML, HTML and INSERT are written through the writer; EXCEL instead passes the options
      // and the grid or pivot settings, and does not use the writer.
      if (this.options.getFormat() == ExportFormat.CSV) {
        SaveResultsUtil.writeText(this.connectionProperties, writer, data, this.options);
      } else if (this.options.getFormat() == ExportFormat.XML) {
        SaveResultsUtil.writeXml(this.connectionProperties, writer, data, this.options);
      } else if (this.options.getFormat() == ExportFormat.HTML) {
        SaveResultsUtil.writeHtml(this.connectionProperties, writer, data, this.options);
      } else if (this.options.getFormat() == ExportFormat.INSERT) {
        SaveResultsUtil.writeSqlScript(this.connectionProperties, writer, data, this.options);
      } else if (this.options.getFormat() == ExportFormat.EXCEL) {
        // Source is required only for Excel, so it is checked here rather than in saveWithOptions;
        // a source that is neither GRID nor PIVOT writes nothing.
        validateSource();
        if (this.options.getSource() == ViewMode.GRID) {
          SaveResultsUtil.writeWithFilters(this.options, data, this.gridSettings);
        }
        else if (this.options.getSource() == ViewMode.PIVOT)
          SaveResultsUtil.writeWithOptions(this.options, data, this.pivotSettings);
      }
    }
    catch (IOException e) {
      // Only an IOException is replaced by the generic write-failed message; other exceptions
      // reach the caller unchanged.
      throw new Exception(WRITE_FAILED_MSG);
    }
    finally {
      // Errors while closing are printed, not thrown, so they cannot replace an exception already
      // leaving the try block.
      try {
        if (writer != null) {
          writer.close();
        }
        if (stream != null) {
          stream.flush();
          stream.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  protected void validateSource() throws Exception {
    if (this.options.getSource() == null)
      throw new Exception(MUST_SPECIFY_SOURCE_MSG);
  }

  protected void validateFormat(Map<String, String> map)
    throws Exception
  {
    // Only the key's presence is checked here; whether the name is a real format is checked later
    // by setFormat.
    String tmp = map.get("Format".toLowerCase());
    if (tmp == null)
      throw new Exception(MUST_SPECIFY_FORMAT_MSG);
  }

  protected void validateFileName(Map<String, String> map) throws Exception {
    // A missing key and an empty value get different messages: no "file" key formats the current
    // format into the message, while file="" asks for a path.
    String tmp = map.get("File".toLowerCase());
    if (tmp == null)
      throw new Exception(String.format(MUST_SPECIFY_FILE_NAME_MSG, new Object[] { this.options.getFormat() }));
    if (tmp.length() < 1) {
      throw new Exception(MUST_SPECIFY_PATH_MSG);
    }


  }

  /**
   * Color.decode accepts forms such as "#00FF00", "0x00FF00" or a decimal number; any value it
   * cannot parse returns null instead of throwing.
   */
  private Color getColor(String colorString)
  {
    Color bkColor = null;
    try
    {
      bkColor = Color.decode(colorString);
    } catch (Exception e) {
      bkColor = null;
    }
    return bkColor;
  }

  /** Writes the first option as key=value, with no separator before it. */
  private static void appendFirstOption(StringBuilder buf, String key, Object value)
  {
    buf.append(key).append('=').append(value);
  }

  /** Writes ",", sep and key=value; a null value writes nothing. */
  private static void appendOption(StringBuilder buf, String key, Object value, String sep)
  {
    if (value != null)
      buf.append(',').append(sep).append(key).append('=').append(value);
  }

  /** Writes the path in double quotes, with its backslashes doubled for the option parser. */
  private static void appendPathOption(StringBuilder buf, String key, String path, String sep)
  {
    if (path != null)
      appendOption(buf, key, "\"" + SqlValueUtils.doubleChar(path, '\\') + "\"", sep);
  }

  /** Writes a value that is already written as the parser reads it. */
  private static void appendLiteralOption(StringBuilder buf, String key, String literal, String sep)
  {
    appendOption(buf, key, literal, sep);
  }

  public static String commandFor(ExportSettings options)
  {
    // Builds the full command line, e.g. for CSV: .saveResults 'Format=CSV,<sep>File="..."...'
    // followed by CRLF.
    return "." + getDisplayName() + " '" + buildOptionsString(options) + "' \r\n";
  }

  public static String buildOptionsString(ExportSettings options)
  {
    // sep comes from the inherited getNewLine and follows each comma, so every option after the
    // first begins on its own line.
    String sep = getNewLine();
    StringBuilder buf = new StringBuilder();
    String encoding = "";
    // Without a destination, encoding stays an empty string rather than null, so appendOption
    // still writes "Encoding=" with an empty value.
    if (options.getDestination() != null) {
      encoding = options.getDestination().getCode();
    }
    String qi = options.getNullText();
    String d = options.getSeparatorText();

    // Null becomes empty before quoting, so a missing value is written as "".
    if (qi == null) {
      qi = "";
    }

    if (d == null) {
      d = "";
    }

    // A lone double quote is escaped inside the quotes, e.g. " becomes "\""; any other value is
    // just wrapped, e.g. [ becomes "[".
    if (qi.equals("\""))
      qi = "\"" + '\\' + qi + "\"";
    else {
      qi = "\"" + qi + "\"";
    }

    if (d.equals("\""))
      d = "\"" + '\\' + d + "\"";
    else {
      d = "\"" + d + "\"";
    }

    // Each format writes its own set of keys, with Format always first and no comma before it; a
    // null format produces an empty string.
    if (options.getFormat() == ExportFormat.CSV) {
      appendFirstOption(buf, "Format", options.getFormatString());
      appendPathOption(buf, "File", options.getFileName(), sep);
      // Boolean options read the same ExportSettings fields their setters below write (Overwrite
      // from the use-header-row flag, IncludeHeader from quote-values, IncludeRowCount from
      // trim-values, IncludeNullText from export-all), so a written string parses back to the same
      // settings.
      appendOption(buf, "Overwrite", Boolean.valueOf(options.isUseHeaderRow()), sep);
      // The line ending holds "Unix" or "Windows" as set by setPlatform, and setPlatform matches
      // "Unix" to UNIX ignoring case when it is read back.
      appendOption(buf, "Platform", options.getLineEnding(), sep);
      appendLiteralOption(buf, "QuoteIdentifier", qi, sep);
      appendLiteralOption(buf, "Delimiter", d, sep);
      appendOption(buf, "Encoding", encoding, sep);
      appendOption(buf, "IncludeHeader", Boolean.valueOf(options.isQuoteValues()), sep);
      appendOption(buf, "IncludeRowCount", Boolean.valueOf(options.isTrimValues()), sep);
      appendOption(buf, "IncludeNullText", Boolean.valueOf(options.isExportAll()), sep);
    } else if (options.getFormat() == ExportFormat.XML) {
      appendFirstOption(buf, "Format", options.getFormatString());
      appendPathOption(buf, "File", options.getFileName(), sep);
      appendOption(buf, "Overwrite", Boolean.valueOf(options.isUseHeaderRow()), sep);
      appendOption(buf, "Encoding", encoding, sep);
      appendOption(buf, "Platform", options.getLineEnding(), sep);
      appendLiteralOption(buf, "QuoteIdentifier", qi, sep);
      appendOption(buf, "IncludeHeader", Boolean.valueOf(options.isQuoteValues()), sep);
      appendOption(buf, "IncludeRowCount", Boolean.valueOf(options.isTrimValues()), sep);
      appendOption(buf, "IncludeNullText", Boolean.valueOf(options.isExportAll()), sep);
    } else if (options.getFormat() == ExportFormat.HTML) {
      appendFirstOption(buf, "Format", options.getFormatString());
      appendPathOption(buf, "File", options.getFileName(), sep);
      appendOption(buf, "Overwrite", Boolean.valueOf(options.isUseHeaderRow()), sep);
      appendOption(buf, "Encoding", encoding, sep);
      // IncludeCreate maps to the footer flag and IncludeSQL to the header flag, the same fields
      // setIncludeCreate and setIncludeSql write.
      appendOption(buf, "IncludeCreate", Boolean.valueOf(options.isIncludeFooter()), sep);
      appendLiteralOption(buf, "QuoteIdentifier", qi, sep);
      appendOption(buf, "IncludeSQL", Boolean.valueOf(options.isIncludeHeader()), sep);
      appendOption(buf, "IncludeHeader", Boolean.valueOf(options.isQuoteValues()), sep);
      appendOption(buf, "IncludeRowCount", Boolean.valueOf(options.isTrimValues()), sep);
      appendOption(buf, "IncludeNullText", Boolean.valueOf(options.isExportAll()), sep);
      appendOption(buf, "Platform", options.getLineEnding(), sep);
      appendOption(buf, "AlternateRow", Boolean.valueOf(options.isAlternateRowColor()), sep);
      // Colour values are written as stored; a null colour omits its key entirely.
      appendOption(buf, "AlternateRowBackground", options.getAlternateRowColorRgb(), sep);
      appendOption(buf, "AlternateRowForeground", options.getDefaultRowColorRgb(), sep);
    } else if (options.getFormat() == ExportFormat.INSERT) {
      appendFirstOption(buf, "Format", options.getFormatString());
      appendPathOption(buf, "File", options.getFileName(), sep);
      appendOption(buf, "Overwrite", Boolean.valueOf(options.isUseHeaderRow()), sep);
      appendOption(buf, "Encoding", encoding, sep);
      appendOption(buf, "Platform", options.getLineEnding(), sep);
      // StatementSeparator, Schema and Table are kept in the title, prefix and suffix fields,
      // matching setStatementSeparator, setSchema and setTable.
      appendOption(buf, "StatementSeparator", options.getTitle(), sep);
      appendLiteralOption(buf, "QuoteIdentifier", qi, sep);
      appendOption(buf, "Schema", options.getPrefix(), sep);
      appendOption(buf, "Table", options.getSuffix(), sep);
      appendOption(buf, "IncludeCreate", Boolean.valueOf(options.isIncludeFooter()), sep);
    } else if (options.getFormat() == ExportFormat.EXCEL) {
      appendFirstOption(buf, "Format", options.getFormatString());
      // Source is written for Excel because writeResultsFile rejects an Excel export without one.
      appendOption(buf, "Source", options.getSourceString(), sep);
      appendPathOption(buf, "File", options.getFileName(), sep);
      appendOption(buf, "Overwrite", Boolean.valueOf(options.isUseHeaderRow()), sep);
      // IncludeChart is kept in the open-after-export flag, matching setIncludeChart.
      appendOption(buf, "IncludeChart", Boolean.valueOf(options.isOpenAfterExport()), sep);
      appendOption(buf, "IncludeHeader", Boolean.valueOf(options.isQuoteValues()), sep);
      appendOption(buf, "IncludeNullText", Boolean.valueOf(options.isExportAll()), sep);
      appendOption(buf, "IncludeRowCount", Boolean.valueOf(options.isTrimValues()), sep);
      appendOption(buf, "IncludeSQL", Boolean.valueOf(options.isIncludeHeader()), sep);
      appendOption(buf, "AlternateRow", Boolean.valueOf(options.isAlternateRowColor()), sep);
      appendOption(buf, "AlternateRowBackground", options.getAlternateRowColorRgb(), sep);
      appendOption(buf, "AlternateRowForeground", options.getDefaultRowColorRgb(), sep);
    }
    return buf.toString();
  }

  protected void applyOption(String optionKey, String optionValue)
    throws Exception
  {
    // Keys are compared ignoring case; a key that matches none of these branches is ignored
    // without error.
    if (optionKey.equalsIgnoreCase("AlternateRowBackground")) {
      setAlternateRowBackground(optionValue);
    } else if (optionKey.equalsIgnoreCase("AlternateRow")) {
      setAlternateRow(optionValue);
    } else if (optionKey.equalsIgnoreCase("AlternateRowForeground")) {
      setAlternateRowForeground(optionValue);
    } else if (optionKey.equalsIgnoreCase("Delimiter")) {
      setDelimiter(optionValue);
    } else if (optionKey.equalsIgnoreCase("Encoding")) {
      setEncoding(optionValue);
    } else if (optionKey.equalsIgnoreCase("File")) {
      setFile(optionValue);
    } else if (optionKey.equalsIgnoreCase("Format")) {
      setFormat(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeChart")) {
      setIncludeChart(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeCreate")) {
      setIncludeCreate(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeHeader")) {
      setIncludeHeader(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeNullText")) {
      setIncludeNullText(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeRowCount")) {
      setIncludeRowCount(optionValue);
    } else if (optionKey.equalsIgnoreCase("IncludeSQL")) {
      setIncludeSql(optionValue);
    } else if (optionKey.equalsIgnoreCase("Platform")) {
      setPlatform(optionValue);
    } else if (optionKey.equalsIgnoreCase("Overwrite")) {
      setOverwrite(optionValue);
    } else if (optionKey.equalsIgnoreCase("QuoteIdentifier")) {
      setQuoteIdentifier(optionValue);
    } else if (optionKey.equalsIgnoreCase("Source")) {
      setSource(optionValue);
    } else if (optionKey.equalsIgnoreCase("StatementSeparator")) {
      setStatementSeparator(optionValue);
    } else if (optionKey.equalsIgnoreCase("Schema")) {
      setSchema(optionValue);
    } else if (optionKey.equalsIgnoreCase("Table"))
      setTable(optionValue);
  }

  private void setFormat(String formatString)
    throws Exception
  {
    // A name the settings do not recognise leaves the format null, which is turned into an error
    // quoting the given name, e.g. "PDF".
    this.options.setFormatByName(formatString);
    if (this.options.getFormat() == null)
      throw new Exception(String.format(INVALID_FORMAT_MSG, new Object[] { formatString }));
  }

  private void setFile(String fileName) {
    this.options.setFileName(fileName);
  }

  private void setAlternateRow(String alternateRow) {
    boolean alternate = parseBoolean(alternateRow);
    this.options.setAlternateRowColor(alternate);
  }

  private void setAlternateRowForeground(String alternateRowForeground) {
    this.options.setDefaultRowColorRgb(alternateRowForeground);
  }

  private void setAlternateRowBackground(String alternateRowBackground) {
    this.options.setAlternateRowColorRgb(alternateRowBackground);
  }

  private void setSchema(String schema) {
    this.options.setPrefix(schema);
  }

  private void setTable(String table) {
    this.options.setSuffix(table);
  }

  private void setIncludeSql(String includeSql) {
    boolean include = parseBoolean(includeSql);
    this.options.setIncludeHeader(include);
  }

  private void setIncludeChart(String includeChart) {
    boolean include = parseBoolean(includeChart);
    this.options.setOpenAfterExport(include);
  }

  private void setIncludeCreate(String includeCreate) {
    boolean include = parseBoolean(includeCreate);
    this.options.setIncludeFooter(include);
  }

  private void setIncludeHeader(String includeHeader) {
    boolean include = parseBoolean(includeHeader);
    this.options.setQuoteValues(include);
  }

  private void setIncludeRowCount(String includeRowCount) {
    boolean include = parseBoolean(includeRowCount);
    this.options.setTrimValues(include);
  }

  private void setIncludeNullText(String includeNullText) {
    boolean include = parseBoolean(includeNullText);
    this.options.setExportAll(include);
  }

  private void setDelimiter(String delimiter) {
    // The delimiter is passed through Delimiter.escapeValues and kept in the sort-key field.
    this.options.setSortKey(Delimiter.escapeValues(delimiter));
  }

  private void setQuoteIdentifier(String quoteIdentifier) {
    // After the property marker is stripped, an empty value becomes null, so no quote identifier
    // is stored.
    quoteIdentifier = ComboBoxUtils.stripPropertyMarker(quoteIdentifier);
    if ("".equals(quoteIdentifier)) {
      quoteIdentifier = null;
    }
    this.options.setNullText(quoteIdentifier);
  }

  private void setSource(String source) {
    this.options.setSourceByName(source);
  }

  private void setStatementSeparator(String statementSeparator) {
    this.options.setTitle(statementSeparator);
  }

  private void setPlatform(String platform) {
    // Only "UNIX", in any case, selects Unix line endings; every other value, including typos,
    // selects Windows.
    if (platform.equalsIgnoreCase("UNIX"))
      this.options.setLineEnding("Unix");
    else
      this.options.setLineEnding("Windows");
  }

  private void setEncoding(String encoding)
  {
    // The looked-up encoding is stored as the destination; a null result makes writeResultsFile
    // use the platform default charset.
    this.options.setDestination(TextEncoding.findByCode(encoding));
  }

  private void setOverwrite(String overwrite)
  {
    // Overwrite shares the use-header-row flag, which writeResultsFile checks before replacing an
    // existing file.
    boolean b = parseBoolean(overwrite);
    this.options.setUseHeaderRow(b);
  }
}
