/*
 * Shows styled HTML in a read-only, transparent JEditorPane. Before markup is loaded, setText
 * pushes the pane's current font into the StyledHtmlEditorKit. Links go to a HyperlinkHandler.
 * Static helpers build anchor tags for URLs and mail addresses.
 */
package app.ui;

import java.awt.FlowLayout;
import java.awt.Window;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.EditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * A JEditorPane specialized for displaying styled HTML.
 */
public class HtmlPane extends JEditorPane {

  /**
   * Constructs a <code>HtmlPane</code> object which is not editable.
   */
  public HtmlPane() {
    // super is called directly because this class's own setEditorKit and setEditable ignore all
    // calls. As a result, the kit and the read-only state are fixed once construction ends.
    super.setEditorKit(new StyledHtmlEditorKit());
    super.setEditable(false);
    setOpaque(false);
    addHyperlinkListener(new HyperlinkHandler(this));
  }

  @Override
  public void setText(String html) {
    ((StyledHtmlEditorKit) getEditorKit()).applyFont(getFont());
    super.setText(html);
  }

  @Override
  public void setEditorKit(EditorKit editorKit) {
  }

  @Override
  public void setEditable(boolean editable) {
  }

  /**
   * Opens the URL in the default browser; if that fails, shows the URL in a dialog.
   */
  protected void showBrowserNotFound(URL url) {
    // The dialog appears only when openUrl reports a failure. The URL is shown in a read-only text
    // field, so it can be selected.
    if (!BrowserUtil.openUrl(url)) {
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      panel.add(new JLabel(Messages.get("LicenseManualActivationDialog.Label-ProceedToURL", "Proceed to this URL: ")));
      JTextField notFoundHelp = new JTextField(" " + url);
      notFoundHelp.setEditable(false);
      panel.add(notFoundHelp);
      JOptionPane.showMessageDialog(GuiUtils.findAncestorOfClass(Window.class,
        this),
        panel,
        Messages.get("BrowserShell.Label-DefaultBrowserNotFound", "Default Browser Not Found"),
        JOptionPane.WARNING_MESSAGE);

    }
  }

  /**
   * Creates the style sheet used for this "browser".
   */
  protected StyleSheet createStyleSheet() {
    StyleSheet ss = new StyleSheet();
    return ss;
  }

  public static String hyperlink(String url) {
    // The URL serves as both the target and the visible text; for example, x gives <a
    // href='x'>x</a>.
    return "<a href='" + url + "'>" + url + "</a>";
  }

  public static String labeledHyperlink(String url, String linkLabel) {
    return "<a href='" + url + "'>" + linkLabel + "</a>";
  }

  public static String mailtoLink(String email) {
    // The mailto: prefix appears only in the href, and the visible text is the bare address.
    return "<a href='mailto:" + email + "'>" + email + "</a>";

  }

}
