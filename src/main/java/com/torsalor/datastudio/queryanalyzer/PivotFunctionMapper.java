/*
 * Translates pivot function indices to display names and back, and copies settings between a pivot
 * field and a column definition in both directions. createFieldSpec stores a field's function
 * names and sort direction in a column, and applyFieldSettings turns those names back into
 * indices, so the two static maps must stay mirror images of each other.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.PivotField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.ColumnDefinition;
import app.ui.SortOrder;

/**
 * This class is used to map the various pivot functions used by
 * {@link PivotField}s and by {@link ColumnDefinition}s.
 * 
 */
public class PivotFunctionMapper {
	/**
	 * Index-to-name table; the static block fills it and the reverse table below with the same
	 * eight pairs.
	 */
	private static LinkedHashMap<Integer, String> functionNames = new LinkedHashMap<Integer, String>();
	private static LinkedHashMap<String, Integer> functionIndices = new LinkedHashMap<String, Integer>();
	static {
		functionNames.put(0, "Sum");
		functionNames.put(1, "Max");
		functionNames.put(2, "Min");
		functionNames.put(3, "Mean");
		functionNames.put(4, "Var");
		functionNames.put(5, "StdDev");
		functionNames.put(6, "Count");
		// The MAX_LENGTH constant serves as the index for None, the marker meaning no subtotal.
		functionNames.put(ColumnDefinition.MAX_LENGTH, "None");

		functionIndices.put("Sum", 0);
		functionIndices.put("Max", 1);
		functionIndices.put("Min", 2);
		functionIndices.put("Mean", 3);
		functionIndices.put("Var", 4);
		functionIndices.put("StdDev", 5);
		functionIndices.put("Count", 6);
		functionIndices.put("None", ColumnDefinition.MAX_LENGTH);
	}

	public static String getFunctionName(int jidePivotFunction) {
		return functionNames.get(jidePivotFunction);
	}

	/**
	 * Retrieve the subtotal or summary functions assigned to this field as a
	 * list of Strings.
	 * 
	 * @param summary
	 *            true if this is the summary / grand total field on the pivot
	 *            report.
	 * @param field
	 *            the pivot field being described.
	 * @return the function names, or null if none apply.
	 */
	public static List<String> getFunctionNames(boolean summary,
			PivotField field) {
		List<String> result = null;
		if (summary) {
			result = new ArrayList<String>();
			result.add(getFunctionName(field.getSummaryType()));
		} else if (field.getSubtotalType() == 2) {
			// Subtotal type 2 means custom subtotals; a null or empty array leaves the result
			// null.
			int[] customSubtotals = field.getCustomSubtotals();
			if (customSubtotals != null && customSubtotals.length > 0) {
				result = new ArrayList<String>();
				for (int subTotalFunc : customSubtotals) {
					result.add(getFunctionName(subTotalFunc));
				}
			}
		} else if (field.getSubtotalType() == 0) {
			// Type 0 is reported as the single name None, which applyFieldSettings maps back to
			// type 0.
			result = new ArrayList<String>();
			result.add("None");
		}
		// Any other subtotal type yields null.
		return result;
	}

	public static void applyFieldSettings(PivotField field,
			ColumnDefinition column, boolean summary) {
		field.setTitle(column.getName());
		if (column.getGroupByColumns() != null) {
			if (column.getGroupByColumns().size() > 0) {
				if (!summary) {
					int[] subtotalFunctions = new int[column.getGroupByColumns().size()];
					int i = 0;
					boolean isNone = false;
					for (String funcName : column.getGroupByColumns()) {
						// Each name must be a key of functionIndices; an unknown name gives null,
						// and unboxing it throws NullPointerException.
						int funcIndex = functionIndices.get(funcName);
						// None anywhere ends the loop and wins: [Sum, None, Max] gives subtotal
						// type 0, while [Sum, Count] gives custom subtotals [0, 6].
						if (funcIndex == ColumnDefinition.MAX_LENGTH) {
							isNone = true;
							break;
						} else {
							subtotalFunctions[i++] = funcIndex;
						}
					}
					if (isNone) {
						field.setSubtotalType(0);
					} else {
						field.setSubtotalType(2);
						field.setCustomSubtotals(subtotalFunctions);
					}
				} else {
					// Summary fields use only the first name, for both the summary and the grand
					// total type.
					String summaryFunctionName = column.getGroupByColumns().get(
							0);
					field.setSummaryType(functionIndices
							.get(summaryFunctionName));
					field.setGrandTotalSummaryType(functionIndices
							.get(summaryFunctionName));
				}
			}
		}
		// Without a sort order the field keeps its current direction.
		if (column.getSortOrder() != null) {
			field.setAscending(column.isAscending());
		}
	}

	public static ColumnDefinition createFieldSpec(PivotField field,
			boolean summary) {
		ColumnDefinition column = new ColumnDefinition(field.getName());

		column.setGroupByColumns(getFunctionNames(summary, field));
		if (field.isAscending()) {
			column.setSortOrder(SortOrder.Ascending);
		} else {
			column.setSortOrder(SortOrder.Descending);
		}
		column.setDataTypeFromFlags(field.isNumericType(), false);
		return column;
	}
}
