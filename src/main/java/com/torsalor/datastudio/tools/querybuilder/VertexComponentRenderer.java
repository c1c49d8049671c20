/*
 * JGraph vertex renderer for cells whose model value is a component. installAttributes adds the
 * inset border and captures the value component. getRendererComponent then gives that component
 * the renderer's size and style and chooses what to return: the component itself when it has
 * children, is not being edited and heavyweight display is allowed; otherwise the shared wrapper;
 * or the plain vertex renderer when no value component is set.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

public class VertexComponentRenderer extends VertexRenderer
{

	protected JGraph graph;

	/**
	 * Static, so each new renderer replaces the wrapper that all instances return.
	 */
	protected static JComponent wrapperRenderer;

	protected Component valueComponent;

	protected Color graphBackground = Color.white;

	protected Color graphForeground = Color.black;

	protected transient boolean showHeavyweight = true;

	protected boolean isEditing = false;

	protected boolean isGroup = false;

	public VertexComponentRenderer()
	{
		wrapperRenderer = new EditorOverlay(this);
		wrapperRenderer.setDoubleBuffered(false);
	}

	@Override
	public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus, boolean preview)
	{
		this.graph = graph;
		Component c = super.getRendererComponent(graph, view, sel, focus, preview);
		graphBackground = graph.getBackground();
		graphForeground = graph.getForeground();
		isEditing = (graph.getEditingCell() == view.getCell());
		isGroup = DefaultGraphModel.isGroup(graph.getModel(), view.getCell());
		if (valueComponent != null)
		{
			valueComponent.setSize(getSize());
			valueComponent.setBackground(getBackground());
			// Outside preview this is always true; in preview it holds only at scale 1.0, so a
			// preview at 0.5 returns the wrapper.
			showHeavyweight = (!preview || graph.getScale() == 1.0);
			if (valueComponent instanceof JComponent)
			{
				JComponent valueComp = (JComponent) valueComponent;
				valueComp.setBorder(getBorder());
				valueComp.setOpaque(isOpaque());
				valueComp.setDoubleBuffered(false);
				if (valueComp.getComponentCount() > 0 && !isEditing && showHeavyweight)
				{
					return valueComp;
				}
			}
			return wrapperRenderer;
		}
		return c;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension ps = super.getPreferredSize();
		// The inherited size is computed either way but used only when there is no value
		// component.
		if (valueComponent != null)
		{
			return valueComponent.getPreferredSize();
		}
		return ps;
	}

	@Override
	protected void resetAttributes()
	{
		super.resetAttributes();
		// Cleared so getRendererComponent and getPreferredSize fall back to the plain renderer
		// until installAttributes sets it again.
		valueComponent = null;
	}

	@Override
	public void installAttributes(CellView view)
	{
		super.installAttributes(view);
		// The inset becomes equal empty padding on every side, so an inset of 4 gives 4 pixels and
		// 0 or less adds none.
		int borderWidth = GraphConstants.getInset(view.getAllAttributes());
		Border b = (borderWidth > 0) ? BorderFactory.createEmptyBorder(borderWidth, borderWidth, borderWidth,
				borderWidth) : null;
		if (b != null)
		{
			if (getBorder() == null)
			{
				setBorder(b);
			}
			else
			{
				// An existing border stays outside the new padding.
				setBorder(BorderFactory.createCompoundBorder(getBorder(), b));
			}
		}
		// The cell's value is the component that gets rendered
		valueComponent = (TableDiagramPanel) graph.getModel().getValue(view.getCell());
	}
}
