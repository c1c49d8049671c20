/*
 * Shows a scaled-down overview of a JGraph. A second JGraph shares the source graph's model and a
 * layout cache built on the source's cache, and it is scaled to fit this panel. A MiniMapNavigator
 * bound to the source's scroll viewport does three things: it receives mouse events from the copy,
 * it hears the source's scale changes, and it paints over the copy after the children are painted.
 * Resizing, model changes, observer updates and refresh all go through componentResized to
 * recompute the scale.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;

public class GraphOverviewPanel extends JPanel implements ComponentListener, Observer,
    GraphModelListener {
  protected JGraph graph;
  protected JGraph sourceGraph;
  protected MiniMapNavigator overviewHandler;
  protected double scale = 0.5D;

  public GraphOverviewPanel(JGraph source, JScrollPane scrollPane) {
    this.sourceGraph = source;
    this.overviewHandler = new MiniMapNavigator(this, this, scrollPane
        .getViewport());
    DelegatingGraphLayoutCache mgraphUI = new DelegatingGraphLayoutCache(this, source, source
        .getGraphLayoutCache());
    // Sharing the source model means edits to the source graph appear here without copying cells.
    this.graph = new JGraph(source.getModel(), mgraphUI);
    this.graph.setAntiAliased(true);
    this.graph.getModel().addGraphModelListener(this);
    // (!true) is false, so the overview graph is disabled.
    this.graph.setEnabled((!true));
    this.graph.addMouseListener(this.overviewHandler);
    this.graph.addMouseMotionListener(this.overviewHandler);
    this.graph.setDoubleBuffered((!true));
    // Listening for "scale" changes on the source lets the navigator react when the source graph
    // is zoomed.
    this.sourceGraph.addPropertyChangeListener("scale",
        this.overviewHandler);
    addComponentListener(this);
    setLayout(new BorderLayout());
    add(this.graph, "Center");
  }

  public void update(Observable observable, Object arg) {
    // componentResized never reads its event argument, so passing null is allowed.
    componentResized((ComponentEvent) null);
  }

  public void refresh() {
    componentResized((ComponentEvent) null);
  }

  public void paintChildren(Graphics g) {
    super.paintChildren(g);
    // The navigator paints after the children so its drawing lies on top of the graph copy.
    this.overviewHandler.update(g);
  }

  public void graphChanged(GraphModelEvent e) {
    componentResized((ComponentEvent) null);
  }

  /**
   * Dividing by the navigator's lastScale removes the source zoom to give the unscaled graph size. Taking the
   * smaller ratio keeps both sides inside the panel. Example: a 2000x1000 view at lastScale 2
   * gives 1000x500, and a 200x200 panel gives min(0.2, 0.4) = 0.2.
   */
  public void componentResized(ComponentEvent e) {
    JViewport jViewport = this.overviewHandler.getViewport();
    // With no viewport there is no view size to fit, so the scale stays unchanged.
    if (jViewport == null) {
      return;
    }
    Component component = jViewport.getView();
    if (component != null) {
      Dimension viewSize = component.getSize();
      viewSize.setSize((viewSize.width * 1 / this.overviewHandler.lastScale),
          (viewSize.height * 1 / this.overviewHandler.lastScale));
      Dimension overviewSize = getSize();
      this.scale = Math.min(overviewSize.getWidth()
          / viewSize.getWidth(), overviewSize.getHeight()
          / viewSize.getHeight());
      // The thumb is synced after the new scale is applied, so it is positioned using the updated
      // scale.
      this.graph.setScale(this.scale);
      this.overviewHandler.syncThumbToViewport();
      repaint();
    }
  }

  public void componentHidden(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) {
    // Recomputes the scale whenever the panel becomes visible.
    componentResized(e);
  }

  public void componentMoved(ComponentEvent e) {
  }
}
