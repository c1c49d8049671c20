/*
 * Renders a text as a bold, link-styled HTML line in a non-editable, transparent editor pane. Each
 * constructor sets up the pane first, then stores text, color, underline and size, and then calls
 * refreshHtml. setCentered and setEnabled also re-run refreshHtml, so the markup follows the
 * current state.
 */
package app.ui;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlLabel extends JEditorPane {
    Color _color = null;
    Color highlightColor = null;
    String _text = "";
    boolean underlined = true;
    boolean unusedFlag = true;
    private boolean centered = false;
    /**
     * When no size is given, -1 is written straight into the FONT size attribute.
     */
    private int fontSize = -1;

    public HtmlLabel(String text) {
        initComponent();
        _text = text;

        refreshHtml(_text);
    }

    public HtmlLabel(String text, Color color) {
        initComponent();
        _color = color;
        _text = text;

        refreshHtml(_text);
    }

    public HtmlLabel(String text, Color color, boolean underline) {
        initComponent();
        _color = color;
        _text = text;
        underlined = underline;

        refreshHtml(_text);
    }

    public HtmlLabel(String text, int size) {
        initComponent();
        _text = text;  
        fontSize = size;

        refreshHtml(_text);
    }

    public HtmlLabel(String text, int size, Color color, boolean underline) {
        initComponent();
        _color = color;
        _text = text;
        underlined = underline;
        fontSize = size;

        refreshHtml(_text);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        
        refreshHtml(_text);
    }
    
    public boolean isCentered() {
        return this.centered;
    }
    
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        
        refreshHtml(_text);
    }

    final void refreshHtml(String text) {
        String html;

        // A disabled label shows no text at all, rather than greyed text.
        if (!isEnabled()) {
            setText("");
            return;
        }

        String colorText = "";
        String underlineText = "";
        String fontText = Integer.toString(fontSize);
        if (_color != null) {
            colorText = "color=\"#" + toHexColor(_color) + "\"";
        }
        if (!underlined) {
            underlineText = "style=\"text-decoration: none;\"";
        }
        // Example: color (0,128,255), underline off and size -1 give color="#0080ff", size="-1"
        // and a text-decoration none style. The empty HREF anchor gives the text its link look.
        html = "<FONT "+colorText+" face=arial size=\""+ fontText +"\" "+ underlineText +"><B><A HREF=>" +text+ "</A></B></FONT>";

        if (isCentered()) {
            html = "<div align='center'>" + html + "</div>";
        }
        
        setText(html);
    }

    private String toHexColor(Color color) {
        String hex = "", val;
        // Each channel is padded to two hex digits, so 10 becomes "0a" and the result is always
        // six characters.
        val = Integer.toHexString(_color.getRed());
        if (val.length() == 1) {
            val = "0" + val;
        }
        hex += val;

        val = Integer.toHexString(_color.getGreen());
        if (val.length() == 1) {
            val = "0" + val;
        }
        hex += val;

        val = Integer.toHexString(_color.getBlue());
        if (val.length() == 1) {
            val = "0" + val;
        }
        hex += val;

        return hex;
    }

    private void initComponent() {
        setEditorKit(new HTMLEditorKit());
        setEditable(false);
        setOpaque(false);
        // Each label gets its own HoverHighlighter, bound to that label.
        addMouseListener(new HoverHighlighter(this));
    }
}
