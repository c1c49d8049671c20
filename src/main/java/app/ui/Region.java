/*
 * Diagram item for a coloured rectangular area with optional text, placed by its bounds and never
 * named or selected. It keeps its own Rectangle and hands out copies, so changing a returned
 * rectangle cannot move it. syncBounds pulls the current position from the graph, and attach opens
 * a region editor and applies any returned change.
 */
package app.ui;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class Region implements NodeItem {
	public static final ImageIcon ICON = IconLoader.loadElegantIcon("er/region.png");
	public static Color DEFAULT_BACKGROUND = new Color(0xf5, 0xf5, 0xf5);
	
	private DiagramModel diagram;
	private Color background;
	private String text;
	
	private Rectangle bounds;
	
	public Region(DiagramModel diagram, Color bg, int x, int y, int width, int height) {
		this.diagram = diagram;
		this.background = bg;
		
		this.bounds = new Rectangle(x, y, width, height);		
	}

	public Region(Region source) {
		this(source.diagram, source);
	}

	/**
	 * Copies colour, text and bounds into a new Rectangle for another diagram, so moving the copy
	 * leaves the source in place.
	 */
	public Region(DiagramModel newDiagram, Region source) {
		this.diagram = newDiagram;
		this.background = source.background;
		this.text = source.text;
		
		this.bounds = new Rectangle(source.bounds); 
	}
	
	@Override
	public boolean isReadOnly() {
		return false;
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	public void setDiagram(DiagramModel diagram) {
		this.diagram = diagram;
	}
	
	@Override
	public DiagramModel getDetails() {
		return diagram;
	}
	
	@Override
	public ImageIcon getIcon() {
		return null;
	}
	
	@Override
	public String getName() {
		return "";
	}
	
	@Override
	public void setName(String name) {
		
	}		

	@Override
	public String getTypeName() {
		return "";
	}	
	
	@Override
	public String getStatusString() {
		return " ";
	}
	
	@Override
	public JComponent getComponent() {
		return new EditorCommitter(this, false);
	}
		
	@Override
	public void attach(DiagramEditor editor) {
		// A null result means nothing changed, so no change is applied to the editor.
		ItemCollection change = EditorCommitter.showRegionEditor(editor, this);
		
		if (change != null) editor.applyChange(change);		
	}
	
	@Override
	public void delete() {
		
	}
	
	public Color getBackground() {
		return background;
	}

	public void setBackground(Color newValue) {
		this.background = newValue;
	}
	
	public Rectangle syncBounds(GraphCellManager graph) {
		// If the graph has no bounds for this region, the stored bounds are kept; either way a
		// copy is returned.
		Rectangle bounds = graph.getCellBounds(this);
		
		if (bounds != null) this.bounds.setBounds(bounds);
		
		return new Rectangle(this.bounds);		
	}
	
	public void setBounds(Rectangle newValue) {
		this.bounds.setBounds(newValue);
	}
	
	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
