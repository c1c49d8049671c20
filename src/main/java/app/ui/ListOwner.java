/*
 * Builds a single-tab form showing a name, an owner chosen from the server's users and a principal
 * chosen from the database's principals. The constructor builds the components and passes all
 * three fields to ConnectionToolPanel.disableComponents. load then fills both combos from the
 * connection and selects the values of the given UserObject. loadData adds items without clearing,
 * so each further load call adds the names again.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ListOwner extends LoadablePanel {

	/**
	 * One title means exactly one tab panel and one icon; the tab getters index these arrays with
	 * the same i.
	 */
	private static final String[] titles = { FormCaptions.tabGeneralTitle };

	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	private JTextField nameField = null;
	private StrictComboBox ownerCombo = null;
	private StrictComboBox nameCombo = null;

	protected String objectName = null;
	protected int state;
	UserObject info = null;

	WorkspaceFrame context = null;

	ConnectionProfile profile = null;
	Connection _conn = null;
	String _database = null;

	/**
	 * Stores the object, appends the user and principal names to the combos, then shows its
	 * values.
	 */
	@Override
	public void load(UserObject info) {
		this.info = info;
		// info must not be null here, since its name is read at once.
		objectName = this.info.name;
		loadData();
		fillFields(info);
	}

	public ListOwner(WorkspaceFrame fw, ConnectionProfile prof, Connection conn) {
		context = fw;
		profile = prof;
		setDatabase(profile.getDatabase());

		_conn = conn;

		state = 0;

		// initComponents must run before setupFocusOrder, which uses the fields buildForm creates.
		initComponents();

		setupFocusOrder();
	}

	@Override
	public void setDatabase(String db) {
		_database = db;
	}

	private void loadData() {
		ArrayList users = UserListLoader.listUsers(profile, _conn);
		for (int i = 0; i < users.size(); i++) {
			ServerUser user = (ServerUser) users.get(i);
			String userName = user._name;
			ownerCombo.addItem(userName);
		}

		// Principals come from the profile's database rather than _database, so setDatabase does
		// not change this list.
		ArrayList groups = PrincipalQuery.listPrincipals(profile, _conn, profile.getDatabase(), "");
		for (int i = 0; i < groups.size(); i++) {
			RoleItem group = (RoleItem) groups.get(i);
			String groupName = group.name;
			nameCombo.addItem(groupName);
		}
	}

	public void initComponents() {
		// The arrays are sized before buildForm because it lays out tabPanels[0]; calling
		// buildForm first would fail on the null array.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		tabPanels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		buildForm();

		PaddedTabbedPane ptp = new PaddedTabbedPane();
		ptp.addTab(titles[0], tabIcons[0], tabPanels[0]);

		this.setLayout(new BorderLayout());
		this.add(ptp, BorderLayout.CENTER);
	}

	public void buildForm() {
		nameField = new JTextField();
		ownerCombo = new StrictComboBox();
		nameCombo = new StrictComboBox();

		// Labels and fields are paired by index, so the third field, nameCombo, appears under the
		// comment caption.
		JLabel[] labels = new JLabel[3];
		JComponent[] fields = new JComponent[3];

		labels[0] = new JLabel(FormCaptions.nameLabel);
		labels[1] = new JLabel(FormCaptions.ownerLabel);
		labels[2] = new JLabel(FormCaptions.commentLabel);
		
		fields[0] = nameField;
		fields[1] = ownerCombo;
		fields[2] = nameCombo;

		FormPanel dataForm = new FormPanel(labels, fields, null, null);

		dataForm.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
				FormCaptions.borderTitle), new EmptyBorder(10, 10, 10, 10)));

		JButton createButton = new AutoSizeButton(FormCaptions.firstButtonText);
		createButton.addActionListener(new ListOwnerShowObjectBrowserListener(this));

		// This button gets a listener but is not placed on any panel.
		JButton previewButton = new AutoSizeButton(FormCaptions.secondButtonText);
		previewButton.addActionListener(new ListOwnerOpenLegendListener(this));

		JPanel buttonPanel = new JPanel(new BorderLayout());
		// buttonPanelLeft is right-aligned and placed EAST, so the create button sits at the
		// bottom right; buttonPanelRight stays empty.
		JPanel buttonPanelLeft = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel buttonPanelRight = new JPanel(new FlowLayout(FlowLayout.LEFT));

		buttonPanelLeft.add(createButton);
		buttonPanel.add(buttonPanelRight, BorderLayout.WEST);
		buttonPanel.add(buttonPanelLeft, BorderLayout.EAST);

		tabPanels[0].setLayout(new BorderLayout());
		tabPanels[0].add(dataForm, BorderLayout.NORTH);
		// The empty centre panel takes the extra height, keeping the form at the top and the
		// buttons at the bottom.
		tabPanels[0].add(new JPanel(), BorderLayout.CENTER);
		tabPanels[0].add(buttonPanel, BorderLayout.SOUTH);
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
	}

	private void setupFocusOrder() {
		JComponent[] comps = 
			new JComponent[] { 
				nameField, 
				ownerCombo, 
				nameCombo };

		ConnectionToolPanel.disableComponents(comps);
	}

	private void fillFields(UserObject udo) {
		if (udo == null) {
			return;
		}

		nameField.setText(udo.name);
		// The owner combo is matched against description and the principal combo against comment,
		// so those fields carry the selections.
		ownerCombo.selectText(udo.description);
		nameCombo.selectText(udo.comment);

	}

	public int getTabCount() {
		return titles.length;
	}

	public String getTabTitle(int i) {
		return titles[i];
	}

	public JPanel getTabPanel(int i) {
		return tabPanels[i];
	}

	public Icon getTabIcon(int i) {
		return tabIcons[i];
	}
}
