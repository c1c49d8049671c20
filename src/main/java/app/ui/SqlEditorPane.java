package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants.ColorConstants;
import javax.swing.text.StyledDocument;

import org.netbeans.editor.BaseTextUI;
import org.netbeans.editor.DrawLayerFactory;
import org.netbeans.editor.MarkChain;
import org.netbeans.editor.Utilities;
import org.netbeans.modules.editor.NbEditorDocument;
import org.openide.text.NbDocument;

public class SqlEditorPane extends SqlEditorPane2 {
  private static ServiceLogger LOG = ServiceLogger.getCallerLogger();
  /**
   * These names serve both as style names and as draw layer names; the methods below repeat the
   * same literals, so a change here must be matched there.
   */
  private static final String CURRENT_STYLE = "adsCurrentStyle:100001";
  private static final String BREAKPOINT_STYLE = "adsBreakpointStyle:100002";
  private static final String BREAKPOINT_DISABLED_STYLE = "adsBreakpointDisabledStyle:100003";
  /**
   * Supplies the script text shown for a connection.
   */
  private DebugTarget formatter;
  private ProcedureDebugPanel owner;

  public SqlEditorPane(String name, ConnectionProfile connection, ProcedureDebugPanel owner, DebugTarget formatter) {
    super(name);
    this.formatter = formatter;
    this.owner = owner;
    configure(connection);
  }

  public void configure(ConnectionProfile connection) {
    EditorKit kit = SQLStdKit.createKit(connection.getRdbms());
    setEditorKit(kit);
    setText(this.formatter.getScript(connection));
    // The script is only shown for debugging, so the user cannot edit it.
    setEditable(false);
    StyledDocument sql = (StyledDocument) this.getDocument();
    // Breakpoints get a light red background, disabled breakpoints a paler red, and the current
    // line dark blue, all with white text.
    Style breakpointStyle = sql.addStyle("adsBreakpointStyle:100002", (Style) null);
    breakpointStyle.addAttribute(ColorConstants.Background, new Color(255, 160, 160));
    breakpointStyle.addAttribute(ColorConstants.Foreground, Color.white);
    Style breakpointDisabledStyle = sql.addStyle("adsBreakpointDisabledStyle:100003", (Style) null);
    breakpointDisabledStyle.addAttribute(ColorConstants.Background, new Color(255, 224, 224));
    breakpointDisabledStyle.addAttribute(ColorConstants.Foreground, Color.white);
    Style currentStyle = sql.addStyle("adsCurrentStyle:100001", (Style) null);
    currentStyle.addAttribute(ColorConstants.Background, new Color(0, 0, 153));
    currentStyle.addAttribute(ColorConstants.Foreground, Color.white);
  }

  public DebugTarget getFormatter() {
    return this.formatter;
  }

  public Component getComponent() {
    // With the NetBeans text UI the editor's own extended component (with its scrolling) is
    // returned; otherwise the pane is wrapped in a plain scroll pane.
    return (Component) (this.getUI() instanceof BaseTextUI ? Utilities.getEditorUI(this)
        .getExtComponent() : new JScrollPane(this));
  }

  public int gotoLine2(int line) {
    NbEditorDocument document = (NbEditorDocument) this.getDocument();
    Element root = document.getDefaultRootElement();
    if(line < 1 || line > root.getElementCount()) {
      line = 1;
    }

    // clear the previous current-line highlight before marking the new line
    MarkChain dl = DrawLayerFactory.findLayer(document, "adsCurrentStyle:100001").getMarkChain();
    // A non-null chain head means an earlier current-line mark exists; it is removed and the whole
    // text repainted so the old highlight disappears, and the owner's breakpoint panel is
    // refreshed.
    if(dl.getChain() != null) {
      dl.removeMark(dl.getChain());
      document.repaintBlock(document.getStartPosition().getOffset(),
          document.getEndPosition().getOffset() - 1);
      this.owner.breakpointPanel.refresh();
    }

    int offset = root.getElement(line - 1).getStartOffset();
    // Setting the logical style at the line's start offset applies the current-line style to that
    // whole paragraph.
    document.setLogicalStyle(offset, document.getStyle("adsCurrentStyle:100001"));
    this.setCaretPosition(offset);
    return line;
  }

  public int getCaretLine() {
    int offset = this.getCaretPosition();
    StyledDocument doc = (StyledDocument) this.getDocument();
    // findLineNumber counts from 0, so one is added to give the 1-based line.
    int line = NbDocument.findLineNumber(doc, offset) + 1;
    return line;
  }

  public void moveCaretToLine(int line) {
    NbEditorDocument doc = (NbEditorDocument) this.getDocument();
    Element elem = doc.getDefaultRootElement();
    // Unlike gotoLine2, an out-of-range line leaves the caret where it is.
    if(line >= 1 && line <= elem.getElementCount()) {
      int idx = elem.getElement(line - 1).getStartOffset();
      this.setCaretPosition(idx);
    }

  }

  /**
   * Start offset of the 1-based line, clamped to the document's lines.
   */
  public int getLineOffset(int line) {
    Element elem = this.getDocument().getDefaultRootElement();
    return elem.getElement(this.clampLine(line) - 1).getStartOffset();
  }

  /**
   * 1-based line that holds the offset.
   */
  public int getLineAtOffset(int offset) {
    return NbDocument.findLineNumber((StyledDocument) this.getDocument(), offset) + 1;
  }

  public void selectLines(int start, int end) {
    if(end < start) {
      end = start;
    }

    end = this.clampLine(end);
    start = this.clampLine(start);
    NbEditorDocument doc = (NbEditorDocument) this.getDocument();
    Element elem = doc.getDefaultRootElement();
    int startIdx = elem.getElement(start - 1).getStartOffset();
    // The selection runs to the end offset of the last line, so it includes that line's line
    // break.
    int endIdx = elem.getElement(end - 1).getEndOffset();
    this.select(startIdx, endIdx);
  }

  public String getLinesText(int start, int end) {
    if(end < start) {
      int tmp = start;
      start = end;
      end = tmp;
    }

    end = this.clampLine(end);
    start = this.clampLine(start);
    NbEditorDocument doc = (NbEditorDocument) this.getDocument();
    Element elem = doc.getDefaultRootElement();

    try {
      int startIdx = elem.getElement(start - 1).getStartOffset();
      int endIdx = elem.getElement(end - 1).getEndOffset();
      int len = endIdx - startIdx;
      String text = doc.getText(startIdx, len);
      return text;
    } catch (Exception e) {
      // A failed text read is logged at debug level and yields null.
      LOG.debug(e);
      return null;
    }
  }

  public int clampLine(int line) {
    NbEditorDocument doc = (NbEditorDocument) this.getDocument();
    Element elem = doc.getDefaultRootElement();
    // In a 10-line document, 0 or -2 becomes 1 and 15 becomes 10.
    if(line <= 0) {
      line = 1;
    } else if(line > elem.getElementCount()) {
      line = elem.getElementCount();
    }

    return line;
  }

  public void updateBreakpoint(int line, boolean enabled, boolean isBreakpoint) {
    NbEditorDocument doc = (NbEditorDocument) this.getDocument();
    // findLineOffset takes a 0-based line index.
    int lineOffset = NbDocument.findLineOffset(doc, line - 1);
    if(isBreakpoint) {
      // Marks in both breakpoint layers are cleared first so the line carries only the one style
      // chosen by the enabled flag.
      MarkChain brkChain = DrawLayerFactory.findLayer(doc, "adsBreakpointStyle:100002").getMarkChain();
      brkChain.removeMark(lineOffset);
      MarkChain disabledChain = DrawLayerFactory.findLayer(doc, "adsBreakpointDisabledStyle:100003").getMarkChain();
      disabledChain.removeMark(lineOffset);
      String style = enabled ? "adsBreakpointStyle:100002" : "adsBreakpointDisabledStyle:100003";
      doc.setLogicalStyle(lineOffset, doc.getStyle(style));
    } else {
      MarkChain brkChain = DrawLayerFactory.findLayer(doc, "adsBreakpointStyle:100002").getMarkChain();
      brkChain.removeMark(lineOffset);
      MarkChain disabledChain = DrawLayerFactory.findLayer(doc, "adsBreakpointDisabledStyle:100003").getMarkChain();
      disabledChain.removeMark(lineOffset);
      // With no style applied, a repaint from the line's offset removes the old breakpoint colour
      // from view.
      doc.repaintBlock(lineOffset, 0);
    }

  }
}
