/*
 * Builds a static seven-column dataset, fills it with five generated rows, and then obtains the
 * render-context singleton. addRandomRow reads the shared chartModel, so main must create that
 * model before calling it.
 */
package app.ui;

import java.util.ArrayList;

public class ChartDemo {

	public static final String[] strings = new String[] { "Red", "Orange", "Yellow", "Green", "Blue", "Indigo",
			"Violet" };

	private static SeriesDataset chartModel;

	/**
	 * Builds a sample dataset of random rows.
	 *
	 * @param arg
	 *            ignored.
	 */
	public static void main(String arg[]) {
		// load images in memory for our chart's display
		try {
			// If loading fails, the stack trace is printed and the dataset is still built.
			EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		chartModel = new SeriesDataset();
		chartModel.addColumn("CategoryName");
		chartModel.addColumn("Amount Really Long Name");
		chartModel.addColumn("Shorty");
		chartModel.addColumn("Another Series");
		chartModel.addColumn("ABC");
		chartModel.addColumn("Stuff");
		chartModel.addColumn("An even longer string thats longer than the first");
		// Each call passes 7 - 1 = 6, because the first cell of a row holds the category label
		// rather than a value.
		addRandomRow(chartModel.getColumnCount() - 1);
		addRandomRow(chartModel.getColumnCount() - 1);
		addRandomRow(chartModel.getColumnCount() - 1);
		addRandomRow(chartModel.getColumnCount() - 1);
		addRandomRow(chartModel.getColumnCount() - 1);

		PbufferRenderContext.getInstance();
	}

	public static void addRandomRow(int columns) {
		ArrayList row = new ArrayList<>();
		// Labels cycle by row count: row 0 gets "Red", and row 7 would wrap back to "Red".
		row.add(strings[chartModel.getRowCount() % strings.length]);
		for (int i = 0; i < columns; i++) {
			// Values grow with the row index; the third row (row count 2) gets values in [0, 30).
			row.add(Float.valueOf((float) (10 * (chartModel.getRowCount() + 1) * Math.random())));
		}

		chartModel.addRow(row);
	}

}
