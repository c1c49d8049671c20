/*
 * Builds a yellow, black-bordered panel holding an HTML pane with a localized crash warning
 * followed by a read-more link to the URL constant.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

//-----------------------------------------------------------------------------
public class OciDriverWarningPanel extends JPanel {
//-----------------------------------------------------------------------------
  public static final String URL = "http://docs.vendor.example/manual/7.0/D235E904-C5B6-0ED2-F8ED-8FA8739A9B3B.html";
  
  //--------------------------------------------------------------------
  public OciDriverWarningPanel() {
  //--------------------------------------------------------------------
    super(new BorderLayout());
    
    String warningText = Messages.get("OciDriverWarning.text", "<b>WARNING</b><br>Incompatible Oracle OCI driver may crash the application.<br>");
    // The link is appended after the warning text, whose default ends in a line break, so the link
    // starts on its own line.
    String moreLink = BrowserUtil.labeledHtmlLink(URL, Messages.get("OciDriverWarning.text.more", "Read more..."));
    this.add(BrowserUtil.createHtmlPane(warningText + moreLink), BorderLayout.CENTER);
    
    this.setBackground(new Color(0xFFFF80));
    // The empty border adds 5 pixels of padding on every side inside the black line.
    this.setBorder(new CompoundBorder(new LineBorder(Color.black), new EmptyBorder(5, 5, 5, 5)));
  }
}
