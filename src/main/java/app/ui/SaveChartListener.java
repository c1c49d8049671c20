/*
 * Renders the chart's dataset with the shared PbufferRenderContext renderer and saves it as a JPEG
 * in the user's home Desktop folder, named by the current millisecond time.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveChartListener implements ActionListener {
	
	final ListChartDemo chart;

	SaveChartListener( final ListChartDemo p) {
		chart = p;
	}

	public void actionPerformed(final ActionEvent event) {
		PbufferRenderContext g = PbufferRenderContext.getInstance();
		g.getRenderer().renderDataset( chart.dataset, true );
		g.getRenderer().save(System.getProperty("user.home") + "\\Desktop\\chart_" + System.currentTimeMillis() + ".jpg");
	}
}
