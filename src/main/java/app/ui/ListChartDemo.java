/*
 * Builds a demo frame with a colour list, a toolbar of five buttons and a tabbed pane that holds
 * one chart panel bound to a table model. Each button and the list get a listener object that
 * receives this frame. The model starts with four columns and two random rows. The public helpers
 * add rows whose label cycles through strings, based on the current row count.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.AppBootstrap;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

public class ListChartDemo extends WorkspaceFrame {
	JList list;
	String[] names = { "black", "blue", "green", "yellow", "white" };
	/**
	 * Entries line up by index with names, so index 2 pairs "green" with Color.GREEN.
	 */
	Color[] colors = { Color.BLACK, Color.BLUE, Color.GREEN, Color.YELLOW,
			Color.WHITE };
	Container contentPane;
	GLPanel chartPanel;
	SimpleTableModel dataset;
	private JTabbedPane tabbedPane;
	private JideTabbedPane tabs;
	public static final String strings[] = { "Red", "Orange", "Yellow", "Green",
			"Blue", "Indigo", "Violet" };

	public ListChartDemo() {
		super("List Source Demo", null, null, null, null);

		AppBootstrap install = new AppBootstrap();

		// A failure to load the image bundle is only printed, and the frame is still built.
		try {
			EditorResources.loadBundle(
					"com.torsalor.datastudio.resource.DataStudioElegantImages");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		// Create list of colors
		list = new JList<String>(names);
		list.setSelectedIndex(0);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ColorSelectionListener(this));

		JButton add = new JButton("Add Chart");
		add.addActionListener(new AddChartListener(this));

		JButton addV = new JButton("Add Values");
		addV.addActionListener(new AddValuesListener(this));

		JButton twoD = new JButton("2D");
		twoD.addActionListener(new Toggle2DListener(this));

		JButton axis = new JButton("Merge Axis");
		axis.addActionListener(new MergeAxisListener(this));

		JButton headless = new JButton("Headless");
		headless.addActionListener(new HeadlessListener(this));

		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tools.add(add);
		tools.add(addV);
		tools.add(axis);
		tools.add(twoD);
		tools.add(headless);

		// "North" and "Center" are BorderLayout constraint strings, which place the toolbar on top
		// and let the tabs fill the rest.
		contentPane.add(tools, "North");

		dataset = createDataset();
		chartPanel = createChartPanel();
		chartPanel.getGlContent().setDataModel(dataset, true);

		tabs = new JideTabbedPane();

		contentPane.add(tabs, "Center");
		addChartTab(chartPanel);
		setSize(500, 600);
		setVisible(true);
	}

	final SimpleTableModel createDataset() {
		SimpleTableModel dataset = new SimpleTableModel();
		dataset.addColumn("CategoryName");
		dataset.addColumn("Amount Really Long Name");
		dataset.addColumn("Shorty");
		dataset.addColumn("Another Series");
		// colCount is the column count minus one, which is 3 here, so each row gets a category
		// label plus three numbers. The two calls create rows 0 and 1.
		addRandomValues(dataset, dataset.getColumnCount() - 1);
		addRandomValues(dataset, dataset.getColumnCount() - 1);

		return dataset;
	}

	final GLPanel createChartPanel() {
		GLPanel panel = new GLPanel();
		panel.setPreferredSize(new Dimension(200, 100));

		return (panel);
	}

	private void addChartTab(GLPanel clientPanel) {
		// The label uses the current time in milliseconds, so tabs added at different moments get
		// different names.
		String name = "ABC " + System.currentTimeMillis();
		tabs.addTab(name, clientPanel);
	}

	public void addRandomRow() {
		ArrayList data = new ArrayList();
		// The label wraps around strings: the row at index 7 is labelled "Red" again. The single
		// value lies in [0, rowCount % 10), so rows at index 0 and 10 always get 0.
		data.add(strings[dataset.getRowCount() % strings.length]);
		data.add(Float.valueOf((float) (dataset.getRowCount() % 10
				* Math.random())));
		dataset.addRow(data);
	}

	public void addRandomValues(SimpleTableModel dataset, int colCount) {
		ArrayList data = new ArrayList();
		data.add(strings[dataset.getRowCount() % strings.length]);

		for (int j = 0; j < colCount; j++) {
			// The magnitude grows with the row: it is (rowCount + 1) * 10 * random. The sign
			// alternates by column, because j % 2 == 0 gives -1 and j % 2 == 1 gives +1. For
			// rowCount 1, column 0 falls in (-20, 0] and column 1 falls in [0, 20).
			data.add(Float
					.valueOf(
							(float) ((dataset.getRowCount() + 1)
									* 10
									* (float) (-1 + (2 * (j % 2))) * Math
									.random())));
		}

		dataset.addRow(data);
	}

	public void addValue(double value) {
		ArrayList list = new ArrayList();
		list.add(strings[dataset.getRowCount() % strings.length]);
		// The row holds only the label and this one value after it.
		list.add(value);
		dataset.addRow(list);
	}

	public static void main(String[] args) {
		ListChartDemo sample = new ListChartDemo();
		// Closing the window ends the JVM.
		sample.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
