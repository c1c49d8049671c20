/*
 * Builds a two-tab form, general and security, that shows a server profile's connection settings
 * with every field disabled. The constructor runs initComponents, which first builds the tabs,
 * then disables the fields and section check boxes, then fills the combo boxes with fixed choices.
 * Afterwards bind copies a profile's option strings into the fields by selecting the matching
 * combo text. This order is needed because nameField and the four CheckedPanel sections do not
 * exist until buildTabs runs. Each checked section on the security tab registers a listener built
 * with this panel.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ConnectionPropertiesPanel extends ContentPanel2 {

  private ServerProfile settings = null;
  private WorkspaceFrame profile = null;
  private ConnectionProfile session = null;
  private Connection _conn = null;
  /**
   * Its length, two, sets the size of tabPanels and tabIcons in buildTabs, and index 0 and 1 are
   * then filled by the general and security builders.
   */
  private static final String[] titles = {Labels.GENERAL_TAB, Labels.SECURITY_TAB};
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  private JTextField nameField;
  /**
   * The combo boxes are created when the field is initialised, so they exist before buildTabs. The
   * text field and the checked sections are only created inside the tab builders.
   */
  private StrictComboBox poolSizeCombo = new StrictComboBox();
  private StrictComboBox idleCombo = new StrictComboBox();
  private StrictComboBox queryTimeoutCombo = new StrictComboBox();
  private StrictComboBox loginTimeoutCombo = new StrictComboBox();
  private StrictComboBox fetchSizeCombo = new StrictComboBox();
  private StrictComboBox cacheSizeCombo = new StrictComboBox();
  private StrictComboBox rowLimitCombo = new StrictComboBox();
  private StrictComboBox bufferCombo = new StrictComboBox();
  private StrictComboBox maxRowsCombo = new StrictComboBox();
  private CheckedPanel authSection;
  private CheckedPanel logSection;
  private CheckedPanel sslSection;
  private CheckedPanel timeoutSection;
  private JCheckBox encryptCheck;
  StrictComboBox securityTimeoutCombo = new StrictComboBox();
  StrictComboBox keepAliveCombo = new StrictComboBox();
  private JCheckBox compressCheck;
  StrictComboBox checkCombo = new StrictComboBox();
  StrictComboBox retryCombo = new StrictComboBox();
  private JCheckBox sslCheck;
  StrictComboBox cipherCombo = new StrictComboBox();
  private JCheckBox trustCheck;
  StrictComboBox pingCombo = new StrictComboBox();
  StrictComboBox cancelCombo = new StrictComboBox();
  private boolean isNew = false;


  public ConnectionPropertiesPanel(WorkspaceFrame profile, ConnectionProfile session, Connection _conn, boolean isNew) {
    this.profile = profile;
    this.session = session;
    this._conn = _conn;
    this.isNew = isNew;
    initComponents();
  }

  private void initComponents() {
    // Must come before applyDefaults, which reads nameField and calls methods on the four
    // sections; if it ran earlier it would get nulls and throw.
    buildTabs();
    applyDefaults();
    // Filling the items after disabling is fine, because the disabled state does not depend on the
    // list contents.
    fillComboItems();

    final PaddedTabbedPane tabbed = new PaddedTabbedPane();
    // The tab icons are loaded again with the same keys the builders store in tabIcons, rather
    // than being read from that array.
    tabbed.addTab(Labels.GENERAL_TAB, EditorResources.getIcon("TAB_GENERAL"), tabPanels[0]);
    tabbed.addTab(Labels.SECURITY_TAB, EditorResources.getIcon("TAB_SECURITY"), tabPanels[1]);
    setLayout(new BorderLayout());
    add(tabbed, BorderLayout.CENTER);

  }

  private void applyDefaults() {
    // Every field of both tabs goes into a single array and is disabled in one call, so a field
    // added to a tab must also be listed here to stay read-only.
    ConnectionToolPanel.disableComponents(new JComponent[]
      {
        nameField, poolSizeCombo, idleCombo, queryTimeoutCombo, loginTimeoutCombo, fetchSizeCombo, cacheSizeCombo, rowLimitCombo, bufferCombo, maxRowsCombo,
        encryptCheck, securityTimeoutCombo, keepAliveCombo, compressCheck, checkCombo, retryCombo, sslCheck, cipherCombo, trustCheck, pingCombo, cancelCombo
      });
    // The section check boxes belong to the CheckedPanel sections and are not in the array above,
    // so each one is switched off on its own.
    authSection.setCheckBoxEnabled(false);
    logSection.setCheckBoxEnabled(false);
    sslSection.setCheckBoxEnabled(false);
    timeoutSection.setCheckBoxEnabled(false);
  }

  public void buildTabs() {
    // Both arrays are sized from titles, so a third tab needs a new title as well as a new builder
    // that fills index 2.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    buildGeneralTab();
    buildSecurityTab();
  }

  private void buildGeneralTab() {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    nameField = new JTextField();

    final JComponent[] nameLabels = {new JLabel(Labels.NAME)};
    final JComponent[] nameComps = {nameField};
    // The single name row uses a 120 by 20 label size, the same as the first width in the grids
    // below.
    final FormPanel namePanel = new FormPanel(nameLabels, nameComps, new Dimension(120, 20), null);
    namePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraProfilePanel.borderProfile", " Profile ")), new EmptyBorder(10, 10, 10, 10)));

    // The same non-strict setting goes on every combo box of both tabs here, including the
    // security tab combos that are only laid out later in buildSecurityTab.
    poolSizeCombo.setStrict(false);
    idleCombo.setStrict(false);
    queryTimeoutCombo.setStrict(false);
    loginTimeoutCombo.setStrict(false);
    fetchSizeCombo.setStrict(false);
    cacheSizeCombo.setStrict(false);
    rowLimitCombo.setStrict(false);
    bufferCombo.setStrict(false);
    maxRowsCombo.setStrict(false);

    securityTimeoutCombo.setStrict(false);
    keepAliveCombo.setStrict(false);
    checkCombo.setStrict(false);
    retryCombo.setStrict(false);
    cipherCombo.setStrict(false);
    pingCombo.setStrict(false);
    cancelCombo.setStrict(false);

    // The four inner arrays match the four widths below: label (120), combo (110), a null spacer
    // (5) and a unit label (80). Each array needs one entry per row, which is four here.
    final JComponent[][] connLabels =
      {
        {new JLabel(Labels.POOL_SIZE),
          new JLabel(Labels.IDLE),
          new JLabel(Labels.QUERY_TIMEOUT),
          new JLabel(Labels.LOGIN_TIMEOUT)
        },
        {poolSizeCombo,
          idleCombo,
          queryTimeoutCombo,
          loginTimeoutCombo
        },
        {null, null, null, null},
        {
          new JLabel(Labels.POOL_UNIT),
          new JLabel(Labels.POOL_UNIT),
          new JLabel(Labels.TIMEOUT_UNIT),
          new JLabel(Labels.TIMEOUT_UNIT)
        }
      };
    final Dimension[] connWidths =
      {new Dimension(120, 20), new Dimension(110, 20), new Dimension(5, 20), new Dimension(80, 20)};
    final SizedGridPanel connPanel = new SizedGridPanel(connLabels, connWidths);
    connPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Labels.CONNECTION_SECTION), new EmptyBorder(10, 10, 10, 10)));


    // The data section has five rows but keeps the same four widths. Cache size and row limit both
    // show the CACHE_UNIT label.
    final JComponent[][] dataLabels =
      {
        {new JLabel(Labels.FETCH_SIZE),
          new JLabel(Labels.CACHE_SIZE),
          new JLabel(Labels.ROW_LIMIT),
          new JLabel(Labels.BUFFER),
          new JLabel(Labels.MAX_ROWS)
        },
        {fetchSizeCombo,
          cacheSizeCombo,
          rowLimitCombo,
          bufferCombo,
          maxRowsCombo
        },
        {null, null, null, null, null},
        {
          new JLabel(Labels.FETCH_UNIT),
          new JLabel(Labels.CACHE_UNIT),
          new JLabel(Labels.CACHE_UNIT),
          new JLabel(Labels.BUFFER_UNIT),
          new JLabel(Labels.MAX_ROWS_UNIT)
        }
      };
    final Dimension[] dataWidths =
      {new Dimension(120, 20), new Dimension(110, 20), new Dimension(5, 20), new Dimension(80, 20)};
    final SizedGridPanel dataPanel = new SizedGridPanel(dataLabels, dataWidths);
    dataPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Labels.DATA_SECTION), new EmptyBorder(10, 10, 10, 10)));

    // Stacks the profile name, connection and data groups into the content of the general tab.
    final JComponent[] comps = {namePanel, connPanel, dataPanel};
    final ComponentGroup panel = new ComponentGroup(comps);

    tabPanels[0].add(panel, BorderLayout.CENTER);
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  private void buildSecurityTab() {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

    // Same label, combo, spacer and unit layout as the general tab, with two rows. The unit column
    // is 120 wide here instead of 80.
    final JComponent[][] authLabels =
      {
        {new JLabel(Labels.SECURITY_TIMEOUT),
          new JLabel(Labels.KEEP_ALIVE),
        },
        {securityTimeoutCombo,
          keepAliveCombo
        },
        {null, null},
        {
          new JLabel(Labels.DURATION_UNIT),
          new JLabel(Labels.KEEP_ALIVE_UNIT)
        }
      };
    final Dimension[] authWidths =
      {new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(120, 20)};
    final SizedGridPanel authPanel = new SizedGridPanel(authLabels, authWidths);
    authSection = new CheckedPanel(Labels.AUTH_SECTION);
    authSection.setContentLayout(new BorderLayout());
    authSection.addComponent(authPanel);
    // Each section gets its own listener class built with this panel, so the four check boxes can
    // react in different ways.
    authSection.addCheckListener(new UnlimitedChoiceListener(this));


    final JComponent[][] logLabels =
      {
        {new JLabel(Labels.CHECK),
          new JLabel(Labels.RETRY),
        },
        {checkCombo,
          retryCombo
        },
        {null, null},
        {
          new JLabel(Labels.CHECK_UNIT),
          new JLabel(Labels.DURATION_UNIT)
        }
      };
    final Dimension[] logWidths =
      {new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(120, 20)};
    final SizedGridPanel logPanel = new SizedGridPanel(logLabels, logWidths);
    logSection = new CheckedPanel(Labels.LOG_SECTION);
    logSection.setContentLayout(new BorderLayout());
    logSection.addComponent(logPanel);
    logSection.addCheckListener(new UnlimitedToggleListener(this));

    // The SSL grid has only a label and a combo column, with no spacer or unit, so it takes just
    // two widths (120 and 200).
    final JComponent[][] sslLabels =
      {
        {new JLabel(Labels.CIPHER)
        },
        {cipherCombo
        }
      };
    final Dimension[] sslWidths =
      {new Dimension(120, 20), new Dimension(200, 20)};
    final SizedGridPanel sslPanel = new SizedGridPanel(sslLabels, sslWidths);
    sslSection = new CheckedPanel(Labels.SSL_SECTION);
    sslSection.setContentLayout(new BorderLayout());
    sslSection.addComponent(sslPanel);
    sslSection.addCheckListener(new NullChoiceListener(this));

    final JComponent[][] tLabels =
      {
        {new JLabel(Labels.PING),
          new JLabel(Labels.CANCEL),
        },
        {pingCombo,
          cancelCombo
        },
        {null, null},
        {
          new JLabel(Labels.PING_UNIT),
          new JLabel(Labels.DURATION_UNIT)
        }
      };
    // The last width, 140, gives the ping and cancel unit labels more room than the other security
    // sections.
    final Dimension[] tWidths =
      {new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(140, 20)};
    final SizedGridPanel timeoutPanel = new SizedGridPanel(tLabels, tWidths);
    timeoutSection = new CheckedPanel(Labels.TIMEOUT_SECTION);
    timeoutSection.setContentLayout(new BorderLayout());
    timeoutSection.addComponent(timeoutPanel);
    timeoutSection.addCheckListener(new UnlimitedItemListener(this));

    // The four checked sections are stacked into the security tab in this order: auth, log, SSL,
    // timeout.
    final JComponent[] comps2 = {authSection, logSection, sslSection, timeoutSection};
    final ComponentGroup panel = new ComponentGroup(comps2);
    tabPanels[1].add(panel, BorderLayout.CENTER);
    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));

  }

  /**
   * Each list starts with "DEFAULT". Every list except the cipher list then offers "UNLIMITED" and
   * three numbers.
   */
  private void fillComboItems() {
    String[] poolSizes = {"DEFAULT", "UNLIMITED", "1000", "6000", "36000"};
    String[] idleSessions = {"DEFAULT", "UNLIMITED", "1000", "6000", "36000"};
    String[] queryTimeouts = {"DEFAULT", "UNLIMITED", "30", "60", "120"};
    String[] loginTimeouts = {"DEFAULT", "UNLIMITED", "1", "15", "60"};
    String[] fetchSizes = {"DEFAULT", "UNLIMITED", "1", "2", "10"};
    String[] cacheSizes = {"DEFAULT", "UNLIMITED", "1000", "5000", "10000"};
    String[] rowLimits = {"DEFAULT", "UNLIMITED", "1000", "5000", "10000"};
    String[] bufferSizes = {"DEFAULT", "UNLIMITED", "4", "16", "256"};
    String[] maxRows = {"DEFAULT", "UNLIMITED", "1000000", "5000000", "10000000"};

    String[] securityTimeouts = {"DEFAULT", "UNLIMITED", "30", "60", "120"};
    String[] keepAlives = {"DEFAULT", "UNLIMITED", "30", "60", "120"};
    String[] loginChecks = {"DEFAULT", "UNLIMITED", "1", "2", "10"};
    String[] streamRetries = {"DEFAULT", "UNLIMITED", "30", "60", "120"};
    // The cipher list offers only "DEFAULT" and "NULL", and it has no "UNLIMITED" entry.
    String[] ciphers = {"DEFAULT", "NULL"};
    String[] pingTimeouts = {"DEFAULT", "UNLIMITED", "3", "6", "10"};
    String[] cancelTimeouts = {"DEFAULT", "UNLIMITED", "5", "10", "20"};
    poolSizeCombo.addItemArray(poolSizes);
    idleCombo.addItemArray(idleSessions);
    queryTimeoutCombo.addItemArray(queryTimeouts);
    loginTimeoutCombo.addItemArray(loginTimeouts);
    fetchSizeCombo.addItemArray(fetchSizes);
    cacheSizeCombo.addItemArray(cacheSizes);
    rowLimitCombo.addItemArray(rowLimits);
    bufferCombo.addItemArray(bufferSizes);
    maxRowsCombo.addItemArray(maxRows);

    securityTimeoutCombo.addItemArray(securityTimeouts);
    keepAliveCombo.addItemArray(keepAlives);
    checkCombo.addItemArray(loginChecks);
    retryCombo.addItemArray(streamRetries);
    cipherCombo.addItemArray(ciphers);
    pingCombo.addItemArray(pingTimeouts);
    cancelCombo.addItemArray(cancelTimeouts);
  }

  @Override
  public void bind(ServerProfile cf) {
    if (cf == null) return;
    // The name is the only value written straight into a text field; every other value is chosen
    // by matching combo text.
    nameField.setText(cf.name);
    poolSizeCombo.selectText(cf.defaultOption03);
    idleCombo.selectText(cf.defaultOption04);
    queryTimeoutCombo.selectText(cf.defaultOption08);
    loginTimeoutCombo.selectText(cf.defaultOption07);
    fetchSizeCombo.selectText(cf.defaultOption02);
    cacheSizeCombo.selectText(cf.defaultOption05);
    rowLimitCombo.selectText(cf.defaultOption06);
    bufferCombo.selectText(cf.defaultOption09);
    maxRowsCombo.selectText(cf.defaultOption01);

    securityTimeoutCombo.selectText(cf.defaultOption11);
    keepAliveCombo.selectText(cf.defaultOption16);
    checkCombo.selectText(cf.defaultOption13);
    retryCombo.selectText(cf.defaultOption12);
    // The cipher combo has no "UNLIMITED" entry, so a null or "UNLIMITED" value is shown as "NULL"
    // instead. For example, defaultOption14 = "UNLIMITED" selects "NULL", while "DEFAULT" is
    // selected as given.
    if (cf.defaultOption14 == null || cf.defaultOption14.equals("UNLIMITED")) {
      cipherCombo.selectText("NULL");
    } else {
      cipherCombo.selectText(cf.defaultOption14);
    }
    pingCombo.selectText(cf.defaultOption10);
    cancelCombo.selectText(cf.defaultOption15);

  }
}
