/*
 * Turns a settings string into a chart data table with a category column, one column per series
 * title, and one row per category holding each series' value. parseSettings splits the string into
 * keyed entries. The category and series entries are split into lists, and the values entry is
 * parsed into number rows. Data rows are added only when all three are present and there is one
 * value row for each series.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class ChartTableBuilder extends SettingsParser
{
	public static final String CATEGORY_KEY = "category";
	public static final String SERIES_KEY   = "series";
	public static final String VALUES_KEY   = "values";

	public static TableModel createTableModel(String settings)
	{
		ChartTableBuilder builder = new ChartTableBuilder();
		return builder.buildTable(settings);
	}

	public TableModel buildTable(String settings)
	{
		// Parse categories and series.
		SimpleTableModel model = new SimpleTableModel();
		// The first column holds category names. The series columns are added after it in title
		// order.
		model.addColumn("This is the Category Name column");

		Map<String,String> settingsMap = parseSettings(settings);

		String categoryData = settingsMap.get(CATEGORY_KEY);
		List<String> categories = null;
		int numCategories = 0;
		if (categoryData != null)
		{
			categories = tokenizeBracketed(categoryData);
			numCategories = categories.size();
		}

		String seriesData = settingsMap.get(SERIES_KEY);
		List<String> seriesTitles = null;
		int numSeries = 0;
		if (seriesData != null)
		{
			seriesTitles = tokenizeBracketed(seriesData);
			numSeries = seriesTitles.size();
			for (String title : seriesTitles)
				model.addColumn(title);
		}

		// Parse values.
		List<List<Number>> values = parseNumberRows(settingsMap.get(VALUES_KEY),
																							  numSeries,
																							  numCategories);
		int numValueRows = values.size();
		// If categories or series are missing, or the number of value rows differs from the number
		// of series, the model keeps its headers but has no rows.
		if (categories != null && seriesTitles != null && numValueRows == numSeries)
		{
			// Values are indexed series first. For example, categories Q1,Q2, series A,B and value
			// rows [1,2],[3,4] give the rows Q1,1,3 and Q2,2,4.
			for (int categoryIndex = 0; categoryIndex < numCategories; ++categoryIndex)
			{
				ArrayList row = new ArrayList();
				row.add(categories.get(categoryIndex));
				for (int seriesIndex = 0; seriesIndex < numSeries; ++seriesIndex)
					row.add(values.get(seriesIndex).get(categoryIndex));
				model.addRow(row);
			}
		}
		return model;
	}


}
