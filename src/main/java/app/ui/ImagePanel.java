/*
 * Shows an image scaled by a zoom factor on a gray background. setImage blocks until the image has
 * loaded, resets zoom to 1 with a step of 0.1, then rescales. zoomIn and zoomOut change the zoom
 * and call rescaleImage, which builds a scaled copy at the preferred size, waits for it, and
 * updates the layout. paintComponent draws that copy centred in the panel.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JPanel;

/**
 * 
 * Panel that shows a zoomable image.
 *
 */
public class ImagePanel extends JPanel
{
	private double zoom;
	private double zoomStep;

	Image _image;
	private Image scaledImage;
	final ImagePanel2 owner;

	/**
	 * 
	 * Constructor of the panel that loads the image
	 */
	public ImagePanel(ImagePanel2 panel, Image image) {
		super();
		this.owner = panel;
		setImage(image);
	}
	
	public boolean hasImage()
	{
		if (_image != null)
		{
			// Image reports -1 for a size that is not known yet, so only positive sizes count as
			// loaded.
			return (_image.getHeight(this) > 0 && _image.getWidth(this) > 0);
		}
		
		return false;
	}
	
	public void setImage(Image img)
	{
		this.zoom = 1;
		this.zoomStep = .1;
		
		MediaTracker med = new MediaTracker(this);
		
		med.addImage(img, 0);
		
		try
		{
			// Blocks the calling thread until loading finishes; if interrupted, the trace is
			// printed and the image is used as it stands.
			med.waitForAll();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		_image = img;
		rescaleImage(getPreferredSize());
	}

	/**
	 * Paints the image on the panel
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = ((Graphics2D) g);
		g2.setColor(Color.GRAY);
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		Dimension dim = getPreferredSize();
		int x = 0;
		int y = 0;
		
		// Centres only along an axis where the panel is larger than the image, e.g. width 500 and
		// image 300 gives x = 100.
		if (getWidth() > dim.width)
			x = (getWidth() - dim.width) / 2;
			
		if (getHeight() > dim.height)
			y = (getHeight() - dim.height) / 2;
		
		g2.drawImage(scaledImage, x, y, this);
	}
	
	@Override
	public Dimension getPreferredSize()
	{
		// Equals the image size times zoom, e.g. 200 px at zoom 1.5 gives 300.
		return (_image == null) ? new Dimension() :
			new Dimension((int)(_image.getWidth(this) + (_image.getWidth(this) * (zoom - 1))), 
			(int)(_image.getHeight(this) + (_image.getHeight(this) * (zoom - 1))));
	}
	
	public void zoomIn()
	{
		this.zoom += zoomStep;
		this.rescaleImage(this.getPreferredSize());
	}
	
	public void zoomOut()
	{
		this.zoom -= zoomStep;
		
		// When a step would take zoom below one step, zoomIn adds it back, so zoom never drops
		// under one step; a step above 1 resets zoom to 1 instead.
		if (this.zoom < zoomStep)
		{
			if (this.zoomStep > 1)
				this.zoom = 1;
			else
				this.zoomIn();
		}

		this.rescaleImage(this.getPreferredSize());
	}
	
	private void rescaleImage(Dimension dim)
	{
		if (_image == null)
			return;
		
		scaledImage = _image.getScaledInstance(dim.width, dim.height, Image.SCALE_REPLICATE);	
		MediaTracker med = new MediaTracker(this);
		
		med.addImage(scaledImage, 0);
		
		try
		{
			med.waitForAll();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		this.setPreferredSize(dim);
		this.revalidate();
		this.repaint();		
	}
	
	@Override
	public void paint(Graphics g)
	{
		try
		{
			super.paint(g);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
