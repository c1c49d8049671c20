/*
 * Regenerates the chart's settings command text for the selected series and shows it in the
 * preview editor, scrolled back to the top. Charts that are ObjectFilterState instances use the
 * pivot command builder.
 */
package app.ui;

import java.awt.Rectangle;

class SqlTextRefresher implements Runnable {
	final ChartOptionDialog holder;

	SqlTextRefresher(ChartOptionDialog holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		String sql;
		if (holder.chart instanceof ObjectFilterState) {
			sql = new PivotResultSettingsCommand().toCommand(holder.seriesIndex, holder.getChart());
		} else {
			sql = new ResultSettingsCommand().toCommand(holder.seriesIndex, holder.getChart());
		}
		holder.previewEditor.setText(sql);
		holder.previewEditor.setCaretPosition(0);
		holder.previewEditor.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
	}
}
