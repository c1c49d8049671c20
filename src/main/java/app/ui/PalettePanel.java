/*
 * Side palette of drawing tools for a diagram editor, grouped into collapsible sections inside a
 * vertically scrolling pane. The constructor installs entity and relationship sections through
 * setSections, which rebuilds the pane from scratch and attaches one shared ToolActivationListener
 * to every button. activateTool first deactivates the current tool, so only one is active at a
 * time. It then attaches the new tool to the graph of the editor's active sheet, and
 * deactivateTool detaches it from that same remembered graph. Escape is bound on the panel and on
 * each button to the editor's escape action.
 */
package app.ui;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.pane.CollapsiblePanes;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class PalettePanel extends JPanel {
	private DiagramEditor diagram;
	private CollapsiblePanes panes;
	CanvasToolButton currentTool;
	/**
	 * The graph the current tool was attached to, kept so that detaching uses the same graph even
	 * if the active sheet has changed since.
	 */
	private QueryGraph graph;
	protected ServiceLogger log;

	public PalettePanel(final DiagramEditor in) {
		super(new BorderLayout());
		this.log = ServiceLogger.getCallerLogger();
		this.diagram = in;
		this.panes = new CollapsiblePanes();
		this.panes.setBorder(new EmptyBorder(0, 0, 0, 0));
		// The gap is set only when the layout is Jide's box layout; any other layout is left
		// alone.
		final LayoutManager layout = this.panes.getLayout();
		if (layout instanceof JideBoxLayout) {
			((JideBoxLayout) layout).setGap(2);
		}
		this.add(new JScrollPane(this.panes, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER), "Center");
		this.setSections(new ConstraintGroup[] {
				new ConstraintGroup(Messages.get("ERPalette.section entities", "Entities"), new CanvasToolButton[] { new TableToolButton(),
						new ViewTool(), new NoteTool(), new ShapeTool() }),
				new ConstraintGroup(Messages.get("ERPalette.section relationships", "Relationships"), new CanvasToolButton[] {
						new AddOneToManyAction(), new OneToManyRelationAction(), new AddSubcategoryAction() }) });
		// 27 is the Escape key code
		GuiUtils.bindAncestorKeyCode(this, 27, in.escapeAction);
	}

	public void setSections(final ConstraintGroup[] sections) {
		// Clearing first lets this be called again to replace every section; the border and gap
		// are reapplied each time.
		this.panes.removeAll();
		this.panes.setBorder(new EmptyBorder(0, 0, 0, 0));
		final LayoutManager layout = this.panes.getLayout();
		if (layout instanceof JideBoxLayout) {
			((JideBoxLayout) layout).setGap(2);
		}
		final ToolActivationListener listener = new ToolActivationListener(this);
        // i holds the section count and y walks the sections in order, so panes appear top to
        // bottom as given.
        for (int i = sections.length, y = 0; y < i; y++) {
            final ConstraintGroup section = sections[y];
            final CollapsiblePane pane = new CollapsiblePane(section.getName());
            pane.setStyle(1);
            final JPanel content = new JPanel();
            content.setOpaque(false);
            final CanvasToolButton[] buttons = section.getChildren();
            // One grid row per button stacks the buttons in a single column.
            content.setLayout(new GridLayout(buttons.length, 1));
            for (int z = 0, esz = buttons.length; z < esz; z++) {
                final CanvasToolButton action = buttons[z];
                action.setHorizontalAlignment(SwingConstants.LEFT);
                action.addActionListener(listener);
                content.add(action);
                GuiUtils.bindFocusedKeyCode(action, 27, this.diagram.escapeAction);
                GuiUtils.bindWindowKeyCode(action, 27, this.diagram.escapeAction);
            }
            pane.setContentPane(content);
            this.panes.add(pane);
        }
		// Called after every pane has been added, so the expansion follows the last pane.
		this.panes.addExpansion();
		this.validate();
		this.repaint();
	}

	/**
	 * Assumes the editor has an active sheet. The tool gets its canvas and graph through setCanvas
	 * and attach before start runs.
	 */
	protected void activateTool(final CanvasToolButton tool) {
		this.deactivateTool();
		this.graph = this.diagram.getActiveSheet().getGraph();
		this.currentTool = tool;
		this.currentTool.setCanvas(this.diagram);
		this.currentTool.attach(this.graph);
		this.currentTool.start();
	}

	/**
	 * Does nothing when no tool is active; otherwise it stops the tool, detaches it from the
	 * remembered graph and unselects its button before clearing it.
	 */
	public void deactivateTool() {
		if (this.currentTool != null) {
			this.currentTool.stop();
			this.currentTool.detach(this.graph);
			this.currentTool.setSelected(false);
			this.currentTool = null;
		}
	}
}
