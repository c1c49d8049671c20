package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;

import javax.swing.JPanel;

import org.netbeans.api.diff.Difference;

/**
 * Create and save a side by side HTML document showing the differences
 * between two texts.
 */

public class DiffHtmlExport {

    /**
     * These class names must match the selectors written by diffStyleSheet, which defines one rule
     * per name.
     */
    public static final String lineClass = "Lin";
    public static final String unchangedClass = "Uch";
    public static final String changedClass = "Cha";
    public static final String absentClass = "Abs";
    public static final String addedClass = "Add";
    public static final String deletedClass = "Del";

    /**
     * The colors are read once, when the class loads, so later option changes do not reach these
     * constants.
     */
    public static final String addedColor = toHexColor(CompareOptions.getAddedColor());
    public static final String deletedColor = toHexColor(CompareOptions.getDeletedColor());
    public static final String changedColor = toHexColor(CompareOptions.getChangedColor());
    public static final String unchangedColor = toHexColor(new Color(0x808080));
    public static final String lightColor = toHexColor(new Color(0xE8E8E8));
    /**
     * Line-number cells and absent cells share the same light gray.
     */
    public static final String lineColor = lightColor;
    public static final String absentColor = lightColor;

    static ServiceLogger resources = ServiceLogger.getCallerLogger();

    /**
     * Write an HTML document showing the differences between two texts to
     * a file.
     *
     * @param outFile the file to save to.
     *
     * @param textL the left text as a string reader.
     *
     * @param textR the right text as a string reader.
     *
     * @param compairDifferences array of differences between textL and textR
     *
     * @param dbObjectName the name of the object to include in the HTML
     * document title for context.
     *
     * @param nameL the identifier the left text to include in the HTML
     * document.
     *
     * @param nameR the identifier the right text to include in the HTML
     * document.
     *
     * @param dlg the dialog to customize the HTML output. May not be null.
     *
     * @throws IOException on file errors while writing outFile.
     *
     */

    public static void writeDiffHtml(File outFile, Reader textL, Reader textR, Difference[] compairDifferences,
                                     String dbObjectName, String nameL, String nameR, SaveHtmlDialog dlg)
                                     throws IOException {
        // dlg must not be null. Only its font name and size are used here.
        String html = DiffHtmlExport.buildHtmlDocument(textL, textR, compairDifferences, dbObjectName, nameL, nameR, dlg.getFontName(), dlg.getFontSize());
        DiffHtmlExport.writeFile(outFile, html);
    }

    public static void writeFile(File outFile, String text) throws IOException {
        // Written as UTF-8 to agree with the charset declared in the meta tag of
        // buildHtmlDocument.
        OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8");

        try {
            fileWriter.write(text);
            fileWriter.close();
        } finally {
            // The writer is closed even when write throws, and the IOException from write still
            // reaches the caller.
            GuiUtils.closeQuietly(fileWriter);
        }
    }

    public static void saveHtmlAsync(JPanel parent, File outFile, String nameL, String nameR,
                                     Difference[] compairDifferences,
                                     String dbObjectName, String fontName, String fontSize, SaveHtmlDialog dlg,
                                     Runnable descer) {
        SaveHtmlTask saveTask =
            new SaveHtmlTask("save html", outFile, nameL, nameR, compairDifferences, dbObjectName, fontName,
                             fontSize, dlg, descer, parent);
        // This method returns once the task is started and does not wait for the file to be
        // written.
        saveTask.start();
    }
    
    /**
     * Build and return an HTML table showing the differences between two
     * texts.
     *
     * @param nameL the identifier the left text to include in the HTML
     * table.
     *
     * @param nameR the identifier the right text to include in the HTML
     * table.
     *
     * @param textL the left text.
     *
     * @param textR the right text.
     *
     * @return the HTML text highlighting the differences between the argument
     * strings.
     *
     */

    public static String buildDiffHtml(String nameL, String nameR, String textL, String textR) throws IOException {
        // The diff is computed from one pair of readers and the table is written from a fresh
        // pair, because a reader is used up once it has been read.
        OptionedDiffProvider diffProvider = new OptionedDiffProvider();
        Difference[] compairDifferences = diffProvider.computeDiff(StreamSource2.toReader(textL), StreamSource2.toReader(textR));
        StringBuilder sb = new StringBuilder();
        DiffHtmlExport.appendDiffTable(sb, nameL, nameR, StreamSource2.toReader(textL), StreamSource2.toReader(textR), compairDifferences);
        return sb.toString();
    }

    public static String diffStyleSheet(String fontName, String fontSize) {
        StringBuilder sb = new StringBuilder();
        // fontSize is emitted with a "px" suffix, so it must be a bare number such as "12". Each
        // side has a 4% line-number cell and a 46% text cell, so 4 + 46 + 4 + 46 = 100%.
        sb.append(".diff { border-width:1px; border-style:solid; border-color:gray; width:100%; padding: 0 0 0 0; font-family:\"").append(fontName).append("\", monospace; font-size:").append(fontSize).append("px; }").append("td { padding: 0 3 0 3; }\n").append("tr { padding: 0 0 0 0; }\n").append(".").append(lineClass).append(" { width:4%; background:").append(lineColor).append("; vertical-align:top; }\n").append(".").append(absentClass).append(" { width:46%; background:").append(absentColor).append("; }\n").append(".").append(unchangedClass).append(" { width:46%; color:").append(unchangedColor).append("; }\n").append(".").append(addedClass).append(" { width:46%; background:").append(addedColor).append("; font-weight: bold; }\n").append(".").append(deletedClass).append(" { width:46%; background:").append(deletedColor).append("; font-weight: bold; }\n").append(".").append(changedClass).append(" {  width:46%; background:").append(changedColor).append("; }\n").append(".HI { font-weight: bold; background:#ffff00; }\n").append(".Hr { font-weight: bold; font-size:125%; border-width:1px; border-style:solid; border-color:gray; padding: 2 2 2 2; }\n");
        return sb.toString();
    }

    /**
     * @param textL the left text as a string reader.
     *
     * @param textR the right text as a string reader.
     *
     * @param compairDifferences array of differences between textL and textR
     *
     * @param dbObjectName the name of the object to include in the HTML
     * document title for context.
     *
     * @param nameL the identifier the left text to include in the HTML
     * document.
     *
     * @param nameR the identifier the right text to include in the HTML
     * document.
     *
     * @param fontName name of the font to use.
     *
     * @param fontSize size of the font in pixels.
     *
     * @return the HTML document text.
     */

    public static String buildHtmlDocument(Reader textL, Reader textR, Difference[] compairDifferences,
                                           String dbObjectName, String nameL, String nameR, String fontName,
                                           String fontSize) {
        StringBuilder sb = new StringBuilder();
        String titlePrefix;
        // When both sides have the same name, the title shows only the object name.
        if (GuiUtils.equals(nameL, nameR))
            titlePrefix = dbObjectName;
        else {
            titlePrefix =
                Messages.getFormatted("SaveHTML.title","{0} {1} and {2}",
                  dbObjectName, nameL, nameR);
        }
        // The body font is set first, and the diff rules follow in the same style block.
        sb.append("<html>\n" +
                  "<head>\n" +
                  "<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n").append("<title>").append(titlePrefix).append("</title>\n").append("</head>\n" +
                  "<style type=\"text/css\">\n").append("body { font-family:\"").append(fontName).append("\", monospace; font-size:").append(fontSize).append("px; }\n").append(diffStyleSheet(fontName, fontSize)).append("</style>\n" +
                  "<body >\n");
        // The count is the number of Difference entries, not the number of changed lines.
        sb.append(Messages.getFormatted("SaveHTML.Msg-Differences", "{0} Difference(s)", compairDifferences.length)).append("<br><br>\n"); //NOI18N
        appendDiffTable(sb, nameL, nameR, textL, textR, compairDifferences);
        sb.append("</body>\n" + "</html>");
        return sb.toString();
    }

    /**
     * Append an HTML table to a buffer displaying the side by side
     * differences between two text documents.
     *
     * @param sb the string buffer to append the HTML to.
     *
     * @param nameL an identifier for the left document.
     *
     * @param nameR an identifier for the right document.
     *
     * @param textL the left text as a string reader.
     *
     * @param textR the right text as a string reader.
     *
     * @param compairDifferences array of differences between textL and textR
     */

    protected static void appendDiffTable(StringBuilder sb, String nameL, String nameR, Reader textL, Reader textR, Difference[] compairDifferences) {
        sb.append("<table class=\"diff\">\n");
        // In the header row, each name spans both the line-number column and the text column of
        // its side.
        sb.append("<tr><td colspan=2 class=\"Hr\">").append(nameL).append("</td>");
        sb.append("<td colspan=2 class=\"Hr\">").append(nameR).append("</td></tr>\n");
        // HtmlDiffWriter reads both readers to produce the body rows.
        new HtmlDiffWriter(sb, textL, textR, compairDifferences).process();
        sb.append("</table>\n");
    }

    /**
     * Convert a color to its hex color code.
     *
     * @param c the color to convert.
     *
     * @return a string in the format "#RRGGBB"
     *
     */

    public static String toHexColor(Color c) {
        // getRGB() carries the alpha component in the high byte, so it needs
        // to be masked off. The value is padded to six hex digits.
        String hex = String.format("%06x", c.getRGB() & 0x00FFFFFF);
        // The padding keeps leading zeros, so red 1, green 2, blue 3 gives "#010203".
        return "#" + hex;
    }

    /**
     * Escape a string for display in an HTML document. The special HTML
     * characters "&" and "<" are replaced with HTML entities. Spaces are
     * replaced with &amp;nbsp;. Think of this as a simpler version of
     * {@link #escapeWithMarkers(String, IntRangeList)} for when there are no
     * special markers below.
     *
     * @param text the text to convert.
     *
     * @return the escaped text.
     */

    public static String escapeSimple(String text) {
        // With null ranges nothing is bolded, but tabs are still expanded and wrap markers are
        // still inserted.
        return escapeWithMarkers(text, null);
    }

    /**
     * Escape a string for display in an HTML document. The special HTML
     * characters "&" and "<" are replaced with HTML entities, tabs are
     * expanded and spaces are replaced with &amp;nbsp;. Optional ranges of
     * characters are marked up with the &lt;b&gt; tag to produce bold text.
     * The bold tags are first represented by special Unicode characters to
     * avoid confusion between the tags representing the data and the tags
     * representing markup; they are converted when the final output is
     * produced. Zero width spaces are inserted so that long lines can wrap.
     *
     * @param text the text to convert.
     *
     * @param equalRanges an optional list of ranges of text to mark up with a
     * &lt;b&gt; tag, given by their start and end character offsets. If this
     * parameter is null, no bolding is done.
     *
     * @return the escaped text appropriate for an HTML context.
     *
     */

    static public String escapeWithMarkers(String text, IntRangeList equalRanges) {
        String escapedText;
        // Text for which GuiUtils.isBlank holds becomes a single &nbsp;, and no ranges are applied
        // to it.
        if (GuiUtils.isBlank(text))
            escapedText = "&nbsp;"; //NOI18N
        else {
            StringBuilder escapedL = new StringBuilder(text);
            if (equalRanges != null) {
                // Ranges are walked from last to first, so inserting markers for a later range
                // never shifts the offsets of an earlier one. This relies on the ranges being in
                // ascending order.
                for (int r = equalRanges.size() - 1; r >= 0; r--) {
                    // Add the character that needs to be converted to html
                    // before adding the character with significant meaning to
                    // the html being constructed. That way an offset
                    // calculated using the original text can be used without
                    // any adjustments.
                    insertAt(escapedL, equalRanges.getEnd(r), '\uFFFD');   //NOI18N - actual value is higher local use value
                    // The end marker is inserted before the start marker so the start offset is
                    // still valid. insertAt clamps out-of-range offsets.
                    insertAt(escapedL, equalRanges.getStart(r), '\uFFFC'); //NOI18N - actual value is higher local use value
                }
            }
            //Order is significant
            expandTabs(escapedL);
            // Tabs are expanded before wrap markers are inserted, so the eight-character runs are
            // counted on the final characters.
            insertWrapMarkers(escapedL);
            // "&" is escaped first. Every later replacement introduces an "&", and escaping it
            // afterwards would double-escape those entities.
            replaceAll(escapedL, "&", "&#38;");
            replaceAll(escapedL, "<", "&#60;");
            replaceAll(escapedL, " ", "&nbsp;"); //NOI18N
            // Placeholders become real tags only after "<" has been escaped, so the tags
            // themselves stay unescaped.
            replaceAll(escapedL, "\uFFFC", "<b>");  //NOI18N - actual value is higher local use value
            replaceAll(escapedL, "\uFFFD", "</b>"); //NOI18N - actual value is higher local use value
            replaceAll(escapedL, "\uFFFA", "&#x200B;"); //NOI18N - zero width space 
            escapedText = escapedL.toString();
        }
        return escapedText;
    }

    private final static String NBSP = "&nbsp;";
    private final static String ZERO_WIDTH_SPACE = "&#x200B;";

    // Puts a wrap marker in front of every run of eight characters
    private static void insertWrapMarkers(StringBuilder sb) {
        // The step is 9 because each inserted marker takes a slot. For "abcdefghij", markers go at
        // 0 and 9, the length becomes 12, and the loop stops at 18. Bold placeholders count toward
        // the eight.
        for (int i = 0; i < sb.length(); i += 9) {
            sb.insert(i, '\uFFFA');
        }
    }

    /**
     * A tab advances to the next multiple of four columns, so a tab at column 1 becomes 3 spaces.
     * Bold placeholders do not advance the column.
     */
    private static void expandTabs(StringBuilder sb) {
        int tabWidth = 4;
        int charCount = 0;
        int col = 0;
        while (charCount < sb.length()) {
            switch (sb.charAt(charCount)) {
            case '\uFFFC':
            case '\uFFFD':
                charCount += 1;
                break;
            case '\t':
                sb.deleteCharAt(charCount);
                int count = tabWidth - (col % tabWidth);
                for (int tabCtr = 0; tabCtr < count; tabCtr++) {
                    sb.insert(charCount, ' ');
                    charCount++;
                    col++;
                }
                break;
            default:
                charCount++;
                col++;
                break;
            }
        }
    }

    /**
     * An offset past the end appends, and a negative offset is treated as 0.
     */
    private static void insertAt(StringBuilder sb, int offset, char c) {
        if (offset > sb.length())
            sb.append(c);
        else {
            if (offset < 0)
                offset = 0;
            sb.insert(offset, c);
        }
    }

    /**
     * Find replace all instances of text in a string buffer.
     *
     * @param sb the buffer to change.
     *
     * @param findMe the string to replace.
     *
     * @param replaceMeWith the replacement text to use.
     */

    public static void replaceAll(StringBuilder sb, String findMe, String replaceMeWith) {
        int offset = 0;
        // The search resumes after the inserted text, so a replacement that contains findMe, such
        // as "&" becoming "&#38;", is not processed again.
        while ((offset = sb.indexOf(findMe, offset)) >= 0) {
            sb.replace(offset, offset + findMe.length(), replaceMeWith);
            offset += replaceMeWith.length();
        }
    }
}
