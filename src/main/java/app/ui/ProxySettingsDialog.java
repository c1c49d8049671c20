/*
 * Dialog that shows the proxy values from the option settings, lets the user edit them or detect
 * them from the system, and writes them to the product settings on OK. Controls are built first,
 * then load fills them and sets the fields enabled to match the check box. enableCheckBox and the
 * final methods are package visible for the check box listener and the button actions, which all
 * receive this dialog. OK trims and stores every field, saves the settings file and closes; Cancel
 * closes without writing.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Edits the proxy through which the license dialog reaches the activation server. The values are
 * kept in the product settings under the proxy. keys; the password is kept encrypted.
 */
public class ProxySettingsDialog extends BaseDialog2 {

	public ProxySettingsDialog(Dialog owner) {
		super(owner, Messages.get("ProxySettingsDialog.DialogTitle", "Proxy Settings"), 420, 300, true);
		// The check box listener is registered before load, so the setSelected call in load
		// already reaches it.
		initComponents();
		load();
	}

	private void initComponents() {
		enableCheckBox.addItemListener(new CheckBoxStateListener(this));

		// Two parallel columns: the label at row i stands beside the field at row i, so a new
		// field needs an entry in both.
		JComponent[][] columns = {
			{new JLabel(Messages.get("ProxySettingsDialog.Label-Host", "Host:")),
			 new JLabel(Messages.get("ProxySettingsDialog.Label-Port", "Port:")),
			 new JLabel(Messages.get("ProxySettingsDialog.Label-Realm", "Realm:")),
			 new JLabel(Messages.get("ProxySettingsDialog.Label-Username", "Username:")),
			 new JLabel(Messages.get("ProxySettingsDialog.Label-Password", "Password:")),
			 new JLabel(Messages.get("ProxySettingsDialog.Label-Agent", "User agent:"))},
			{hostField, portField, realmField, usernameField, passwordField, agentField}
		};
		// One width per column: 100 for the labels, 260 for the fields.
		Dimension[] sizes = {new Dimension(100, 20), new Dimension(260, 20)};
		SizedGridPanel fieldsPanel = new SizedGridPanel(columns, sizes);

		JButton detectButton = new JButton(new DetectAction(this, Messages.get("ProxySettingsDialog.Btn-Detect", "&Detect")));
		JButton okButton = new JButton(new ProxySettingsDialogOkAction(this, ButtonStrings.OK));
		JButton cancelButton = new JButton(new ProxySettingsDialogCancelAction(this, ButtonStrings.CANCEL));

		JPanel buttonBar = new JPanel(new BorderLayout());
		buttonBar.add(new ButtonPanel(detectButton), BorderLayout.WEST);
		buttonBar.add(new ButtonPanel(okButton, cancelButton), BorderLayout.EAST);
		buttonBar.setBorder(new EmptyBorder(10, 0, 0, 0));

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(enableCheckBox, BorderLayout.NORTH);
		mainPanel.add(fieldsPanel, BorderLayout.CENTER);
		mainPanel.add(buttonBar, BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	private void load() {
		enableCheckBox.setSelected(OptionSettings.getPropertyBool(OptionSettings.PROXY_USE, false));
		hostField.setText(OptionSettings.getProperty(OptionSettings.PROXY_HOST, ""));
		portField.setText(OptionSettings.getProperty(OptionSettings.PROXY_PORT, ""));
		realmField.setText(OptionSettings.getProperty(OptionSettings.PROXY_REALM, ""));
		usernameField.setText(OptionSettings.getProperty(OptionSettings.PROXY_USERNAME, ""));
		String password = OptionSettings.getProperty(OptionSettings.PROXY_PASSWORD, "");
		// The stored password is encrypted; an empty value stays empty and is never passed to
		// decryptPassword.
		passwordField.setText(password.length() > 0 ? PasswordEncryptor.decryptPassword(password) : "");
		agentField.setText(OptionSettings.getProperty(OptionSettings.PROXY_AGENT, ""));
		// Needed because setSelected(false) on an unchecked box fires no item event, so nothing
		// else would disable the fields.
		setFieldsEnabled(enableCheckBox.isSelected());
	}

	final void setFieldsEnabled(boolean enabled) {
		hostField.setEnabled(enabled);
		portField.setEnabled(enabled);
		realmField.setEnabled(enabled);
		usernameField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		agentField.setEnabled(enabled);
	}

	/**
	 * Fills host and port from the system's proxy for the web, when it names one, and turns the
	 * proxy on.
	 */
	final void detect() {
		// This is a JVM-wide system property and stays set after the dialog closes.
		System.setProperty("java.net.useSystemProxies", "true");
		try {
			String site = ProductInfo.WEBSITE.startsWith("http") ? ProductInfo.WEBSITE : "http://" + ProductInfo.WEBSITE;
			List<Proxy> proxies = ProxySelector.getDefault().select(new URI(site));
			for (Proxy proxy : proxies) {
				// DIRECT and other entries are passed over. The first HTTP proxy with a socket
				// address fills the fields and returns, so no message is shown.
				if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
					InetSocketAddress address = (InetSocketAddress) proxy.address();
					enableCheckBox.setSelected(true);
					hostField.setText(address.getHostString());
					portField.setText(String.valueOf(address.getPort()));
					return;
				}
			}
		} catch (Exception e) {
			// no usable system proxy: the fields stay as they are
		}
		// Reached both when the lookup throws and when the list holds no HTTP proxy.
		DialogUtils.showMessageWithTitle(this, Messages.get("ProxySettingsDialog.Msg-NoProxy", "No proxy server was detected."),
				getTitle(), javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}

	final void onOk() {
		Properties props = ProductSettings.getProperties();
		props.setProperty(OptionSettings.PROXY_USE, String.valueOf(enableCheckBox.isSelected()));
		props.setProperty(OptionSettings.PROXY_HOST, hostField.getText().trim());
		// The port is stored as typed text; nothing checks that it is a number.
		props.setProperty(OptionSettings.PROXY_PORT, portField.getText().trim());
		props.setProperty(OptionSettings.PROXY_REALM, realmField.getText().trim());
		props.setProperty(OptionSettings.PROXY_USERNAME, usernameField.getText().trim());
		String password = new String(passwordField.getPassword());
		// An empty password is stored as "", which matches how load skips decryption.
		props.setProperty(OptionSettings.PROXY_PASSWORD, password.length() > 0 ? PasswordEncryptor.encryptPassword(password) : "");
		props.setProperty(OptionSettings.PROXY_AGENT, agentField.getText().trim());
		// Writes pfile.properties with all settings, not only the proxy keys.
		ProductSettings.saveSettings();
		dispose();
	}

	final void onCancel() {
		// The edited fields are discarded and the settings are left untouched.
		dispose();
	}

	final JCheckBox enableCheckBox = new JCheckBox(Messages.get("ProxySettingsDialog.CheckBox-UseProxy", "Use a proxy server"));
	private final JTextField hostField = new JTextField();
	private final JTextField portField = new JTextField();
	private final JTextField realmField = new JTextField();
	private final JTextField usernameField = new JTextField();
	private final JPasswordField passwordField = new JPasswordField();
	private final JTextField agentField = new JTextField();
}
