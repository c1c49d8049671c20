/*
 * Prints one large drawing split into a grid of pages: subclasses supply the content through
 * print(Graphics) and its size, and the Printable print method shifts and scales that content so
 * that each page index shows its own tile. setGrid, setScale and the show flags must be set before
 * printing, because print reads them for every page. The class also serves itself as a javax.print
 * Doc in the service-formatted printable flavor.
 */
package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.InputStream;
import java.io.Reader;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.attribute.DocAttributeSet;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Handles rendering of page content. 
 */
public abstract class PageRenderer implements Printable, Doc
{
	public static final Color PAGE_BORDER_COLOR = Color.gray;
	/**
	 * Dashed half-point line with 0.5 on and 2.0 off, assigned in the static block at the end of
	 * the class.
	 */
	public static final BasicStroke PAGE_BORDER_STROKE;
	
	private String name;
	private double scale = 1.0;

	private int columns, rows, pageCount;

	private boolean showPageNumber;
	private boolean showPageBorder;

	private PageSelection overlay;

	private static ServiceLogger LOG = ServiceLogger.getCallerLogger();
	/**
	 * Shared by all renderers and created on first use; its text and size are reset for each page
	 * before painting.
	 */
	private static JLabel pageLabel;

	
	public PageRenderer(String name)
	{
		super();
		
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public DocAttributeSet getAttributes()
	{
		return null;
	}

	@Override
	public DocFlavor getDocFlavor()
	{
		return DocFlavor.SERVICE_FORMATTED.PRINTABLE;
	}

	@Override
	public Object getPrintData()
	{
		return this;
	}

	@Override
	public Reader getReaderForText()
	{
		return null;
	}

	@Override
	public InputStream getStreamForBytes()
	{
		return null;
	}

	public void setScale(int p)
	{
		// Takes a percentage, so 150 becomes a factor of 1.5, applied after the page offset.
		this.scale = p / 100.0;
	}

	public void setGrid(int cols, int rows)
	{
		this.columns = cols;
		this.rows = rows;

		// Every grid cell is one page, so 3 columns by 2 rows gives 6 pages.
		this.pageCount = cols * rows;
	}

	public boolean isShowPageNumber()
	{
		return showPageNumber;
	}

	public void setShowPageNumber(boolean show)
	{
		this.showPageNumber = show;
	}

	public boolean isShowPageBorder()
	{
		return showPageBorder;
	}

	public void setShowPageBorder(boolean show)
	{
		this.showPageBorder = show;
	}

	public void setOverlay( PageSelection ps ) 
	{ 
		this.overlay = ps; 	}

	protected JLabel getPageLabel()
	{
		if(pageLabel == null)
		{
			JLabel pl = new JLabel();
			pl.setOpaque( false );
			pl.setForeground( PAGE_BORDER_COLOR );
			pl.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
			pl.setDoubleBuffered( false );
			pl.setFont( pl.getFont().deriveFont( 8f ) );
			
			pageLabel = pl;
		}
			
		return pageLabel;
	}
	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		Graphics2D g2 = null;

		try
		{
			// Pages are numbered row by row: with 3 columns, index 4 is row 1, column 1, so the
			// content is shifted one imageable width left and one height up. If setGrid was never
			// called, columns is 0 and the division throws, which the catch turns into
			// NO_SUCH_PAGE.
			int row = pageIndex / columns;
			int col = pageIndex % columns;

			double tx = pf.getImageableX() - (col * pf.getImageableWidth());
			double ty = pf.getImageableY() - (row * pf.getImageableHeight());

			/* print page */
			g2 = (Graphics2D) g.create();
			g2.translate(tx, ty);
			g2.scale(scale, scale);

			print(g2);
			g2.dispose();

			/* print border & PageNumber */
			final boolean showNo = isShowPageNumber();
			final boolean showBr = isShowPageBorder();

			if (showNo || showBr)
			{
				/* draw border */
				g2 = (Graphics2D) g.create();
				g2.translate(pf.getImageableX(), pf.getImageableY());

				final int tdx = (int) pf.getImageableWidth();
				final int tdy = (int) pf.getImageableHeight();

				if (showBr)
				{
					g2.setColor(PAGE_BORDER_COLOR);
					g2.setStroke(PAGE_BORDER_STROKE);

					g2.drawRect(0, 0, tdx, tdy);
				}

				/* page no. */
				if (showNo)
				{
					JLabel pl = getPageLabel();
					pl.setText( Messages.getFormatted( "PreviewPrintable.page.no", "Page {0}", pageIndex + 1 ) );
					
					Dimension pd = pl.getPreferredSize();
					pl.setSize( pd );
					
					// Moves the origin so that the label's bottom-right corner meets the
					// bottom-right corner of the imageable area.
					g2.translate( tdx - pd.width, tdy - pd.height );
			
					pl.paint( g2);
				}
				
				g2.dispose();
			}

			/* continue unless it is the last page */
			return pageIndex < pageCount ? PAGE_EXISTS : NO_SUCH_PAGE;
		}
		catch (Exception e)
		{
			LOG.logError( e );
			return NO_SUCH_PAGE;
		}
	}

	public abstract Dimension getSize();
	
	public abstract void print(Graphics g);

	static
	{
		PAGE_BORDER_STROKE = new BasicStroke( 0.5f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 1.0f, new float[] { 0.5f, 2.0f }, 0.0f );
	}
}
