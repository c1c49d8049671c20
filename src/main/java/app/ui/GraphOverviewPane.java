package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.MatteBorder;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;

/**
 * Miniature overview of a graph that is rescaled to fit this panel whenever
 * the panel, the graph model or the main view changes.
 */
public class GraphOverviewPane extends JPanel implements ComponentListener,
		Observer, GraphModelListener {

	/**
	 * The amount of padding around the inside of this control.
	 */
	static final int PADDING = 2;

	/**
	 * Holds the GraphView that will plot the miniature graph.
	 */
	protected PrintableGraph graphView;

	/**
	 * Holds the JGraph that will be plotted.
	 */
	protected JGraph graph;

	/**
	 * Holds the component that manages the scaled view port
	 */
	protected OverviewNavigator zoomController;

	protected Rectangle visibleRect;

	/**
	 * Creates a non-editable miniature view of the specified graph.
	 * 
	 * @param graph
	 *            The graph that provides the model used in the scale view.
	 * @param scrollPane
	 *            The scroll pane whose viewport the overview follows.
	 */
	public GraphOverviewPane(JGraph graph, JScrollPane scrollPane) {
		this.graph = graph;
		this.zoomController = new OverviewNavigator(this, this,
				scrollPane.getViewport());
		// The overview's layout cache is built over the main graph's cache, so both draw the same
		// cells.
		DelegatingGraphLayoutCache layoutCache = new DelegatingGraphLayoutCache(this,
				graph, graph.getGraphLayoutCache());
		this.graphView = new PrintableGraph(graph.getModel(), layoutCache);
		graphView.setAntiAliased(true);
		// The overview shares the main graph's model, so any edit to the main graph also reaches
		// graphChanged here and rescales the overview.
		graphView.getModel().addGraphModelListener(this);
		// Disable the editing.
		graphView.setEnabled(false);
		graphView.addMouseListener(zoomController);
		graphView.addMouseMotionListener(zoomController);
		// Listen to changes of scale in the Main Graph
		graph.addPropertyChangeListener("scale", zoomController);
		addComponentListener(this);

		setLayout(new BorderLayout());
		add(graphView, BorderLayout.CENTER);
	}

	/**
	 * Creates a graph overview inside a panel with a white border.
	 * 
	 * @param graph
	 *            The graph shown in the overview.
	 * @param scrollPane
	 *            The scroll pane whose viewport the overview follows.
	 */
	public static JPanel createOverviewPanel(JGraph graph,
			JScrollPane scrollPane) {
		JPanel cp = new JPanel();
		cp.setLayout(new BorderLayout());
		cp.setBorder(new MatteBorder(2, 2, 2, 2, Color.WHITE));
		cp.add(new GraphOverviewPane(graph, scrollPane), BorderLayout.CENTER);
		return cp;
	}

	/**
	 * Observer updates, refresh and model changes all route into componentResized. That method
	 * never reads its event, so null is accepted.
	 */
	public void update(Observable o, Object arg) {
		componentResized(null);
	}

	public void refresh() {
		componentResized(null);
	}

	/**
	 * Paints the children, then lets the navigator paint over them.
	 */
	public void paintChildren(Graphics g) {
		// Children are painted first, so the navigator's marks are drawn on top of the miniature
		// graph.
		super.paintChildren(g);
		zoomController.update(g);
	}

	// GraphModel Listener

	public void graphChanged(GraphModelEvent e) {
		this.componentResized(null);
	}

	/**
	 * Returns without change until the viewport has a view.
	 */
	public void componentResized(ComponentEvent e) {
		JViewport jv = zoomController.getViewport();
		if (jv == null)
			return;
		final Component view = jv.getView();
		if (view == null)
			return;
		Dimension d = view.getSize();
		// The view size is divided by the current zoom to get its unzoomed size. For example,
		// 2000x800 at zoomScale 2 becomes 1000x400.
		d.setSize(d.width * 1 / zoomController.zoomScale, d.height * 1
				/ zoomController.zoomScale);
		final Dimension size = getSize();
		// The smaller ratio makes the whole graph fit both ways. A 200x100 panel and a 1000x400
		// graph give min(0.2, 0.25) = 0.2.
		double scale = this.scale = Math.min(
				size.getWidth() / d.getWidth(),
				size.getHeight() / d.getHeight());
		graphView.setScale(scale);
		zoomController.syncThumbToViewport();
		repaint();
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	/**
	 * Showing the panel rescales it the same way a resize does.
	 */
	public void componentShown(ComponentEvent e) {
		componentResized(e);
	}

	/**
	 * Stays at 0.5 until the first componentResized sets it.
	 */
	double scale = 0.5;

}
