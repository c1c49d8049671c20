/*
 * Prints either a live component or text gathered through the editor's PrintContainer callbacks.
 * With a component, each print call tiles it across pages. An editor pane is measured from its
 * text, the page count is pages across times pages down, and the graphics are translated and
 * clipped to the requested tile before painting on the event thread. Without a component, add and
 * eol collect styled runs and line-end markers, and printPage splits them into pages on its first
 * call, caching that split for later indexes. Return values follow Printable: 0 for a printed
 * page, 1 past the end.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.netbeans.editor.EditorUI;
import org.netbeans.editor.PrintContainer;
import org.netbeans.editor.Utilities;

public class TextPagePrinter implements Printable, PrintContainer {

    /**
     * Maps page index to that page's items; built once on the first printPage call, so items added
     * afterwards are never paginated.
     */
    private HashMap pageLines = null;
    private int pageCount = -1;
    /**
     * Holds StyledText runs and line-end markers in arrival order; printPage treats any item that
     * is not StyledText as a line end.
     */
    private ArrayList items = new ArrayList();
    Component _component = null;

    public TextPagePrinter(Component theComponent) {
        this._component = theComponent;
    }

    public TextPagePrinter() {
    }

    @Override
    public void add(char[] chars, Font font, Color forground, Color background) {
        items.add(new StyledText(this, chars, font, forground, background));
    }

    @Override
    public void eol() {
        // Marks the end of a line; printPage moves to the left margin and down one line height at
        // each marker.
        items.add(new QueryControllerRef(this));
    }

    @Override
    public boolean initEmptyLines() {
        return true;
    }

    /**
     * Ceiling of content width over page width, e.g. 1300 over 500 gives 2.6, truncated to 2 and
     * bumped to 3, while 1000 over 500 stays 2; a non-positive page width yields 1.
     */
    private int pagesAcross(Dimension dSize, double across) {
        int translations = 1;
        if (across > 0) {
            double answer = (dSize.getWidth() / across);
            translations = (int) answer;
            if (answer > translations) {
                translations++;
            }
        }
        return translations;
    }

    /**
     * Same ceiling for height, e.g. 2100 over 700 gives exactly 3; a non-positive page height
     * yields 1.
     */
    private int pagesDown(Dimension dSize, double down) {
        int translations = 1;
        if (down > 0) {
            double answer = (dSize.getHeight() / down);
            translations = (int) answer;
            if (answer > translations) {
                translations++;
            }
        }
        return translations;
    }

    @Override
    public int print(Graphics theGraphics, PageFormat theFormat, int thePageIndex) {
        // No component means text mode, paginated from the collected items.
        if (_component == null) {
            return printPage(theGraphics, theFormat, thePageIndex);
        }
        int doneWithPrinting = 1;
        Graphics2D g2d = (Graphics2D)theGraphics;
        Dimension dSize = _component.getSize();

        // An editor pane is measured by its text, not by its on-screen size
        if(_component instanceof JEditorPane){
            FontMetrics fm = _component.getFontMetrics(_component.getFont());
            JEditorPane editorPane = (JEditorPane)_component;
            EditorUI eui = Utilities.getEditorUI(editorPane);
            Document doc = editorPane.getDocument();
            int maxWidth = 0;
            int lines = 1;
            StringBuilder sb = new StringBuilder();
            int len = doc.getLength();
            // Characters are read one at a time, a failed read counting as a space; lines is
            // newline count plus one, e.g. "ab\ncde" gives 2 lines.
            for (int i = 0; i < len; i++) {
                char ch = ' ';
                try {
                    String s = doc.getText(i, 1);
                    ch = s.charAt(0);
                } catch (Exception ex1) {}
                if(ch == '\n'){
                    int w = fm.stringWidth(sb.toString());
                    if(maxWidth<w){
                        maxWidth = w;
                    }
                    sb.setLength(0);
                    lines++;
                }else{
                    sb.append(ch);
                }
            }
            // The text after the final newline is measured too, so the last line counts toward the
            // width.
            maxWidth = Math.max(maxWidth, fm.stringWidth(sb.toString()));
            int lineHeight = eui.getLineHeight();
            // getSize returns a new Dimension, so overwriting it resizes only the measurement, not
            // the component.
            dSize.width = maxWidth;
            dSize.height = lines * lineHeight;
        }
        
        double cWidth = dSize.width;
        double cHeight = dSize.height;
        double pHeight = theFormat.getImageableHeight();
        double pWidth = theFormat.getImageableWidth();
        double px = theFormat.getImageableY();
        double py = theFormat.getImageableX();
        double across = pWidth / cWidth;
        int xPages = pagesAcross(dSize, pWidth);
        int yPages = pagesDown(dSize, pHeight);
        // Pages run row by row over an xPages by yPages grid; any index at or beyond their product
        // returns 1 and ends the job.
        if (thePageIndex < (xPages * yPages)) {
            doneWithPrinting = 0;
        } else {
            return doneWithPrinting;
        }
        // Example: with 3 pages across, index 4 is row 1, column 1, so the content shifts left one
        // page width and up one page height.
        int yPage = thePageIndex / xPages;
        int xPage = thePageIndex % xPages;
        double perX = (pWidth * xPage);
        double perY = (pHeight * yPage);
        // Shifting by the tile offset and then by the imageable origin puts the tile's top-left at
        // the printable corner; the clip is in component coordinates and keeps only that tile.
        g2d.translate(-1.0 * perX + py, -1.0 * perY + px);
        g2d.setClip((int) (xPage * pWidth), (int) (yPage * pHeight), (int) pWidth, (int) pHeight);
        
        try {
            // Off the event thread the paint is run there with invokeAndWait; any exception is
            // printed and the page is still reported as printed.
            if(!SwingUtilities.isEventDispatchThread()){
                SwingUtilities.invokeAndWait(new PaintRunnable(this, g2d));
            }else{
                _component.paint(g2d);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * The first call measures every item with this graphics' font metrics, starting a new page
     * whenever the next baseline passes the imageable bottom; the overflowing line-end marker
     * stays as the last item of the earlier page.
     */
    public int printPage(Graphics theGraphics, PageFormat theFormat, int thePageIndex) {
        ArrayList lines = null;
        String texto;
        StyledText text = null;
        double pageX = theFormat.getImageableX();
        // Text starts 14 points below the imageable top, and the usable height shrinks by the same
        // 14 points.
        double pageY = theFormat.getImageableY() + 14.0f;
        double pageWidth = theFormat.getImageableWidth();
        double pageHeight = theFormat.getImageableHeight() - 14.0f;
        double textX = pageX;
        double textY = pageY;
        int lineNo = 0;
        int currentPage = 0;
        int newPage = 0;

        if (pageLines == null) {
            pageLines = new HashMap();
            lines = new ArrayList();
            pageLines.put(currentPage, lines);
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                lines.add(o);
                if (o instanceof StyledText) {
                    text = (StyledText) o;
                    theGraphics.setFont(text.font);
                    theGraphics.setColor(text.foreground);
                    textX += theGraphics.getFontMetrics().charsWidth(text.chars, 0, text.chars.length);
                } else {
                    textX = pageX;
                    textY += theGraphics.getFontMetrics().getHeight();
                    if (textY > pageY + pageHeight) {
                        lines = new ArrayList();
                        newPage = ++currentPage;
                        pageLines.put(newPage, lines);
                        textX = pageX;
                        textY = pageY;
                    }
                }
            }
        }

        textX = pageX;
        textY = pageY;
        if (pageLines == null) {
            return 1;
        }

        lineNo = 0;
        currentPage = thePageIndex;
        lines = (ArrayList) pageLines.get(currentPage);
        // No list for this index means it is past the last page.
        if (lines == null) {
            return 1;
        } else {
            pageCount = pageLines.size();
            for (int i = 0; i < lines.size(); i++) {
                Object o = lines.get(i);
                if (o instanceof StyledText) {
                    StyledText styledText = (StyledText) o;
                    texto = new String(styledText.chars);
                    theGraphics.setFont(styledText.font);
                    theGraphics.setColor(styledText.foreground);
                    theGraphics.drawString(texto, (int) textX, (int) textY);
                    textX += theGraphics.getFontMetrics().stringWidth(texto);
                } else {
                    textX = pageX;
                    textY += theGraphics.getFontMetrics().getHeight();
                    // Drawing stops once a line end passes the bottom, and the page is still
                    // reported as printed.
                    if (textY > pageY + pageHeight) {
                        newPage = ++currentPage;
                        return 0;
                    }
                }
            }

        }

        return 0;
    }
}
