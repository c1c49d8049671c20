/*
 * Opens a memory monitor window holding a MemoryUnits panel and starts its graph as soon as it is
 * built. The graph starts once, after buildLayout has added the panel and a WindowCloseStopper is
 * registered.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

public class MemoryMonitorDialog extends BaseDialog2{

	MemoryUnits monitorPanel = new MemoryUnits();
	public MemoryMonitorDialog(Frame parent){
		super(parent, Messages.getFormatted("MemoryDialog.DialogTitle", "{0} Memory Monitor", ProductInfo.COMPANY), 480, 435, false);

		addWindowListener(new WindowCloseStopper(this));

		buildLayout(parent);

		monitorPanel.graph.start();
	}

	private void buildLayout(Frame parent) {

		JPanel bodyPanel = new JPanel();
		getContentPane().add(bodyPanel);

		bodyPanel.setLayout(new BorderLayout());
		bodyPanel.add(monitorPanel);
	}

}
