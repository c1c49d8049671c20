/*
 * Turns the text output of a query run with I/O statistics into a table model. parseIoStatistics
 * reads the text line by line. For each line starting with "Table: ", findTokenAfter takes the
 * table name and findNumberAfter reads eight counters. findNumberAfter finds a sequence of marker
 * words, takes the next whitespace-delimited word with wordAt, and trims non-digits with
 * extractDigits. The counters are summed into a totals row placed first, and a counter that cannot
 * be parsed becomes a null cell without dropping the row.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import app.ui.Messages;
import app.ui.ServiceLogger;

public class IoStatisticsParser {
	
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	/**
	 * Returns null when no line starts with "Table: " or when any exception is thrown, including
	 * for null input. Otherwise row 0 is the totals row, followed by one row per table line in
	 * input order.
	 */
	public static TableModel parseIoStatistics(String sqlExecuteOutput) {
		try {
			Object[] columnNames = {
					Messages.get("ExplainPlanIntelligence.table.column.data table", "Table"),
					Messages.get("ExplainPlanIntelligence.table.column.total number of logical reads",
							"Total Logical"),
					Messages.get("ExplainPlanIntelligence.table.column.total number of physical reads",
							"Total Physical"),
					Messages.get("ExplainPlanIntelligence.table.column.number of scans", "Scan Count"),
					Messages.get("ExplainPlanIntelligence.table.column.number of regular logical reads",
							"Reg. Reads Logical"),
					Messages.get(
							"ExplainPlanIntelligence.table.column.number of logical reads asynchronous prefetch (do not translate)",
							"APF Reads Logical"),
					Messages.get("ExplainPlanIntelligence.table.column.number of physical regular reads",
							"Reg. Reads Physical"),
					Messages.get("ExplainPlanIntelligence.table.column.number of physical APF reads",
							"APF Reads Physical"),
					Messages.get("ExplainPlanIntelligence.table.column.APF input/outputs", "APF IOs") };

			ArrayList<Object[]> values = new ArrayList<Object[]>();

			// Running totals indexed like the columns, held as long while each cell is an Integer.
			long sums[] = new long[columnNames.length];

			BufferedReader in = new BufferedReader(new StringReader(sqlExecuteOutput));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.startsWith("Table: ")) {
					Object[] row = new Object[columnNames.length];
					row[0] = findTokenAfter(line, "Table:"); // column Table
					// Example: for a line containing "logical reads: regular=5 apf=0 total=5", the
					// position lands after "total", so wordAt returns "=5" and extractDigits gives
					// 5.
					row[1] = addToCounter(sums, 1, findNumberAfter(line, "logical", "reads", "total")); // column Total Logical
					row[2] = addToCounter(sums, 2, findNumberAfter(line, "physical", "reads", "total")); // column Total Physical
					row[3] = addToCounter(sums, 3, findNumberAfter(line, "scan", "count")); // column Scan Count
					row[4] = addToCounter(sums, 4, findNumberAfter(line, "logical", "reads", "regular")); // column Reg. Reads Logical
					row[5] = addToCounter(sums, 5, findNumberAfter(line, "logical", "reads", "apf")); // column APF Reads Logical
					row[6] = addToCounter(sums, 6, findNumberAfter(line, "physical", "reads", "regular")); // column Reg. Reads Physical
					row[7] = addToCounter(sums, 7, findNumberAfter(line, "physical", "reads", "apf")); // column APF Reads Physical
					row[8] = addToCounter(sums, 8, findNumberAfter(line, "apf", "IOs", "used")); // column APF IOs
					values.add(row);
				}
			}
			if (values.size() == 0) {
				return null;
			} else {
				Object[] totals = new Object[columnNames.length];
				totals[0] = Messages.get("ExplainPlanIntelligence.table.row.total count", "Total");
				totals[1] = sums[1];
				totals[2] = sums[2];
				totals[3] = sums[3];
				totals[4] = sums[4];
				totals[5] = sums[5];
				totals[6] = sums[6];
				totals[7] = sums[7];
				totals[8] = sums[8];
				values.add(0, totals);

				TableModel model = new DefaultTableModel(values.toArray(new Object[values.size()][]),
						columnNames);
				return model;
			}
		} catch (Exception e) {
			log.logError(e);
			return null;
		}
	}

	/**
	 * A missing counter (null) is not summed and is stored as a null cell.
	 */
	private static Integer addToCounter(long[] sums, int index, Integer value) {
		if (null != value)
			sums[index] += value;
		return value;
	}

	public static String findTokenAfter(String line, String... words) {
		try {
			int position = 0;
			for (String word : words) {
				int ix = line.indexOf(word, position);
				if (ix < 0)
					return null;
				// Each marker is searched for only after the end of the previous one, so the
				// markers must appear in this order but need not be adjacent. Matching is
				// case-sensitive.
				position = ix + word.length();
			}
			return wordAt(line, position);
		} catch (Exception e) {
			return null;
		}
	}

	// Returns the first whitespace-delimited word at or after the given
	// position, or null if there is none.
	protected static String wordAt(String line, int position) {
		// ix holds the start of the current word and stays -1 until a non-whitespace character is
		// seen.
		int ix = -1;
		while (position < line.length()) {
			if (Character.isWhitespace(line.charAt(position))) {
				if (ix >= 0)
					return line.substring(ix, position);
			} else {
				if (ix < 0)
					ix = position;
			}
			++position;
		}
		if (ix >= 0)
			return line.substring(ix);
		return null;
	}

	// Finds the position of the consecutive words in the given
	// string, then extracts a number following them.
	public static Integer findNumberAfter(String line, String... words) {
		try {
			int position = 0;
			for (String word : words) {
				int ix = line.indexOf(word, position);
				if (ix < 0)
					throw new Exception();
				position = ix + word.length();
			}
			// A null word or a word without digits makes extractDigits throw, and text such as
			// "1,234" fails Integer parsing; both cases return null.
			return new Integer(extractDigits(wordAt(line, position)));
		} catch (Exception e) {
			return null;
		}
	}

	// Trims non-digit characters from both ends of the given text.
	private static String extractDigits(String val) {
		int ix = 0;
		while (ix < val.length()) {
			if (Character.isDigit(val.charAt(ix)))
				break;
			++ix;
		}
		// Example: "(12)," gives ix 1 and ix2 3, so "12". With no digits, ix equals the length and
		// substring throws.
		int ix2 = val.length() - 1;
		while (ix2 >= ix) {
			if (Character.isDigit(val.charAt(ix2))) {
				++ix2;
				break;
			}
			--ix2;
		}
		return val.substring(ix, ix2);
	}
}
