package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

public class RegionTool extends CanvasToolButton
{
	public static final ImageIcon REGION_ICON = IconLoader.loadElegantIcon("er/region2.png");

	private Point startPoint;
	private ErGraphCell regionCell;
	
	public RegionTool()
	{
		super(Messages.get("ERPalette.item.region", "Region"), REGION_ICON);
	}

	/**
	 * Started using a tool. */
	@Override
	public void start()
	{
		setCustomCursor(REGION_ICON);
	}
	
	/**
	 * Stopped using a tool. */
	@Override
	public void stop()
	{
		// A region still in progress when the tool stops, pressed but never released, is deleted.
		if (regionCell != null)
		{
			DeleteAction3.deleteItems(canvas, regionCell.getEntity());
			regionCell = null;
		}
		
		setDefaultCursor();
	}

    /**
     * Handle the mouse events while mouse button is pressed. */
    @Override
    public void mousePressed(MouseEvent e)
    {
		setWaitCursor();

		startPoint = toCanvasPoint(e);
    	// A 120 by 60 region is created at the press point before any drag, so a plain click also
    	// places one.
    	regionCell = NewRegionAction.addRegion(canvas, startPoint, 120, 60);
    }

    /**
     * Handle the mouse events while mouse button is held down. */
	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (regionCell != null)
		{
			AttributeMap attributes = regionCell.getAttributes();
			GraphConstants.setBounds(attributes, computeRectangle(startPoint, e, 20, 20));
			
			getDrawPanel().getGraphLayoutCache().editCell(regionCell, attributes);
		}
	}

	/**
     * Handle the mouse events when mouse button is released. */
	@Override
	public void mouseReleased(MouseEvent e)
	{
		/**
		 * Rectangle area design is done. */
		regionCell = null;
		
		resetCanvas();		
	}
}
