package app.ui;

import java.awt.Color;

// ----------------------------------------------------------------------------------------------------
/**
 * Bean that contains a set of options for exporting a resultset to a file or other target in a certain format.
 */

public class ExportSettings {
	/**
	 * Computed once at class load from the theme's row alpha and blue, so later theme changes are
	 * not reflected in these defaults.
	 */
	private static Integer baseColorIndex = 232;
	private static Color baseColor = Color.blue;
	public static final Color defaultForeground = ColorTheme.getDefaultForeground();
	public static final Color alternateRowColor = ColorTheme.blend(baseColorIndex.intValue(), ColorTheme.getRowAlpha(),
			baseColor);
	public static final String GRID_NAME = "Grid";
	public static final String PIVOT_NAME = "Pivot";
	public static final String CSV_NAME = "CSV";
	public static final String INSERT_NAME = "Insert";
	public static final String XML_NAME = "XML";
	public static final String HTML_NAME = "HTML";
	public static final String EXCEL_NAME = "Excel";
	public static final String UNIX_NAME = "Unix";
	public static final String WINDOWS_NAME = "Windows";
	public static final String LF = "\n";
	public static final String CRLF = "\r\n";
	private ResultTarget target;
	// the export file format
	private ExportFormat format;
	private ViewMode source;
	// the full path to the export file
	private String _fileName;
	// the title of the result set
	private String title;
	// optional prefix text
	private String prefix = "";
	// optional suffix text
	private String suffix = "";
	// true to include header of grid in the file
	private boolean includeHeader = false;
	// true to include footer of grid in the file
	private boolean includeFooter = false;
	private String sortKey = null;
	// text for null fields
	private String nullText = null;
	// when true, values will be quoted with "
	private boolean quoteValues = true;
	// when true, values will be trimmed
	private boolean trimValues = true;
	// when true all results should be exported
	private boolean exportAll = false;
	// if true, opens the exported file after exporting
	private boolean openAfterExport = false;
	// values: Windows | Unix
	private String lineEnding = WINDOWS_NAME;
	private TextEncoding destination;
	// alternate row color settings
	private boolean alternateRowColors = false;
	// default row color to export
	private String defaultRowColorRgb = Integer.toString(defaultForeground.getRGB());
	// alternate row color to export
	private String alternateRowColorRgb = Integer.toString(alternateRowColor.getRGB());
	// use first row for header row
	private boolean useHeaderRow = false;
	private boolean includeNulls = true;

	private String startText;
	private String endText;
	private String separatorText;

	/**
	 * Returns a friendly portion of the format name while the field itself contains a formal name.
	 * 
	 * @return The format name as a string. Possible values are CSV, Excel, HTML, XML, Insert, or null.
	 */

	public String getFormatString() {
		// Returns null when format is null or is none of the five listed values.
		String name = null;

		if (format != null) {
			if (format == ExportFormat.CSV)
				name = CSV_NAME;
			else if (format == ExportFormat.EXCEL)
				name = EXCEL_NAME;
			else if (format == ExportFormat.HTML)
				name = HTML_NAME;
			else if (format == ExportFormat.XML)
				name = XML_NAME;
			else if (format == ExportFormat.INSERT)
				name = INSERT_NAME;
		}

		return name;
	}

	/**
	 * Matches by prefix, so "Windows (CRLF)" still gives CRLF. null or any other text gives null.
	 */
	public String getLineSeparator() {
		String sep = null;

		if (lineEnding != null) {
			if (lineEnding.startsWith(WINDOWS_NAME))
				sep = CRLF;
			else if (lineEnding.startsWith(UNIX_NAME))
				sep = LF;
		}

		return sep;
	}

	private Color decodeColor(String colorString) {
		Color color = null;

		try {
			color = Color.decode(colorString);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}

		return color;
	}

	/**
	 * Sets the format based on a token called name.
	 * 
	 * @param name
	 *           One of the following: CSV, XML, HTML, INSERT, EXCEL.
	 */

	public void setFormatByName(String name) {
		// Case-insensitive. An unknown name leaves the current format unchanged. A null name
		// throws NullPointerException.
		if (name.equalsIgnoreCase(CSV_NAME))
			setFormat(ExportFormat.CSV);
		else if (name.equalsIgnoreCase(XML_NAME))
			setFormat(ExportFormat.XML);
		else if (name.equalsIgnoreCase(HTML_NAME))
			setFormat(ExportFormat.HTML);
		else if (name.equalsIgnoreCase(INSERT_NAME))
			setFormat(ExportFormat.INSERT);
		else if (name.equalsIgnoreCase(EXCEL_NAME))
			setFormat(ExportFormat.EXCEL);
	}

	/**
	 * Sets the source based on a token called name.
	 * 
	 * @param name
	 *           One of the following: GRID, PIVOT.
	 */

	public void setSourceByName(String name) {
		// Case-insensitive. An unknown name leaves the source unchanged. A null name throws
		// NullPointerException.
		if (name.equalsIgnoreCase(GRID_NAME))
			setSource(ViewMode.GRID);
		else if (name.equalsIgnoreCase(PIVOT_NAME))
			setSource(ViewMode.PIVOT);
	}

	/**
	 * Returns a friendly portion of the source name while the field itself contains a formal name.
	 * 
	 * @return The source name as a string. Possible values are GRID, PIVOT.
	 */

	public String getSourceString() {
		// Returns null when source is null or is neither GRID nor PIVOT.
		String name = null;

		if (source != null) {
			if (source == ViewMode.GRID)
				name = GRID_NAME;
			else if (source == ViewMode.PIVOT)
				name = PIVOT_NAME;
		}

		return name;
	}

	public boolean isAlternateRowColor() {
		return alternateRowColors;
	}

	public void setAlternateRowColor(boolean alternateRowColors) {
		this.alternateRowColors = alternateRowColors;
	}

	public String getAlternateRowColorRgb() {
		return alternateRowColorRgb;
	}

	public void setAlternateRowColorRgb(String alternateRowColorRgb) {
		this.alternateRowColorRgb = alternateRowColorRgb;
	}

	public String getDefaultRowColorRgb() {
		return defaultRowColorRgb;
	}

	public void setDefaultRowColorRgb(String defaultRowColorRgb) {
		this.defaultRowColorRgb = defaultRowColorRgb;
	}

	public ResultTarget getTarget() {
		return target;
	}

	public void setTarget(ResultTarget target) {
		this.target = target;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public TextEncoding getDestination() {
		return destination;
	}

	public void setDestination(TextEncoding destination) {
		this.destination = destination;
	}

	/**
	 * Gets the name of the output file where the export is or will be written.
	 * 
	 * @return The name of the export file.
	 */

	public String getFileName() {
		return _fileName;
	}

	/**
	 * Sets the name of the output file.
	 * 
	 * @param fileName
	 *           The full path of the export file.
	 */

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	/**
	 * Gets the export file format.
	 * 
	 * @return One of the values from {@link ExportFormat}.
	 */

	public ExportFormat getFormat() {
		return format;
	}

	/**
	 * Sets the export file format.
	 * 
	 * @param format
	 *           One of the values from {@link ExportFormat}.
	 */

	public void setFormat(ExportFormat format) {
		this.format = format;
	}

	public boolean isOpenAfterExport() {
		return openAfterExport;
	}

	public void setOpenAfterExport(boolean openAfterExport) {
		this.openAfterExport = openAfterExport;
	}

	public boolean isIncludeFooter() {
		return includeFooter;
	}

	public void setIncludeFooter(boolean includeFooter) {
		this.includeFooter = includeFooter;
	}

	public boolean isQuoteValues() {
		return quoteValues;
	}

	public void setQuoteValues(boolean quoteValues) {
		this.quoteValues = quoteValues;
	}

	public boolean isExportAll() {
		return exportAll;
	}

	public void setExportAll(boolean exportAll) {
		this.exportAll = exportAll;
	}

	public boolean isTrimValues() {
		return trimValues;
	}

	public void setTrimValues(boolean trimValues) {
		this.trimValues = trimValues;
	}

	public boolean isIncludeHeader() {
		return includeHeader;
	}

	public void setIncludeHeader(boolean includeHeader) {
		this.includeHeader = includeHeader;
	}

	public boolean isUseHeaderRow() {
		return useHeaderRow;
	}

	public void setUseHeaderRow(boolean useHeaderRow) {
		this.useHeaderRow = useHeaderRow;
	}

	public String getLineEnding() {
		return lineEnding;
	}

	public void setLineEnding(String lineEnding) {
		this.lineEnding = lineEnding;
	}

	public String getNullText() {
		return nullText;
	}

	public void setNullText(String nullText) {
		// An empty string is stored as null, so both mean "no null text".
		if ("".equals(nullText))
			nullText = null;
		this.nullText = nullText;
	}

	/**
	 * Source of the result that should be exported.
	 * 
	 * @return One of the sources in {@link ViewMode}.
	 */

	public ViewMode getSource() {
		return source;
	}

	public void setSource(ViewMode source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the text that will be exported as a prefix.
	 * 
	 * @return Prefix text; might be null.
	 */

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Sets the text that will be exported as a prefix.
	 * 
	 * @param prefix
	 *           The prefix text.
	 */

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Gets the text that will be exported as a suffix.
	 * 
	 * @return Suffix text; might be null.
	 */

	public String getSuffix() {
		return suffix;
	}

	/**
	 * Sets the text that will be exported as a suffix.
	 * 
	 * @param suffix
	 *           The suffix text.
	 */

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getEndText() {
		return endText;
	}

	public void setEndText(String s) {
		this.endText = s;
	}

	public boolean isIncludeNulls() {
		return includeNulls;
	}

	public void setIncludeNulls(boolean b) {
		this.includeNulls = b;
	}

	public String getStartText() {
		return startText;
	}

	public void setStartText(String s) {
		this.startText = s;
	}

	public String getSeparatorText() {
		return separatorText;
	}

	public void setSeparatorText(String s) {
		this.separatorText = s;
	}
}
