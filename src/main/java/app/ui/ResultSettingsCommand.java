/*
 * Implements a script command that parses a settings string and applies it to one chart model
 * chosen by a 1-based index, and also writes chart models back out as command text. execute reads
 * the engine, connection profile, connection and result-settings list from the context.
 * applySettings then parses args[0] into the settings map, resolves the index and sends each key
 * through applySetting. Field-list values go through parseFieldList, and keys not recognized here
 * go to ChartPropertyCodec. toCommandString works in the reverse direction, emitting one command
 * line per model with an Index that getIndex maps back to the same model.
 */
package app.ui;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ResultSettingsCommand extends PropertyStringCodec {
	public static final String NAME="SETRESULTSETTINGS";

	/**
	 * Command word used in the text produced by toCommand, as in .setResultSettings '...'.
	 */
	public static final String COMMAND_NAME_LOWER = "setResultSettings";
    
    // valid values for KEY
    public static final String INDEX_KEY = "Index";
  
    public static final String ROW_FIELDS_KEY = "RowFields";
    public static final String COL_FIELDS_KEY = "ColFields";
    public static final String DATA_FIELDS_KEY = "DataFields";
    public static final String FILTER_FIELDS_KEY = "FilterFields";
    
    public static final String CATEGORY_FIELDS_KEY = "CategoryFields";
    public static final String SERIES_FIELDS_KEY = "SeriesFields";
    
    public static final String SHOW_CHART_KEY = "ShowChart";
    
    public static final String PAGING_KEY = "Paging";
    public static final String ROWS_PER_PAGE_KEY = "RowsPerPage";
    
    public static final String SPLIT_KEY = "Split";

    public static final String SHOW_TOOLBAR_KEY = "ShowToolbar";

    
    /**
     * Punctuation of a field list such as [Region] {a,b} DESC,[Year]; parseFieldList turns these
     * into single-character tokens and appendFields writes them.
     */
    public static final char OPEN_BRACKET = '[';
    public static final char CLOSE_BRACKET = ']';
    public static final char OPEN_BRACE = '{';
    public static final char CLOSE_BRACE = '}';
    public static final char LIST_SEPARATOR = ',';

    
	/**
	 * Thrown when no argument is given or the parsed settings hold no index entry.
	 */
	public static final String MSG_MISSING_INDEX = Messages.get("CmdSetResultSettings.Msg-SpecifyResultSettingIndex",
			"You must specify a result setting index. (Ex: .setResultSettings 'index=1')."); 


    /**
     * Thrown when the index falls outside 1 to the number of result settings.
     */
    public static final String MSG_INVALID_INDEX = Messages.get("CmdSetResultSettings.Msg-InvalidResultSettingIndex",
			"Invalid Result Setting Index."); 
    
    
    // execution state
    
    protected ScriptEngine systemContext;
    protected ConnectionProfile connectionProperties;
    protected Connection _conn;
    /**
     * Parsed form of args[0]; applySettings must assign it before getIndex reads it.
     */
    protected Map<String, String> settings;

    /**
     * Recreated by initWriter on every execute; receives every key that applySetting does not
     * match.
     */
    protected ChartPropertyCodec resultSettingsWriter;
    
    
	public ResultSettingsCommand() {
	}


	@Override
	public String getName() {
		return NAME;
	}


	public String getDisplayName() {
		return COMMAND_NAME_LOWER;
	}
	
	
    protected void initWriter() {
    	resultSettingsWriter = new ChartPropertyCodec();
    }

    
	@Override
	public void execute(PropertyStore context, ExecutionResult3 cmd, Object[] args) throws Exception {
		// Unless the engine, the connection profile and the connection are all present, execute
		// returns without applying anything.
		systemContext = (ScriptEngine) context.getProperty("system.context", null);
		connectionProperties = (ConnectionProfile) context.getProperty("system.connection_properties", null);
		_conn = (Connection) context.getProperty("system.connection", null);
		
		List results = (List) context.getProperty("system.result.settings", null);
		initWriter();
		
		if  (systemContext == null)
			return;
		
		if (connectionProperties == null)
			return;
		
		
		if (_conn == null)
			return;
		
		// args[0] must hold the settings string, e.g. 'index=1' as in the message text.
		if ((args == null) || (args.length < 1)) {
			throw new Exception(MSG_MISSING_INDEX);
		}
		
		applySettings(results, args);
	}

	
	protected void applySettings(List seriesChart, Object[] args) throws Exception {
		// settings is assigned before getIndex runs because getIndex reads the index from it.
		settings = parseMap((String) args[0]);
		int resultsIndex = getIndex(seriesChart.size());
			
		ChartModel sc = (ChartModel) seriesChart.get(resultsIndex);
		
		for (String key : settings.keySet()) {
			applySetting(sc, key, settings.get(key));
		}
	}


	protected int getIndex(int size) throws Exception {
		// Looks up the index under its lower-case key.
		String index = settings.get(INDEX_KEY.toLowerCase());
		if (index == null) {
			throw new Exception(MSG_MISSING_INDEX);
		}
		
		// Converts the 1-based user index to a list position: with 3 results, index=1 gives 0,
		// while index=4 gives 3 and fails the range check; a non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		int resultsIndex = Integer.valueOf(index)-1;
		if ((resultsIndex < 0) || (resultsIndex >= size)) {
			throw new Exception(MSG_INVALID_INDEX);
		}
		return resultsIndex;
	}


	/**
	 * Keys match case-insensitively. RowFields and CategoryFields both fill the primary series,
	 * and DataFields and SeriesFields both fill the category series, so the keys describeSettings
	 * writes parse back into the same collections. Any other key, including the index key itself,
	 * is passed to ChartPropertyCodec along with the model's chart settings.
	 */
	protected void applySetting(ChartModel seriesChart, String key, String value) {
		if (key.equalsIgnoreCase(COL_FIELDS_KEY)) {
			applyColFields(seriesChart, value);
		}
		
		else if (key.equalsIgnoreCase(DATA_FIELDS_KEY) || key.equalsIgnoreCase(SERIES_FIELDS_KEY)) {
			applyDataFields(seriesChart, value);
		}
		
		else if (key.equalsIgnoreCase(PAGING_KEY)) {
			applyPaging(seriesChart, value);
		}
			
		else if (key.equalsIgnoreCase(ROW_FIELDS_KEY) || key.equalsIgnoreCase(CATEGORY_FIELDS_KEY)) {
			applyRowFields(seriesChart, value);
		}	
		
		else if (key.equalsIgnoreCase(FILTER_FIELDS_KEY)) {
			applyFilterFields(seriesChart, value);
		}
		
		else if (key.equalsIgnoreCase(ROWS_PER_PAGE_KEY)) {
			applyRowsPerPage(seriesChart, value);
		}
		
		else if (key.equalsIgnoreCase(SHOW_CHART_KEY)) {
			applyShowChart(seriesChart, value);
		}
		
		else if (key.equalsIgnoreCase(SPLIT_KEY)) {
			applySplit(seriesChart, value);
		}

		else if (key.equalsIgnoreCase(SHOW_TOOLBAR_KEY)) {
			applyShowToolbar(seriesChart, value);
		}
		
		else {
			resultSettingsWriter.applyProperty(seriesChart.getChartSettings(), key, value);
		}
		
	}


	/**
	 * Each field-list setter clears its collection first, so a value replaces the previous fields
	 * instead of adding to them.
	 */
	private void applyRowFields(ChartModel seriesChar, String value) {
		seriesChar.clearPrimarySeries();
		seriesChar.addAllPrimarySeries(parseFieldList(value));
	}
	
	
	private void applyColFields(ChartModel seriesChar, String value) {
		seriesChar.clearSecondarySeries();
		seriesChar.addAllSecondarySeries(parseFieldList(value));
	}
	
	
	private void applyDataFields(ChartModel seriesChar, String value) {
		seriesChar.clearCategorySeries();
		seriesChar.addAllCategorySeries(parseFieldList(value));
	}


	private void applyFilterFields(ChartModel seriesChar, String value) {
		seriesChar.clearExtraSeries();
		seriesChar.addAllExtraSeries(parseFieldList(value));
	}
	
	
	/**
	 * The ShowChart value is stored in the stacked flag, which describeSettings writes back under
	 * ShowChart.
	 */
	private void applyShowChart(ChartModel seriesChar, String value) {
		seriesChar.setStacked(parseBoolean(value));
	}

	
	/**
	 * Likewise, ShowToolbar is stored in the sorted flag and written back from isSorted.
	 */
	private void applyShowToolbar(ChartModel seriesChar, String value) {
		seriesChar.setSorted(parseBoolean(value));
	}

	
	/**
	 * Split and RowsPerPage go through Integer.valueOf, so a non-numeric value throws
	 * NumberFormatException out of execute.
	 */
	private void applySplit(ChartModel seriesChar, String value) {
		seriesChar.setRowLimit(Integer.valueOf(value));
	}
	
	
	private void applyPaging(ChartModel seriesChar, String value) {
		seriesChar.setAutoScale(parseBoolean(value));
	}


	private void applyRowsPerPage(ChartModel seriesChar, String value) {
		seriesChar.setCellLimit(Integer.valueOf(value));
	}




	//////////////////////////////////////////////////////////////////////
	// Chart Settings >> command text
	//////////////////////////////////////////////////////////////////////


	public String toCommandString(List<ChartModel> settings) {
		// A null list yields an empty string; otherwise each model gets its own command line,
		// numbered from its list position.
		if (settings == null) return "";
		StringBuilder buf = new StringBuilder();
		int i = 0;
		for	(ChartModel s : settings) {
			buf.append(toCommand(i++, s));
		}
		
		return buf.toString();
	}


	/**
	 * Produces e.g. .setResultSettings 'Index=1<separator>...' followed by CRLF; the position is
	 * written plus one so that getIndex's minus one selects the same model again.
	 */
	public String toCommand(int index, ChartModel settings) {
		StringBuilder buf = new StringBuilder();
		appendNumber(buf, INDEX_KEY, index+1);
		
		appendSeparator(buf);
		buf.append(describeSettings(settings));
		
		return "." + getDisplayName() + " '" + buf.toString() + "' \r\n"; 
	}
	
	
	/**
	 * Overridable key names for writing the primary and category series; applySetting accepts both
	 * on the way back in.
	 */
	protected String categoryFieldKey () {
		return CATEGORY_FIELDS_KEY;
	}


	protected String seriesFieldKey () {
		return SERIES_FIELDS_KEY;
	}


	/**
	 * Writes the four field lists, the stacked, sorted and auto-scale flags and the row limit,
	 * each after the line break from getNewLine, then appends the chart settings through
	 * ChartPropertyCodec; empty field lists add nothing.
	 */
	protected String describeSettings(ChartModel settings) {
		StringBuilder buf = new StringBuilder();
		String nl = getNewLine();
		
		appendFields(buf, categoryFieldKey(), settings.getPrimarySeriesCollection(), nl);
		appendFields(buf, COL_FIELDS_KEY, settings.getSecondarySeriesCollection(), nl);
		appendFields(buf, seriesFieldKey(), settings.getCategorySeriesCollection(), nl);
		appendFields(buf, FILTER_FIELDS_KEY, settings.getExtraSeriesCollection(), nl);
		appendBoolean(buf, SHOW_CHART_KEY, settings.isStacked(), nl);
		appendBoolean(buf, SHOW_TOOLBAR_KEY, settings.isSorted(), nl);
		appendBoolean(buf, PAGING_KEY, settings.isAutoScale(), nl);
		appendNumber(buf, SPLIT_KEY, settings.getRowLimit(), nl);
		
		ChartPropertyCodec.appendProperties(buf, settings.getChartSettings());
		
		return buf.toString();
	}
	
	
	private List<ColumnDefinition> parseFieldList(String v) {
		List<ColumnDefinition> fieldList = new ArrayList<ColumnDefinition>();
		
		// Brackets, braces and commas become single-character tokens, for which StreamTokenizer
		// leaves sval null, so a non-null sval marks a word token in the loop below.
		StreamTokenizer st = createTokenizer(TextUtils.unquote(v));
		st.ordinaryChar(OPEN_BRACKET);
		st.ordinaryChar(CLOSE_BRACKET);
		st.ordinaryChar(OPEN_BRACE);
		st.ordinaryChar(CLOSE_BRACE);
		st.ordinaryChar(LIST_SEPARATOR);
		
		try {
			// One ColumnDefinition is built per comma-separated entry. It is added to the list
			// when its bracketed name closes, but the same object still receives any group-by list
			// and sort word that follow, so [Region] {a,b} DESC yields one field named Region,
			// grouped by a and b, with sort order DESC.
			ColumnDefinition f = new ColumnDefinition();
			while (st.nextToken() != StreamTokenizer.TT_EOF) {
				if (st.sval != null) {
                    // A bare word outside brackets and braces is taken as the sort order name.
                    f.setSortOrderFromString(st.sval.trim());
					
				} else if (st.ttype == OPEN_BRACE) {
					f.setGroupByColumns(parseValueList(st));
					
				} else if (st.ttype == OPEN_BRACKET) {
					String name = "";
					// Word tokens up to the closing bracket are trimmed and joined without
					// separators to form the name.
					while (st.nextToken() != CLOSE_BRACKET) {
						name+= st.sval.trim();
					}
					
					f.setName(name);
					fieldList.add(f);
					
				} else if (st.ttype == LIST_SEPARATOR) {
					// A comma at this level starts the next field; commas inside braces are
					// consumed by parseValueList.
					f = new ColumnDefinition();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return fieldList;
	}


	/**
	 * Collects word tokens after an opening brace until the closing brace or end of input, and
	 * returns null rather than an empty list when no word appears.
	 */
	private List<String> parseValueList(StreamTokenizer st) {
		List<String> valueList= null;

		try {
			while (st.nextToken() != CLOSE_BRACE && st.ttype != StreamTokenizer.TT_EOF) {
				if (st.sval != null) {
					if (valueList == null) {
						valueList = new ArrayList<String>();
					}

					valueList.add(st.sval.trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return valueList;
	}
	

	/**
	 * Variant that puts no line break before the key.
	 */
	protected boolean appendFields(StringBuilder buf, String fields, Collection<ColumnDefinition> fieldList) {
		return appendFields(buf, fields, fieldList, null);
	}
	
	
	/**
	 * Writes nothing and returns false for a null or empty list. Otherwise it appends the
	 * separator, the optional line break and Key="[a] {g1,g2} DESC,[b]", adding the brace group
	 * and sort name only for fields that have them, and returns true.
	 */
	protected boolean appendFields(StringBuilder buf, String fields, Collection<ColumnDefinition> fieldList, String nl) {
		if (fieldList == null || fieldList.size() < 1)
			return false;
		
		appendSeparator(buf);
		if (nl != null) buf.append(nl);
		buf.append(fields).append("=");
		buf.append('\"');
		
		int index = 0;
		for (ColumnDefinition field : fieldList) {
			if (index++ > 0) buf.append(LIST_SEPARATOR);
			
			buf.append(OPEN_BRACKET);
			buf.append(field.getName());
			buf.append(CLOSE_BRACKET);
			
			if (field.getGroupByColumns() != null) {
				buf.append(" ");
				buf.append(OPEN_BRACE);
				int groupCount = 0;
				for (String v : field.getGroupByColumns()) {
					if (groupCount++ > 0) buf.append(LIST_SEPARATOR);
					buf.append(v);
				}
				buf.append(CLOSE_BRACE);
			}
			
			if (field.getSortOrder() != null) {
				buf.append(" ");
                buf.append(field.getSortOrderName());
			}
		}
		
		
		buf.append('\"');
		
		return true;
	}
}
