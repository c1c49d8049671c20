/*
 * Draws a white page outline scaled to fit and centered in the component, with a dashed margin
 * rectangle inside it. Page size and margins are set from outside, and each setter repaints.
 */
package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.JComponent;

class PagePreview extends JComponent {
	private Dimension pageSize;
	private Insets margins;
	private Stroke marginStroke = new BasicStroke(1f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,10f,new float[] { 2f,2f},0f);
	final MarginsPanel scaler;

   public PagePreview(MarginsPanel scaler) {
   	super();
   	this.scaler=scaler;
   	this.setOpaque(false);
   }

   public void paintComponent(Graphics graphics) {
   	if (pageSize==null) return;

   	int width=this.getWidth();
   	int height=this.getHeight();

   	// The smaller axis ratio keeps the whole page visible: a 600x800 page in a 300x300 component
   	// gives min(0.5, 0.375) = 0.375, drawn as 225x300.
   	float scale=Math.min(width/(float)pageSize.width,height/(float)pageSize.height);

   	int w=Math.round(pageSize.width*scale);
   	int h=Math.round(pageSize.height*scale);

   	// Centers the scaled page; in the example x = (300-225)/2 = 37 and y = 0.
   	int x = (width-w)/2;
   	int y = (height-h)/2;

   	graphics.setColor(Color.white);
   	graphics.fillRect(x,y,w,h);

   	graphics.setColor(Color.gray);
   	graphics.drawRect(x,y,w-1,h-1);

   	if (margins!=null) {
   		// paint margins
   		int mx=x+Math.round(margins.left*scale);
   		int my=y+Math.round(margins.top*scale);
   		int mw=w-Math.round((margins.left+margins.right)*scale);
   		int mh=h-Math.round((margins.top+margins.bottom)*scale);

   		graphics.setColor(Color.gray);
   		((Graphics2D)graphics).setStroke(marginStroke);
   		graphics.drawRect(mx,my,mw-1,mh-1);
   	}
   }

   public void setPageSize(Dimension value) {
   	pageSize=value;
   	this.repaint();
   }

   public void setMargins(Insets value) {
   	// Stores a new Insets with each side passed through the scaler's clampNonNegative; Insets
   	// takes top, left, bottom, right in that order.
   	margins = new Insets(scaler.clampNonNegative(value.top),scaler.clampNonNegative(value.left),
								 scaler.clampNonNegative(value.bottom),scaler.clampNonNegative(value.right));
   	this.repaint();
   }
}
