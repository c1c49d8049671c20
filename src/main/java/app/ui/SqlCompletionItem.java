/*
 * Wraps one SQL completion result as an item of the editor's completion popup and draws tables and
 * columns as aligned columns of text. All items of one popup share a ColumnLayout that each item
 * joins on construction. The first width request made before any width is measured walks every
 * registered item to feed the column widths. Rendering then draws an icon in column 0 and escaped
 * text in columns 1 to 3 at the layout's offsets. Choosing the item substitutes its text into the
 * editor and passes on whether Shift+Enter was the last key.
 */
package app.ui;

import com.torsalor.aquaeditor.options.SQLEditorOptionSettings;
import com.torsalor.aquaeditor.sql.SQLColumnResultItem;
import com.torsalor.aquaeditor.sql.SQLTableResultItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

import org.netbeans.api.editor.completion.Completion;
import org.netbeans.editor.ext.CompletionQuery;
import org.netbeans.modules.editor.completion.CompletionImpl;
import org.netbeans.modules.editor.completion.PatchedHtmlRenderer;
import org.netbeans.spi.editor.completion.CompletionItem;
import org.netbeans.spi.editor.completion.CompletionTask;

public class SqlCompletionItem implements CompletionItem {

    private CompletionQuery.ResultItem item;

    /**
     * Document offset and length of the text replaced on substitution.
     */
    private int _offset;

    private int substituteLength;

    /**
     * Set by processKeyEvent; true only after a Shift+Enter key press.
     */
    private boolean shiftPressed = false;

    private int sortPriority;

    private ColumnLayout<SqlCompletionItem> completionList;

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

    public SqlCompletionItem(CompletionQuery.ResultItem item,
                               int offset,
                               int substituteLength,
                               int sortPriority,
                               ColumnLayout<SqlCompletionItem> completionList) {
        this.item = item;
        this._offset = offset;
        this.substituteLength = substituteLength;
        this.sortPriority = sortPriority;
        this.completionList = completionList;
        // Registering here is what lets computeColumnWidths measure this item along with the
        // others.
        this.completionList.add(this);
    }

    @Override
    public CompletionTask createDocumentationTask() {
        return null;
    }

    @Override
    public CompletionTask createToolTipTask() {
        return null;
    }

    /**
     * Without Shift the popup is hidden before substitution; the item's own substituteText gets
     * the Shift flag, and the popup is hidden again afterwards. Any failure is logged, not thrown.
     */
    @Override
    public void defaultAction(JTextComponent component) {
        if (!shiftPressed) {
            Completion.get().hideAll();
        }
        try {
            item.substituteText(component, _offset, substituteLength, shiftPressed);
            CompletionImpl.get().hideAll();
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    public int getSubstituteOffset() {
        return _offset;
    }

    @Override
    public CharSequence getInsertPrefix() {
        return item.getItemText();
    }

    /**
     * The shared width is clamped to the configured pane bounds, using 0 and Integer.MAX_VALUE
     * when a bound is unset. For example, min 200, measured 150 and max 500 give 200, and a
     * measured 620 gives 500.
     */
    @Override
    public int getPreferredWidth(Graphics g, Font defaultFont) {
        int min = SQLEditorOptionSettings.getI().get_completionPaneMinSize() != null ?   //completionPaneMinSize
                    SQLEditorOptionSettings.getI().get_completionPaneMinSize().width :
                    0;
        int max = SQLEditorOptionSettings.getI().get_completionPaneMaxSize() != null ?   //completionPaneMaxSize
                    SQLEditorOptionSettings.getI().get_completionPaneMaxSize().width :
                    Integer.MAX_VALUE;

        // A negative width means no measurement has been made yet, so the first call measures all
        // registered items.
        if (completionList.getWidth() < 0) computeColumnWidths(g, defaultFont);

        return Math.min(Math.max(min, completionList.getWidth()), max);
    }

    @Override
    public int getSortPriority() {
        return sortPriority;
    }

    @Override
    public CharSequence getSortText() {
        return item.getItemText();
    }

    /**
     * Always substitutes at once and reports that it did.
     */
    @Override
    public boolean instantSubstitution(JTextComponent component) {
        defaultAction(component);
        return true;
    }

    public void processKeyEvent(KeyEvent evt) {
        // Any other key event resets the flag to false.
        shiftPressed = evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getID() == KeyEvent.KEY_PRESSED && evt.isShiftDown();
    }

    /**
     * Returns the width the HTML renderer reports for the escaped string, starting at x 0 with
     * Integer.MAX_VALUE as the available width.
     */
    protected int measureHtml(String str, Graphics g, Font defaultFont) {
        return (int)PatchedHtmlRenderer.renderHTML(escapeHtml(str), g, 0, 0, Integer.MAX_VALUE, 0, defaultFont, Color.black,  
                    0, false, true);
    }

    /**
     * Only & and < are escaped, with & first so the inserted entities are not escaped again. For
     * example, "a<b&c" becomes "a&#60;b&#38;c". null becomes "".
     */
    protected static String escapeHtml(String s) {
        if (s == null) {
            return ("");
        }
        if (s.contains("&")) {
            s = s.replace("&", "&#38;");
        }
        if (s.contains("<")) {
            s = s.replace("<", "&#60;");
        }
        return (s);
    }
  
    public void drawIcon(Graphics g, int col, ImageIcon icon, int height) {
        if (icon != null) {
            // Centres the icon in its column: a column at offset 40 and 30 wide with a 16-pixel
            // icon draws at x 47, and the icon is centred vertically in the row height.
            int xoffset = completionList.getOffset(col) + (completionList.getWidth(col) - icon.getIconWidth()) / 2;
            g.drawImage(icon.getImage(), xoffset, (height - icon.getIconHeight()) / 2, null);
        }
    }

    private void drawText(Graphics g, int col, String str, Font defaultFont, Color defaultColor, int height, boolean selected) {
        FontMetrics metrics = g.getFontMetrics(defaultFont);
        // Baseline that centres the font vertically: height 20, font height 14 and descent 3 give
        // (20-14)/2+14-3 = 14.
        int yoffset = (height - metrics.getHeight()) / 2 + metrics.getHeight() - metrics.getDescent();

        // Null or empty text draws nothing.
        if (str != null && str.length() > 0) {
            PatchedHtmlRenderer.renderHTML(str, g, completionList.getOffset(col), yoffset, completionList.getWidth(col), 
                                            yoffset, defaultFont, defaultColor, 1, true, 
                                            selected);
        }
    }

    /**
     * String concatenation turns null into "[null]".
     */
    public static String bracket(String str) {
        return "["+str+"]";
    }

    private void computeColumnWidths(Graphics g, Font defaultFont) {
        // Column 0 holds the icon and is given 16 pixels.
        completionList.set(0, 16);
        // Each table item reports its name and bracketed schema for columns 1 and 2; each column
        // item reports its name, data type and bracketed table name for columns 1 to 3. How
        // repeated set calls for one column combine is up to the layout, and other item types
        // contribute nothing.
        for (SqlCompletionItem completionItem : completionList.getItems()) {
            if (completionItem.item instanceof SQLTableResultItem) {
                SQLTableResultItem item = (SQLTableResultItem)(completionItem.item);
                String schema = item.getTableSchema();
                completionList.set(1, measureHtml(item.getTableName(), g, defaultFont));                            
                completionList.set(2, measureHtml(bracket(schema), g, defaultFont));                             

            } else if (completionItem.item instanceof SQLColumnResultItem) {
                SQLColumnResultItem item = (SQLColumnResultItem)(completionItem.item);                             

                completionList.set(1, measureHtml(item.getColumnName(), g, defaultFont));
                completionList.set(2, measureHtml(item.getColumnDataType(), g, defaultFont));
                completionList.set(3, measureHtml(bracket(item.getTableName()), g, defaultFont));
            } 
        }
    }

    public void render(Graphics g, Font defaultFont, Color defaultColor, Color backgroundColor, 
                        int width, int height, boolean selected) {                            
        // Uses the same column assignment as computeColumnWidths so the text lines up with the
        // measured widths; items of other types draw nothing.
        if (this.item instanceof SQLTableResultItem) {
            SQLTableResultItem item = (SQLTableResultItem)(this.item);
            String schema = item.getTableSchema();

            drawIcon(g, 0, item.getImage(), height);
            drawText(g, 1, escapeHtml(item.getTableName()), defaultFont, defaultColor, height, selected);
            drawText(g, 2, escapeHtml(bracket(schema)), defaultFont, defaultColor, height, selected);                           

        } else if (this.item instanceof SQLColumnResultItem) {
            SQLColumnResultItem item = (SQLColumnResultItem)(this.item);                             

            drawIcon(g, 0, item.getImage(), height);
            drawText(g, 1, escapeHtml(item.getColumnName()), defaultFont, defaultColor, height, selected);
            drawText(g, 2, escapeHtml(item.getColumnDataType()), defaultFont, defaultColor, height, selected);
            drawText(g, 3, escapeHtml(bracket(item.getTableName())), defaultFont, defaultColor, height, selected);
        } 
    }
}
