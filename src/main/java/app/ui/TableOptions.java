/*
 * Holds the table-level DDL attributes that a table editor reads and writes, mostly as public
 * fields that callers fill directly. Alongside the fields sits a name-to-value options map:
 * setOptions fills it from a semicolon-separated string, getOptionsString writes it back in the
 * same form, and isValidOption checks one entry against the type predicates. Column groups and
 * column names are parsed from comma lists and formatted back into parenthesised lists, with each
 * column wrapped in a prefix and suffix given by the caller.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

public class TableOptions
{
	public static final String REMOTE_SERVER_OPTION = "REMOTE_SERVER";
	public static final String REMOTE_SCHEMA_OPTION = "REMOTE_SCHEMA";
	public static final String REMOTE_TABNAME_OPTION = "REMOTE_TABNAME";
	/**
	 * Lists the three remote-table option keys together.
	 */
	public static final String[] REMOTE_OPTIONS = {REMOTE_SERVER_OPTION, REMOTE_SCHEMA_OPTION, REMOTE_TABNAME_OPTION};
	
	public static final String FILL_FACTOR_OPTION = "FILLFACTOR";
	public static final String OIDS_OPTION = "OIDS";
	
	public static final String CHECKSUM_OPTION = "CHECKSUM";
	public static final String AVG_ROW_LENGTH_OPTION = "AVG_ROW_LENGTH";
	public static final String INSERT_METHOD_OPTION = "INSERT_METHOD";
	public static final String MAX_ROWS_OPTION = "MAX_ROWS";
	public static final String MIN_ROWS_OPTION = "MIN_ROWS";
	public static final String ROW_FORMAT_OPTION = "ROW_FORMAT";
	public static final String PACK_KEYS_OPTION = "PACK_KEYS";
	public static final String DELAY_KEY_WRITE_OPTION = "DELAY_KEY_WRITE";
	
	/**
	 * Eight option keys; FILLFACTOR and OIDS are not among them.
	 */
	public static final String[] TABLE_OPTION_NAMES =
	{
		CHECKSUM_OPTION,
		AVG_ROW_LENGTH_OPTION,
		INSERT_METHOD_OPTION,
		MAX_ROWS_OPTION,
		MIN_ROWS_OPTION,
		ROW_FORMAT_OPTION,
		PACK_KEYS_OPTION,
		DELAY_KEY_WRITE_OPTION
	};
	
	public String partitionKey;
	public String partitionCount;
	public String partitionClause;

	public String distributedBy = null;
	
	// Table options
	public HashMap <String, String> options = new HashMap<String, String>();
	 
	public String unlogged;
	public String appendOnly;
	public String rowOrientation;
	public String columnOrientation;
	public String columnStorageDefault;
	public String compressed;
	public String compressionType;
	public String compressionLevel;
	public String noCompression;
	public String noPartitioning;
	public String hashPartitioning;
	public String roundRobinPartitioning;
	public String rangePartitioning;
	public String environmentSchema;
	public String environmentDefault;
	public String readOnly;
	public String log;
	public String noLog;
	public String noTableSpace;
	public String hashTable;
	public String materializedQuery;
	public String temporary;
	public boolean rowDefinition = false;

	public boolean dataCompressed = false;
	
	public boolean columnOrganized = false;

	public String _encoding = null;
	public String collation = null;

	/**
	 * The outer key orders the groups and the inner key orders the columns within a group; TreeMap
	 * keeps both ascending, which fixes the order formatColumnGroups writes.
	 */
	public TreeMap <Integer, TreeMap<Integer, String> > columnGroups = new TreeMap <Integer, TreeMap<Integer, String> >();	
	public TreeMap <Integer, String> columnNames = new TreeMap <Integer, String>();	
	public ArrayList<String> randomDistributionColumns = new ArrayList<String>();	
	
	public boolean fillFactorDefault = false;
	public int fillFactor = -1;
	
	public String _password = null;
	public String keyName = null;
	public String storageGroup = null;
	public int blockSize = 0;
	public String initialExtent;
	public String nextExtent;
	public String minExtents;
	public String maxExtents;
	public String storageClause;
	
	public String indexSuspectCheck;
	
	public String selectIntoOption;

	public String traceFlags;

	// Storage attributes that the loaders read and the storage panels edit, written by TableDdlOptions.
	public String tablespace, tablespaceName, logging, bufferPool, cache, caching, monitoring, parallel, degree;
	public String pctFree, pctUsed, pctIncrease, initTrans, maxTrans, initial, next, freeLists, freeListGroups;
	public String compress, compressFor, compressRow, compression, keyCompression, rowMovement, rowDependencies;
	public String securityPolicy, dataCapture, distributeBy, distributionType, dropRule, onDrop, temporalType;
	public String changeTracking, tableType, dataDirectory, indexDirectory, protectionType, transactionLog;
	public boolean compressValue = false, notLoggedInitially = false, append = false, withCrcols = false;
	public boolean temporalFlag = false, logAttribute = false;
	public int identityGap = -1, reservePageGap = -1, expRowSize = -1, maxRowsPerPage = -1, maxRows = -1;
	public int autoIncrement = -1, pageMode = -1, lockType = 0;
	public ArrayList<String> dataspaces = new ArrayList<String>();
	
	public String sqlServerOption;
	
	public String formatColumnGroups(String prefix, String suffix)
	{
		StringBuilder builder = new StringBuilder();
		
		if (columnGroups != null &&
			columnGroups.size() > 0)
		{
			// With more than one group the whole list is wrapped, and a group is wrapped only when
			// it has several columns; for example, groups {1:[a], 2:[b, c]} with empty prefix and
			// suffix give (a, (b, c)) followed by a space.
			if (columnGroups.size() > 1)
				builder.append("(");
			
			boolean start = true;
			
			for (TreeMap<Integer, String> group : columnGroups.values())
			{
				if (!start)
					builder.append(", ");
				else
					start = false;
				
				// A single group with one column is still wrapped, so {1:[a]} gives (a) with no
				// trailing space.
				if (group.size() > 1 ||
					(group.size() == 1 &&
					 columnGroups.size() == 1))
				{
					builder.append("(");
				}
					
				boolean begin = true;
				
				for (String item : group.values())
				{
					if (!begin)
						builder.append(", ");
					else
						begin = false;
					
					builder.append(prefix + item + suffix);
				}
				
				if (group.size() > 1 ||
					(group.size() == 1 &&
					 columnGroups.size() == 1))
				{
					builder.append(")");
				}
			}
			
			// The closing parenthesis gets a trailing space only when there are several groups.
			if (columnGroups.size() > 1)
				builder.append(") ");
		}
		
		return builder.toString();
	}
	
	public String formatColumnNames(String prefix, String suffix)
	{
		StringBuilder builder = new StringBuilder();
		
		if (columnNames != null &&
			columnNames.size() > 0)
		{
			// A non-empty map always yields one parenthesised list, for example names a and b with
			// prefix and suffix x give (xax, xbx); an empty or null map yields an empty string.
			builder.append("(");
					
			boolean begin = true;
			
			for (String item : columnNames.values())
			{
				if (!begin)
					builder.append(", ");
				else
					begin = false;
					
				String str = prefix + item + suffix;
				builder.append(str);
			}
			
			builder.append(")");
		}
		
		return builder.toString();
	}
	
	public String getOptionsString()
	{
		StringBuilder builder = new StringBuilder();
		
		if (options != null)
		{
			// HashMap iteration order is unspecified, so the pairs can come out in any order; a
			// null value is written as name=null.
			Collection<String> names = options.keySet();
			Iterator<String> iter = names.iterator();
			
			while (iter.hasNext())
			{
				String name = iter.next();
				String value = options.get(name);
				
				if (builder.length() > 0)
					builder.append(";");
				
				builder.append(name + "=" + value);
			}
		}
		
		return builder.toString();
	}
	
	public void parseColumnGroups(String str)
	{
		if (str == null ||
			str.length() == 0)
		{
			return;
		}
		
		// Outer whitespace is trimmed and one enclosing pair of parentheses removed before
		// splitting.
		str = str.trim();
		
		if (str.startsWith("(") &&
			str.endsWith(")"))
		{
			str = str.substring(1, str.length() - 1);
		}
		
		try
		{
			// Each comma-separated piece becomes its own one-column group keyed from 1, so (a, b)
			// gives {1:[a], 2:[b]}, which formatColumnGroups writes back as (a, b) plus a space.
			// Groups already stored under other keys are kept, and those under the same keys are
			// replaced.
			String[] groups = str.split(",");
			
			for (int i = 0; i < groups.length; i++)
			{
				if (groups[i] != null)
				{
					groups[i] = groups[i].trim();
					TreeMap<Integer, String> group = new TreeMap<Integer, String>();
					group.put(1, groups[i]);
					columnGroups.put(i+1, group);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void parseColumnNames(String str)
	{
		if (str == null ||
			str.length() == 0)
		{
			return;
		}
		
		// Unlike parseColumnGroups the string is not trimmed first, so the parentheses are
		// stripped only when they are its very first and last characters.
		if (str.startsWith("(") &&
			str.endsWith(")"))
		{
			str = str.substring(1, str.length() - 1);
		}
		
		try
		{
			// Names are trimmed and keyed 1, 2, and so on in input order, so (a, b) gives {1:a,
			// 2:b}; entries already stored under other keys remain.
			String[] names = str.split(",");
			TreeMap<Integer, String> group = new TreeMap<Integer, String>();
			
			for (int i = 0; i < names.length; i++)
			{
				if (names[i] != null)
				{
					names[i] = names[i].trim();
					columnNames.put(i+1, names[i]);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Utility method to set option values from a string, the string is presumed
	 * to have options that are delimited by semicolons. An equals sign separates
	 * a name from its value.
	 * <p>
	 * Name value pairs are added to the options of this instance.
 	 */
 	public void setOptions(String str)
 	{
 		if (str == null ||
 			str.length() == 0)
		{
			return;
		}
		else
 		{
 			// Turning each semicolon into a line break lets Properties.load read one name=value
 			// pair per line, so MAX_ROWS=10;CHECKSUM=1 maps MAX_ROWS to 10 and CHECKSUM to 1.
 			// Properties parsing rules apply, so a colon also separates a name from its value, a
 			// line starting with # is skipped, and a value can never contain a semicolon.
 			str = str.replace(';', '\n');
	 		InputStream is = new ByteArrayInputStream(str.getBytes());
	 			 		
	 		Properties props = new Properties();
	 		
	 		try
	 		{
	 			props.load(is);
	 			
	 			Enumeration<?> enuProps = props.propertyNames();
	 	 		
	 	 		while (enuProps.hasMoreElements())
	 	 		{
	 	 			String name = (String)enuProps.nextElement();
	 	 			String value = props.getProperty(name);
	 	 			
	 	 			// An option already present under the same name is overwritten; all others are
	 	 			// kept.
	 	 			options.put(name, value);
	 	 		}
	 		}
	 		catch (IOException e)
	 		{
	 		}
 		}
 	}
 	
 	/**
	 * Returns true if the given option is integer valued.
	 * By default the method returns false.
	 * 
	 * @param name the option to test.
	 * @return false.
	 */
 	public boolean isIntegerOption(String name)
 	{
 		return false;
 	}
 	 	
 	/**
	 * Returns true if the given option is an integer-like-size valued.
	 * By default the method returns false.
	 * 
	 * @param name the option to test.
	 * @return false.
	 */
 	public boolean isSizeOption(String name)
 	{
 		return false;
 	}
 	
 	/**
	 * Returns true if the given option is an integer-like-percent valued,
	 * which by default is only the fill factor option.
	 * 
	 * @param name the option to test.
	 * @return true for the fill factor option.
	 */
 	public boolean isFillFactorOption(String name)
 	{
 		// The comparison ignores case; name must be non-null here, which isValidOption ensures
 		// before calling.
 		if (name.equalsIgnoreCase(FILL_FACTOR_OPTION))
 			return true;
 		
 		return false;
 	}
 	
 	public boolean isValidOption(String name)
 	{
 		// Returns true when the name is null, has no stored value, or matches none of the typed
 		// predicates, so only a typed option with a value is actually checked. The predicates are
 		// tried in the order integer, size, fill factor, so an override that claims a name as an
 		// integer option wins. With the defaults here only the fill factor is checked, and since
 		// the map lookup is case-sensitive but isFillFactorOption is not, a value stored under
 		// fillfactor is also checked as a percent.
 		if (name != null)
 		{
 			String value = options.get(name);
 			
 			if (value != null)
 			{
		 		if (isIntegerOption(name))
		 		{
		 			return InputValidator.isNonNegativeLong(value);
		 		}
		 		else if (isSizeOption(name))
		 		{
		 			return InputValidator.isNonNegativeFloat(value);
		 		}
		 		else if (isFillFactorOption(name))
		 		{
		 			return InputValidator.isPercent(value);
		 		}
 			}
 		}
 		
 		return true;
 	}
	
}
