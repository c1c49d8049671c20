/*
 * Button panel for use inside a scroll pane: the viewport asks for its full preferred size, a unit
 * scroll moves by the first child's width or height, a block scroll moves by the whole visible
 * width or height, and the panel never stretches to fit the viewport.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Scrollable;
import javax.swing.SwingConstants;

class ScrollableButtonPanel extends ButtonPanel implements Scrollable {
	
	public ScrollableButtonPanel(){
		super();
	}

	public ScrollableButtonPanel(int alignment){
		super(alignment );
	}

	public ScrollableButtonPanel(int alignment, int gap) {
		super(alignment, gap );
	}

    public Dimension getPreferredScrollableViewportSize() {
    	return getPreferredSize();
    }
    
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        if (getComponentCount() > 0){
        	Component comp = getComponent(0);
        	if (orientation == SwingConstants.HORIZONTAL){
        		return comp.getWidth();
        	}
        	return comp.getHeight();
        }
        // With no children, the unit step falls back to a fixed 50 pixels.
        return 50;
    } 
    
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
    	if (orientation == SwingConstants.HORIZONTAL){
    		return visibleRect.width;
    	}
    	return visibleRect.height;
    }

    public boolean getScrollableTracksViewportWidth() {
    	return false;
    }

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

}
