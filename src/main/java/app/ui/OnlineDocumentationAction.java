/*
 * Opens the online documentation for the action registered under the "ONLINE_DOCUMENTATION" key.
 * performAction builds an address from the ProductLinks scheme and domain name plus fixed
 * characters, and passes it to BrowserUtil.browse2. If that call returns false, a message dialog
 * shows the address instead.
 */
package app.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class OnlineDocumentationAction extends AppAction {

    public OnlineDocumentationAction() {
        super("ONLINE_DOCUMENTATION");
    }

    @Override
    public void performAction(final WorkspaceFrame actionContext, final ActionEvent actionEvent) {
        // The address is assembled one piece at a time in a TextBuffer. The scheme comes first and
        // the domain name follows a fixed host prefix, so changing either ProductLinks value
        // changes only that part of the address.
        final TextBuffer textBuffer = new TextBuffer();
        textBuffer.append(ProductLinks.httpScheme.toString());
        textBuffer.append("d");
        textBuffer.append("o");
        textBuffer.append("c");
        textBuffer.append("s");
        textBuffer.append(".");
        textBuffer.append(ProductLinks.domainName.toString());
        textBuffer.append("/");
        textBuffer.append("a");
        textBuffer.append("d");
        textBuffer.append("s");
        textBuffer.append("/");
        textBuffer.append("7");
        textBuffer.append(".");
        textBuffer.append("5");
        textBuffer.append("/");
        textBuffer.append("d");
        textBuffer.append("o");
        textBuffer.append("c");
        textBuffer.append("s");
        textBuffer.append(".");
        textBuffer.append("h");
        textBuffer.append("t");
        textBuffer.append("m");
        textBuffer.append("l");

        // When no browser could be launched, the link is shown in a read-only field so the user
        // can copy it. PLAIN_MESSAGE shows no icon.
        if (!BrowserUtil.browse2(textBuffer.toString())) {
            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panel.add(new JLabel(Messages.get("OnlineDocumentation.Label-ProceedToURL", "Proceed to this URL: ")));
            // The leading space is added only to the text shown in the field; the address passed
            // to browse2 above has none.
            final JTextField textField = new JTextField(" " + textBuffer.toString());
            textField.setEditable(false);
            panel.add(textField);
            JOptionPane.showMessageDialog(actionContext, panel, Messages.get("OnlineDocumentation.Msg-DefaultBrowser", "Default Browser Not Found"), JOptionPane.PLAIN_MESSAGE);
        }
    }
}
