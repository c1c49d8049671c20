package com.torsalor.datastudio.queryanalyzer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import app.ui.Messages;

/**
 * Implementation of Printable for printing JTable, handling pagination.
 */

public class TablePrintable implements Printable {
    
    private JTable _table = null;
    private JTable rowHeaderTable = null;
    
    public TablePrintable(JTable table){
        _table = table;
    }
    
    public TablePrintable(JTable table, JTable rowHeaderTable){
        _table = table;
        this.rowHeaderTable = rowHeaderTable;
    }

    private int countPagesAcross(Dimension d, double pw){
        // A zero, negative or NaN width counts as one page, which avoids dividing by it.
        if (!(pw > 0)) return 1;
        double dd = (d.getWidth()) / pw;
        int ddi = (int) dd;
        // Rounds up, so width 1000 on 400-wide pages gives 3 pages, while width 800 gives exactly
        // 2.
        return (dd > ddi) ? ddi + 1 : ddi;
    }
    
    private int countPagesDown(Dimension d, double ph){
        if (!(ph > 0)) return 1;
        double dd = (d.getHeight()) / ph;
        int ddi = (int) dd;
        return (dd > ddi) ? ddi + 1 : ddi;
    }

    @Override
    public int print(Graphics g, PageFormat pg, int pagenum){
        int retVal = Printable.NO_SUCH_PAGE;
        
        Graphics2D g2 = (Graphics2D) g;
        Dimension tsize = _table.getSize();
        
        double twidth = tsize.width;
        double theight = tsize.height;
        double pheight = pg.getImageableHeight();
        double pwidth = pg.getImageableWidth();
        double pypos = pg.getImageableY();
        double pxpos = pg.getImageableX();
        double theaderHeight = _table.getTableHeader().getHeight();
        double ss = 1;
        ss = pwidth / twidth;

        int pagesPerRow = countPagesAcross(tsize, pwidth);

        // Pages are numbered across first and then down. For example, with 3 pages per row, page 4
        // is column 1 of row 1.
        if (pagenum < pagesPerRow * countPagesDown(tsize, pheight) ){
            int pagenumX = pagenum % pagesPerRow;
            int pagenumY = pagenum / pagesPerRow;

            // Shifts the table so that this page's tile lands at the imageable origin, then clips
            // to that tile.
            g2.translate(-1 * (pagenumX * pwidth) + pxpos, -1 * (pagenumY * pheight) + pypos);
            g2.setClip((int) (pagenumX * pwidth), (int) (pagenumY * pheight), (int) pwidth, (int) (pheight));

            double moveX = 0;  // the amount the table gets translated, with row header taken into account, for use on the column header.
            
            if (rowHeaderTable != null){
                moveX = rowHeaderTable.getWidth();
                rowHeaderTable.paint(g2);
                g2.translate(moveX, 0);
            }
           
            _table.paint(g2);

            // Cancels the vertical page offset, so the column header is drawn at the top of every
            // page.
            g2.translate(0, pagenumY * pheight);
            g2.translate(0, -theaderHeight);
            // The clip is shifted left by the row header width, because the graphics were already
            // translated by it.
            g2.setClip((int) (pagenumX * pwidth) - (int) moveX, 0, (int) Math.ceil(pwidth), (int) Math.ceil(theaderHeight));
            _table.getTableHeader().paint(g2);
            retVal = Printable.PAGE_EXISTS;
        }
 
        return retVal;
    }

    
    /**
     * mimic Printable.print to print the page for number pageIndex 
     * as if this were in its own model.
     * @return PAGE_EXISTS if the requested page has been rendered, NO_SUCH_PAGE otherwise
     */
      public int printRowsPage(Graphics pg, PageFormat pageFormat, int pageIndex)
      {
        // set the text color to black.
        Graphics2D g2d = (Graphics2D)pg;
        g2d.setColor(Color.black);
        
        // we call getDescent to make sure the text is put in the correct location in the page.
        int strHeight = g2d.getFontMetrics().getHeight();
        int descent = g2d.getFontMetrics().getDescent();
        // Reserves one text line at the bottom of the page for the page label.
        double pageHeight = pageFormat.getImageableHeight() - strHeight;
        double pageWidth = pageFormat.getImageableWidth();
        
        // get the total column width so that we can scale large column models.
        TableColumnModel cm = _table.getColumnModel();
        double totalColumnWidth = cm.getTotalColumnWidth();
        double scale = 1.0;
        // Scales only when the columns do not fit. For example, 1200 of column width on a 600-wide
        // page gives a scale of 0.5.
        if(totalColumnWidth >= pageWidth)
          scale = pageWidth / totalColumnWidth;

        double headerHeight = _table.getTableHeader().getHeight() * scale;
        double tableWidth =  totalColumnWidth * scale;
        // get the scaled height of each row, including the row margin.
        double tableRowHeight = (_table.getRowHeight() + _table.getRowMargin())*scale;
         
        // Only whole rows fit on a page, so the row count rounds down.
        int rowsPerPage = (int)((pageHeight - headerHeight)/ tableRowHeight);
        double pageTableHeight = rowsPerPage * tableRowHeight;
        int totalTableRows = _table.getRowCount();
        
       
        int totalPages = (int)Math.ceil((double)totalTableRows / (double)rowsPerPage);

        // make sure we only handle valid page
        if(pageIndex >= totalPages)
          return Printable.NO_SUCH_PAGE;
        

        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        String str = Messages.getFormatted("GridPrintable.Label-Page", "Page: {0}", Integer.valueOf(pageIndex+1));
        g2d.drawString( str, ((int)pageWidth/2)-35 , (int)(pageHeight + strHeight - descent));
        g2d.translate(0, headerHeight);  
        // Shifts the table up past the rows printed on earlier pages.
        g2d.translate(0f,-pageIndex*pageTableHeight);
        
        // if it is the last page, then rows are reminder
        int rowReminder = (totalTableRows - rowsPerPage * pageIndex);
        
        // The last page clips to the remaining rows only. For example, 45 rows at 20 per page
        // leaves 5 rows on page 3.
        if(pageIndex+1 == totalPages)
          g2d.setClip(
              0, 
              (int)(pageTableHeight*pageIndex), 
              (int)Math.ceil(tableWidth),
               (int)Math.ceil(tableRowHeight*rowReminder)); 
        else
          g2d.setClip(
              0, 
              (int)(pageTableHeight*pageIndex), 
              (int)Math.ceil(tableWidth),
              (int)Math.ceil(pageTableHeight)); 

        g2d.scale( scale, scale );
 
        _table.paint(g2d);

        // The scale is undone before the header offsets are applied, because those offsets are in
        // page units.
        g2d.scale( 1/scale, 1/scale );

        
        // now print header
        g2d.translate(0, pageIndex*pageTableHeight);
        g2d.translate(0,-headerHeight);
        g2d.setClip(0, 0, (int)Math.ceil(tableWidth), (int)Math.ceil(headerHeight));
        g2d.scale( scale, scale );
        _table.getTableHeader().paint(g2d);
        return Printable.PAGE_EXISTS;
        
      }
    
}
