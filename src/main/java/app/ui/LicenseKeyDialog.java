/*
 * Builds the license dialog, which holds three cards: commercial activation, an evaluation request
 * and deactivation. The card shown and the button states depend on the radio buttons and on the
 * stored license state. The constructor runs initComponents, populateFields and setupInitialState
 * in that order, because each later step works on the components and field values made by the
 * earlier ones. doActivate, doDeactivate and doEvaluate each store a request in licenseRequest.
 * Each then either starts a background thread after setBusy, or opens a task object with the
 * signed request as hex. The matching on...Result method takes either a server response or an
 * exception. It shows an error or website dialog, or saves the outcome. The public flags
 * activated, dismissed and busy record what happened, and busy makes handleClose ignore close
 * requests.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * User interface for validating license keys and activation.
 */
public class LicenseKeyDialog extends BaseDialog2 {
    public static final boolean DEBUG = false;

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000. The L suffix makes every product that
     * uses it long arithmetic.
     */
    public static final long ONE_HOUR = 60 * 60 * 1000L;
    /**
     * 15 × 24 × 3,600,000 = 1,296,000,000 ms. 15 × 24 is computed as an int and then widened when
     * it is multiplied by the long ONE_HOUR.
     */
    public static final long FIFTEEN_DAYS_MILLIS = 15 * 24 * ONE_HOUR;
    /**
     * The largest gap onEvaluateResult accepts between the server's record date and the local
     * clock before it warns the user.
     */
    public static final long CLOCK_SKEW_TOLERANCE_MILLIS = FIFTEEN_DAYS_MILLIS;

    /**
     * The field is built with this limit, and validateFields checks it again against the trimmed
     * text, so one constant drives both.
     */
    private static final int COMPANY_NAME_MAX_LENGTH = 64;

    private JLabel companyNameLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-CompanyName", "Company Name:"));
    /**
     * Package-private, like the other unmodified fields here, so other classes in app.ui can reach
     * it.
     */
    JTextField companyNameField = new FixedLengthTextField(COMPANY_NAME_MAX_LENGTH);

    private JLabel licenseKeyLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-LicenseKey", "License Key:"));
    private JTextField licenseKeyField = new JTextField();

    /**
     * The "<HTML>" prefix makes the JLabel render and wrap the text as HTML. The trial length 14
     * is written literally here and also in the trial button and the evaluation radio, so all
     * three must change together.
     */
    private JLabel evalMessageLabel = new JLabel("<HTML>" + Messages.getFormatted("LicenseKeyDialog.Msg-IfYouWantToEvaluate", "If you would like to evaluate {0}, click 'Evaluate' below to continue. You must first click on 'Activate {1} Day Evaluation' before proceeding. Clicking will request an evaluation key from {2}.", ProductInfo.APP_NAME, 14, HelpUrls.URL));

    private JLabel osLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-OperatingSystem", "Operating System:"));
    private JTextField osField = new JTextField();

    private JLabel productLabel = new JLabel(ProductInfo.APP_NAME + ":");
    private JTextField productVersionField = new JTextField();

    private JLabel countryLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-Country", "Country - Timezone:"));
    private JTextField countryField = new JTextField();

    /**
     * The buttons of each card are package-private and take listener objects built with this
     * dialog in initComponents.
     */
    JButton activateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-Activate", "Activate"));

    /**
     * Labelled with the shared Cancel text although the field is called continueButton.
     */
    JButton continueButton = new AutoSizeButton(ButtonStrings.CANCEL);
    /**
     * Starts as a single space so the label keeps a line of height before any status is shown.
     * setIdle restores the same value.
     */
    AnimatedLabel statusLabel = new AnimatedLabel(" ", null);
    JButton manualActivateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-ManualActivate", "Manual Activate"));
    JButton proxySettingsButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-ProxySettings", "Proxy Settings"));

    private JButton evaluateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-Evaluate", "Evaluate"));
    JButton requestTrialButton = new AutoSizeButton(Messages.getFormatted("LicenseKeyDialog.Btn-RequestTrial", "Activate {0} Day Evaluation", 14));
    AnimatedLabel evalStatusLabel = new AnimatedLabel(" ", null);
    JButton manualEvaluateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-ManualEvaluate", "Manual Evaluate"));
    JButton evalProxySettingsButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-EvaluateProxySettings", "Proxy Settings"));

    private JLabel deactCompanyNameLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-DeactivateCompanyName", "Company Name:"));
    private JTextField deactCompanyNameField = new FixedLengthTextField(COMPANY_NAME_MAX_LENGTH);

    private JLabel deactLicenseKeyLabel = new JLabel(Messages.get("LicenseKeyDialog.Label-LicenseKey2", "License Key:"));
    private JTextField deactLicenseKeyField = new JTextField();

    JButton deactivateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-Deactivate", "Deactivate"));
    JButton deactContinueButton = new AutoSizeButton(ButtonStrings.CANCEL);
    /**
     * Created in initComponents rather than here, where it also gets a 20-pixel bottom border.
     */
    AnimatedLabel deactStatusLabel;
    JButton manualDeactivateButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-ManualDeactivate", "Manual Deactivate"));
    JButton deactProxySettingsButton = new AutoSizeButton(Messages.get("LicenseKeyDialog.Btn-DeactivateProxySettings", "Proxy Settings"));

    /**
     * Created in initComponents. showWarning fills it with text and a warning icon, and a
     * successful evaluation clears both.
     */
    private JLabel messageLabel;

    /**
     * Switched by name between "COMMERCIAL", "EVAL" and "DEACTIVATE". These strings must match the
     * names used when the cards are added.
     */
    protected CardLayout cardLayout;
    protected JPanel cardPanel;
    protected JRadioButton commercialRadio;
    protected JRadioButton evalRadio;

    //-------------------------------------------------------------------------------------------------
    private String contactSuffix = " " + Messages.getFormatted("LicenseKeyDialog.error.contact.us", "\nIf you need assistance please contact <{0}>." , ProductInfo.LICENSE_CONTACT);

    /**
     * The only option in showErrorDialog, and the default option in showWebsiteDialog.
     */
    public static final String CANCEL = Messages.get("LicenseKeyDialog.button.Cancel", "Cancel");



    /**
     * Set from the constructor. When true, setupInitialState takes its first branch before looking
     * at activation or trial state.
     */
    private boolean licenseNotCovered = false;
    /**
     * Set to true only after onActivateResult has saved the license properties and the activation
     * response.
     */
    public boolean activated;
    /**
     * Set by handleClose when the dialog closes without exiting the application.
     */
    public boolean dismissed;
    public boolean exitOnCancel;
    /**
     * True between setBusy and setIdle. While it is true, handleClose returns at once.
     */
    public boolean busy;

    /**
     * Holds the key read from product settings before any legacy fallback. It can therefore be
     * blank even when the fields show a legacy key. doEvaluate passes it on.
     */
    private String savedLicenseKey;
    /**
     * The most recent request built by doActivate, doDeactivate or doEvaluate. showWebsiteDialog
     * signs it again to build the manual-activation URL, so it must be set before that dialog
     * appears.
     */
    RegistrationInfo licenseRequest;


    /**
     * Creates the license dialog.
     *
     * @param owner the owning frame
     * @param exitOnCancel whether to exit the application if the user cancels this dialog
     * @param licenseNotCovered whether the activated license does not cover this version
     */
    public LicenseKeyDialog(Frame owner, boolean exitOnCancel, boolean licenseNotCovered) {
        // The window title includes the application name. The initial size is 780 by 400.
        super(owner, Messages.getFormatted("LicenseKeyDialog.DialogTitle", "License for {0}", ProductInfo.APP_NAME), 780, 400, true);
        this.licenseNotCovered = licenseNotCovered;
        this.exitOnCancel = exitOnCancel;
        // Closing the window does not dispose it by itself, so any close handling comes from the
        // window listener added next.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogWindowListener(this));
        // The layout must exist before populateFields writes into the fields and before
        // setupInitialState switches cards and buttons.
        initComponents();
        populateFields();
        setupInitialState();
    }

    /**
    * initialize gui
    */
    private void initComponents() {
        // These show system and product details filled in by populateFields and are for display
        // only.
        productVersionField.setEditable(false);
        countryField.setEditable(false);
        osField.setEditable(false);

        // The purchase link is built from the default locale, so the URL follows the JVM's locale.
        String buyMsg = Messages.getFormatted("LicenseKeyDialog.Msg-IfPurchasedLicense",
           "If you have purchased a license, enter your license information below and click 'Activate'.  Otherwise you may continue with an evaluation by clicking on the 'Evaluation' button or you may purchase a license at <br>{0}", BrowserUtil.htmlLink(HelpUrls.buildDocsUrl(Locale.getDefault())));
        JEditorPane msgPane = BrowserUtil.createHtmlPane(buyMsg);


        // commercial panel
        JPanel companyNameLabelPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        companyNameLabelPanel2.add(companyNameLabel);

        JPanel licenseKeyLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        licenseKeyLabelPanel.add(licenseKeyLabel);

        // The labels sit in left-aligned FlowLayout panels so they line up on the left inside the
        // group, instead of being stretched like the text fields.
        JComponent[] licenseInfoComponents = {companyNameLabelPanel2, companyNameField, licenseKeyLabelPanel, licenseKeyField};
        ComponentGroup licenseInfoGroup = new ComponentGroup(licenseInfoComponents);
        licenseInfoGroup.setBorder(new EtchedTitledBorder(Messages.get("LicenseKeyDialog.BorderTitle-LicenseData", "License Data")));

        // activation:
        activateButton.addActionListener(new VisibilityActionListener(this));
        // The same listener class is used again for deactContinueButton, so both Cancel buttons
        // share whatever it does with this dialog.
        continueButton.addActionListener(new DelegateActionListener(this));
        manualActivateButton.addActionListener(new CloseActionHandler(this));

        proxySettingsButton.addActionListener(new ButtonActionHandler(this));

        // The status label sits on top, the proxy and manual buttons on the left, and the main
        // action and Cancel on the right. The deactivation card repeats this layout.
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.add(statusLabel, BorderLayout.NORTH);
        buttonPanel.add(new ButtonPanel(proxySettingsButton, manualActivateButton), BorderLayout.WEST);
        buttonPanel.add(new ButtonPanel(activateButton, continueButton), BorderLayout.EAST);

        JPanel msgPanel = new JPanel(new BorderLayout());
        msgPanel.add(msgPane, BorderLayout.CENTER);
        msgPanel.setBorder(new EmptyBorder(5,5,5,5));

        JPanel commercialPanel = new JPanel(new BorderLayout());
        commercialPanel.add(msgPanel, BorderLayout.NORTH);
        commercialPanel.add(licenseInfoGroup, BorderLayout.CENTER);
        commercialPanel.add(buttonPanel, BorderLayout.SOUTH);

        // evaluation panel
        JComponent[][] evaluationInfoComponents =
        {
            {productLabel, osLabel, countryLabel},
            {productVersionField, osField, countryField}
        };

        // One size for each inner array of evaluationInfoComponents: the label array gets 130 by
        // 20 and the field array 550 by 20. The two arrays must keep the same length.
        Dimension[] evaluationInfoSizes = {new Dimension(130, 20), new Dimension(550, 20)};

        SizedGridPanel evaluationGroup = new SizedGridPanel(evaluationInfoComponents, evaluationInfoSizes);
        evaluationGroup.setBorder(new EtchedTitledBorder(Messages.get("LicenseKeyDialog.BorderTitle-EvalRequestInfo", "Evaluation Request Information")));

        // evaluation/trial:
        evaluateButton.addActionListener(new CloseDialogListener(this));
        requestTrialButton.addActionListener(new ReloadActionListener2(this));

        manualEvaluateButton.addActionListener(new DisableActionListener(this));
        evalProxySettingsButton.addActionListener(new InvokeActionListener4(this));

        // Right-aligned panel. The trial request button is added before evaluateButton, so it
        // appears to its left.
        com.jidesoft.dialog.ButtonPanel evalButtons = new com.jidesoft.dialog.ButtonPanel(SwingConstants.RIGHT);
        evalButtons.addButton(requestTrialButton);
        evalButtons.addButton(evaluateButton);

        JPanel evalButtonPanel = new JPanel(new BorderLayout());
        evalButtonPanel.add(evalStatusLabel, BorderLayout.NORTH);
        evalButtonPanel.add(new ButtonPanel(evalProxySettingsButton, manualEvaluateButton), BorderLayout.WEST);
        evalButtonPanel.add(evalButtons, BorderLayout.EAST);

        // The evaluation message label is an HTML JLabel, not an editor pane like the other cards
        // use, so it has no clickable link.
        JPanel evalMsgPanel = new JPanel(new BorderLayout());
        evalMsgPanel.add(evalMessageLabel, BorderLayout.NORTH);
        evalMsgPanel.setBorder(new EmptyBorder(5,5,5,5));

        JPanel evalPanel = new JPanel(new BorderLayout());
        evalPanel.setBorder(new EmptyBorder(5,0,0,0));
        evalPanel.add(evalMsgPanel, BorderLayout.NORTH);
        evalPanel.add(evaluationGroup, BorderLayout.CENTER);
        evalPanel.add(evalButtonPanel, BorderLayout.SOUTH);

        // deactivate
        JEditorPane deactMsgPane = BrowserUtil.createHtmlPane(Messages.get("LicenseKeyDialog.Msg-IfLicenseActivated",
            "Your license has been activated. The license information is shown below. You may deactivate your license by clicking on the 'Deactivate' button."));

        // Left-aligned label panels, built the same way as on the commercial card.
        JPanel deactCompanyNameLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        deactCompanyNameLabelPanel.add(deactCompanyNameLabel);

        JPanel deactLicenseKeyLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        deactLicenseKeyLabelPanel.add(deactLicenseKeyLabel);

        JComponent[] deactInfoComponents = {deactCompanyNameLabelPanel, deactCompanyNameField, deactLicenseKeyLabelPanel, deactLicenseKeyField};
        ComponentGroup deactInfoGroup = new ComponentGroup(deactInfoComponents);
        deactInfoGroup.setBorder(new EtchedTitledBorder(Messages.get("LicenseKeyDialog.BorderTitle-DeactivateLicenseData", "License Data")));

        // deactivation:
        deactivateButton.addActionListener(new SetFlagAction(this));
        deactContinueButton.addActionListener(new DelegateActionListener(this));

        manualDeactivateButton.addActionListener(new HideListener(this));

        deactProxySettingsButton.addActionListener(new ClearActionListener(this));
        // Built here rather than at declaration so the 20-pixel bottom border can be set right
        // away. This gives the status line more space above the deactivation buttons.
        deactStatusLabel = new AnimatedLabel(" ", null);
        deactStatusLabel.setBorder(new EmptyBorder(0,0,20,0));

        JPanel deactButtonPanel = new JPanel(new BorderLayout());
        deactButtonPanel.add(deactStatusLabel, BorderLayout.NORTH);
        deactButtonPanel.add(new ButtonPanel(deactProxySettingsButton, manualDeactivateButton), BorderLayout.WEST);
        deactButtonPanel.add(new ButtonPanel(deactivateButton, deactContinueButton), BorderLayout.EAST);

        JPanel deactMsgPanel = new JPanel(new BorderLayout());
        deactMsgPanel.add(deactMsgPane, BorderLayout.CENTER);
        deactMsgPanel.setBorder(new EmptyBorder(5,5,5,5));

        JPanel deactivatePanel = new JPanel(new BorderLayout());
        deactivatePanel.add(deactMsgPanel, BorderLayout.NORTH);
        deactivatePanel.add(deactInfoGroup, BorderLayout.CENTER);
        deactivatePanel.add(deactButtonPanel, BorderLayout.SOUTH);

        // doDeactivate reads these read-only fields, so deactivation always uses the company and
        // key that populateFields loaded.
        deactCompanyNameField.setEditable(false);
        deactLicenseKeyField.setEditable(false);

        // CardLayout shows the first card added, "COMMERCIAL", until show is called with another
        // name.
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        commercialRadio = new JRadioButton(Messages.get("LicenseKeyDialog.BorderTitle-CommRadioButton", "Commercial - I've purchased a commercial license and would like to activate the product"));
        evalRadio = new JRadioButton(Messages.getFormatted("LicenseKeyDialog.BorderTitle-EvalRadioButton", "Evaluation - I would like to request a {0} day trial for this computer", 14));

        cardPanel.add(commercialPanel, "COMMERCIAL");
        cardPanel.add(evalPanel, "EVAL");
        cardPanel.add(deactivatePanel, "DEACTIVATE");
        // Only evalRadio gets the listener. The ButtonGroup makes the two radios exclusive, so
        // each change between them changes evalRadio's selection too.
        evalRadio.addChangeListener(new LicenseCardListener(this));

        ButtonGroup group = new ButtonGroup();
        group.add(commercialRadio);
        group.add(evalRadio);
        // Commercial is the default choice, and setupInitialState may later select the evaluation
        // radio instead.
        commercialRadio.setSelected(true);

        JPanel radioButtonPanel = new JPanel(new GridLayout(2,1));
        radioButtonPanel.add(commercialRadio);
        radioButtonPanel.add(evalRadio);

        // The radio panel is indented 10 pixels on the left only when LicenseGuard.hasAnyFeature()
        // is true, and 0 otherwise.
        radioButtonPanel.setBorder(new EmptyBorder(0, LicenseGuard.hasAnyFeature() ? 10 : 0, 0, 0));
        JEditorPane contactInfo = BrowserUtil.createHtmlPane(Messages.getFormatted("LicenseKeyDialog.contact.info", "Please contact {0} if you have any questions regarding activation.", BrowserUtil.mailLink(ProductInfo.LICENSE_CONTACT)));
        contactInfo.setBorder(new EmptyBorder(5, 5, 5, 5));

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.setBorder( new EmptyBorder(9, 9, 9, 9));
        topPanel.add(radioButtonPanel, BorderLayout.CENTER);
        topPanel.add(contactInfo, BorderLayout.SOUTH);

        // Starts with no text and no icon, so it takes no visible space until showWarning runs.
        // The font is the label's own font in bold.
        messageLabel = new JLabel(null, null, SwingConstants.LEFT);
        messageLabel.setBorder(new EmptyBorder(5, 5, 5, 5));
        messageLabel.setFont(messageLabel.getFont().deriveFont(Font.BOLD));

        JPanel midPanel = new JPanel(new BorderLayout());
        midPanel.setBorder(new EmptyBorder(5, 10, 10, 10));
        midPanel.add(messageLabel, BorderLayout.NORTH);
        midPanel.add(cardPanel, BorderLayout.CENTER);

        // The radios and contact text go on top, and the warning label with the cards in the
        // centre.
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(topPanel, BorderLayout.NORTH);
        getContentPane().add(midPanel, BorderLayout.CENTER);
        // The minimum size of 650 by 380 is a little smaller than the initial 780 by 400 passed to
        // the base dialog.
        setMinimumSize(650,380);
    }

    /**
     * Picks the starting card and button states in three exclusive cases. The first is a license
     * that does not cover this version. The second is when ProductSettings.isActivated() is false.
     * The third is every other case, where the remaining trial days decide the state.
     */
    private void setupInitialState() {
        if(licenseNotCovered) {
            // Shows the warning and the commercial card, so a key that covers this version can be
            // entered.
            showWarning(Messages.get("DataStudio.licenseDoesntCoverMsg", "Your license is activated, but the subscription does not include this version of the product."));
            cardLayout.show(cardPanel, "COMMERCIAL");
        } else if (!ProductSettings.isActivated()) {
            // The evaluate button starts disabled and the trial request button enabled. Then it
            // tries to activate and verify with the stored company and key.
            evaluateButton.setEnabled(false);
            requestTrialButton.setEnabled(true);
            try {
                ProductSettings.activate(ProductSettings.getLicenseCompany(), ProductSettings.getLicenseKey());
                // The build license check receives the activation hex, the company, the value 1
                // and the release date. Any exception from this call or from activate drops to the
                // catch block.
                ActivationService.verifyBuildLicense(ProductSettings.getActivationHex(), ProductSettings.getLicenseCompany(), 1, ProductInfo.RELEASE_DATE);
                // Reached only when both calls succeed. The radios are locked so the user cannot
                // leave the deactivation card.
                commercialRadio.setEnabled(false);
                evalRadio.setEnabled(false);
                cardLayout.show(cardPanel, "DEACTIVATE");
            } catch(Exception ex) {
                // The exception's localized message becomes the warning, and the commercial card
                // is shown.
                showWarning(ex.getLocalizedMessage());
                cardLayout.show(cardPanel, "COMMERCIAL");
            }
        }  else {
            // The evaluation proxy and manual buttons are disabled in both sub-cases of this
            // branch.
            evalProxySettingsButton.setEnabled(false);
            manualEvaluateButton.setEnabled(false);
            int daysLeft = ProductSettings.getRemainingTrialDays();
            // With days left, the evaluation radio is selected, a new trial request is disabled
            // and the button shows the count. For example, daysLeft 3 gives "3 day(s) left". Zero
            // or a negative count falls to the else branch.
            if(daysLeft > 0) {
                evalRadio.setSelected(true);
                requestTrialButton.setEnabled(false);
                evaluateButton.setEnabled(true);
                requestTrialButton.setText(Messages.getFormatted("LicenseKeyDialog.Btn-XDaysLeftCheckEval", "{0} day(s) left", daysLeft));

            } else {
                // The evaluation has ended, so both evaluation buttons are disabled and the
                // commercial card is shown with a warning.
                commercialRadio.setSelected(true);
                cardLayout.show(cardPanel, "COMMERCIAL");
                evaluateButton.setEnabled(false);
                requestTrialButton.setEnabled(false);
                requestTrialButton.setText(Messages.get("LicenseKeyDialog.Btn-EvalOver", "Evaluation Over"));
                showWarning(Messages.get("DataStudio.eval.over", "Evaluation period is over."));
            }
        }
    }

    /**
     * Replaces any earlier warning. Each call sets the text and the same warning icon.
     */
    protected void showWarning(String msg){
        messageLabel.setText(msg);
        messageLabel.setIcon(IconLoader.loadElegantIcon("gen_warning.gif"));
    }

    /**
     * Validate form inputs and check the license key
     */
    protected boolean validateFields() {
        // The length check runs on the trimmed text before the blank check. For example, 70
        // characters after trimming shows the length message and returns false.
        String companyName = companyNameField.getText().trim();
        if (companyName.length() > COMPANY_NAME_MAX_LENGTH) {
            DialogUtils.showMessageWithTitle(this, Messages.getFormatted("LicenseKeyDialog.Msg-PleaseSpecifyCompanyName", "Please specify a Company Name with {0} characters or less.", COMPANY_NAME_MAX_LENGTH), Messages.get("LicenseKeyDialog.OptionPane-InvalidCompanyName", "Invalid Company Name"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        String licenseKey = licenseKeyField.getText().trim();

        // A blank company name or a blank key stops the check before any call to ProductSettings.
        if (GuiUtils.isBlank(companyName) || GuiUtils.isBlank(licenseKey)) {
            DialogUtils.showMessageWithTitle(this, Messages.get("LicenseKeyDialog.error10.msg", "Please enter a company name and a license key."), Messages.get("LicenseKeyDialog.erorr10.title", "License"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        try {
            // The result of ProductSettings.activateEval decides whether doActivate goes on. A
            // LicenseException shows its own message and title as an error. Any other exception
            // goes to GuiUtils.showError, and both cases return false.
            return ProductSettings.activateEval(this, companyName, licenseKey);
        } catch(LicenseException ae) {
            DialogUtils.showMessageWithTitle(this, ae.getMessage(), ae.getTitle(), JOptionPane.ERROR_MESSAGE);
        } catch(Exception ex) {
            GuiUtils.showError(this, ex);
        }
        return false;
    }

    /**
     * Copies a value from legacy into active only when active has no value for the key. An
     * existing active value, even an empty one, is kept. If legacy lacks the key too, nothing
     * changes. The local named legacyValue first holds the active value.
     */
    protected static void copyMissingProperty(Properties active, Properties legacy, String key) {
        String legacyValue = active.getProperty(key);
        if (legacyValue == null) {
            legacyValue = legacy.getProperty(key);
            if (legacyValue != null) {
                active.setProperty(key, legacyValue);
            }
        }
    }

    private void populateFields() {
        // props comes from readProperties. The proxy keys below are merged into this same object.
        Properties props = ProductSettings.getInstance2().readProperties();

        String companyName = ProductSettings.getLicenseCompany();
        String licenseKey = ProductSettings.getLicenseKey();
        // Recorded before the legacy fallback, so it keeps the settings key even when that key is
        // blank.
        savedLicenseKey = licenseKey;

        Properties legacyProps = ProductSettings.getInstance2().loadLocalProperties();
        // When the stored key is blank, the company and key both come from the legacy
        // "license.company" and "license.key" properties, with "" as the default for each.
        if (GuiUtils.isBlank(licenseKey)) {
            companyName = legacyProps.getProperty("license.company", "");
            licenseKey = legacyProps.getProperty("license.key", "");
        }

        copyMissingProperty(props, legacyProps, "proxy.use");
        copyMissingProperty(props, legacyProps, "proxy.host");
        copyMissingProperty(props, legacyProps, "proxy.port");
        copyMissingProperty(props, legacyProps, "proxy.realm");
        copyMissingProperty(props, legacyProps, "proxy.username");
        copyMissingProperty(props, legacyProps, "proxy.agent");

        // The commercial and deactivation cards get the same company and key.
        companyNameField.setText(companyName);
        licenseKeyField.setText(licenseKey);

        deactCompanyNameField.setText(companyName);
        deactLicenseKeyField.setText(licenseKey);

        try {
            boolean dummy = (LicenseKeys.getLicenseType(companyName, licenseKey) == 2);
        } catch(Exception ex) {
            // ignored
        }

        // Four system properties joined by " - ". Each one falls back to "Unk" when it is missing,
        // so the string always has four parts.
        String osInfo = System.getProperty("os.name", "Unk") + " - " +
                        System.getProperty("os.arch", "Unk") + " - " +
                        System.getProperty("java.vm.version", "Unk") + " - " +
                        System.getProperty("java.vm.vendor", "Unk");

        // Country, timezone and language joined the same way. The label names only the first two.
        String countryInfo = System.getProperty("user.country", "Unk") + " - " +
                             System.getProperty("user.timezone", "Unk") + " - " +
                             System.getProperty("user.language", "Unk" );
        osField.setText(osInfo);
        productVersionField.setText(ProductInfo.VERSION);
        countryField.setText(countryInfo);
    }

    /**
     * Activate the product
     */
    protected void doActivate(boolean async) {
        // The trimmed values are read before validateFields runs, and validateFields trims the
        // same fields again. If it returns false it has already shown its own message.
        String licenseKey = licenseKeyField.getText().trim();
        String companyName = companyNameField.getText().trim();

        if (!validateFields()) {
            return;
        }

        try {
            // The first argument is true for activation and false in doDeactivate. The request is
            // kept in licenseRequest for showWebsiteDialog.
            licenseRequest = ActivationService.buildActivationRequest(true, companyName, licenseKey, ProductInfo.PRODUCT, ProductInfo.BASE_VERSION);

            if (async) {
                // Disables the four commercial buttons and sets busy before the thread starts, so
                // the dialog cannot be closed while the request is in flight.
                setBusy(statusLabel, activateButton, continueButton, proxySettingsButton, manualActivateButton);
                new Thread(new UpdateCheckTask(this, companyName, licenseKey)).start();
            } else {
                // The synchronous path signs and encrypts the request with false, turns the bytes
                // into hex and passes them to the task with the company and key.
                String hexLicenseRequest = PlatformUtils.toHexString(licenseRequest.signAndEncrypt(false));
                new ExecuteDialogTask(this, this, true, hexLicenseRequest, licenseKey, companyName, licenseKey).open();
            }
        } catch (Exception ex) {
            // Errors from building or signing the request go through the normal result handler
            // with commFailed false, so they show the activation error dialog.
            onActivateResult(companyName, licenseKey, null, ex, false);
        }
    }

    /**
     * Checks for a communication failure first, which shows the website dialog. Otherwise a
     * supplied exception is rethrown inside the try. That way it, a record that is not OK, or a
     * failed verify all produce the same error dialog and return false. On success it saves the
     * license, stores the response and disposes the dialog.
     */
    protected boolean onActivateResult(String companyName, String licenseKey, String response, Exception ex, boolean commFailed) {
        String msg;
        String title = Messages.get("LicenseKeyDialog.title.activation", "Activation");
        if (commFailed) {
            msg = Messages.get("LicenseKeyDialog.Msg-ActivateCommFailed",
                    "<HTML>We were unable to activate your license. Please make sure you are connected to the Internet.<br>If you are connected, you may configure your Proxy Settings or manually activate on the website.");
            showWebsiteDialog(title, msg, true);
            return false;
        }

        try {
            ActivationRecord activationRecord;
            if (ex != null) {
                throw ex;
            } else {
                activationRecord = ActivationService.parseActivation(response);
                if (!activationRecord.isOK()) {
                    throw new Exception(ActivationService.getErrorMessage(activationRecord));
                }
                // Verification uses the user.home directory together with the company and key
                // passed in.
                ActivationService.verify(System.getProperty("user.home"), companyName, licenseKey, activationRecord);
            }
        } catch (Exception error) {
            msg = Messages.getFormatted("LicenseKeyDialog.Msg-ActivateError", "<HTML>We were unable to activate your license.<br>{0}", error.getMessage());
            showErrorDialog(title, msg, true);
            return false;
        }
        ProductSettings.getInstance2();
        // save properties
        Properties props = ProductSettings.loadLicenseProperties();
        // The saved values come from the fields at this moment, trimmed, not from the parameters.
        props.setProperty("license.company", companyNameField.getText().trim());
        props.setProperty("license.key", licenseKeyField.getText().trim());
        ProductSettings.getInstance2().saveProperties(props);
        // The raw response text is stored as the activation.
        ProductSettings.writeActivation(response);
        // getInstance may return null, and monitoring is turned off only when a listener exists.
        LicenseBroadcastListener listener = LicenseBroadcastListener.getInstance();
        if (listener != null) {
            listener.setMonitoring(false);
        }
        activated = true;
        dispose();
        return true;
    }

    /**
     * While busy, close requests are ignored. With exitOnCancel, "Yes" ends the JVM with status 0
     * and any other answer leaves the dialog open. Without it, the dialog is marked dismissed and
     * disposed.
     */
    protected void handleClose() {
        if(busy) return;
        if(exitOnCancel) {
            int result = DialogUtils.showOptionDialog(this, Messages.get("LicenseKeyDialog.Msg-MustSelectOption",
                             "You must select a license option to continue, otherwise the application will exit. Would you like to exit?"),
                             Messages.get("LicenseKeyDialog.OptionPaneTitle-UsageLicense", "Usage & License"),
                             JOptionPane.YES_NO_OPTION,
                             JOptionPane.QUESTION_MESSAGE);

            if (result != JOptionPane.YES_OPTION) {
                return;
            }
            System.exit(0);
        }
        dismissed = true;
        dispose();
    }

    /**
     * Only a "Yes" answer goes on to doDeactivate. The message warns that the application will
     * exit, which onDeactivateResult does on success.
     */
    protected void confirmDeactivate(boolean async) {
         int result = DialogUtils.showOptionDialog(this,
                          Messages.get("LicenseKeyDialog.Msg-DeactivateWarning",
                             "You have chosen to deactivate the product. Please ensure all data has been saved before proceeding. \nAfter deactivation, the application will exit. Would you like to continue?"),
                          Messages.get("LicenseKeyDialog.OptionPaneTitle-ConfirmDeactivation", "Confirm Deactivation"),
                          JOptionPane.YES_NO_OPTION,
                          JOptionPane.QUESTION_MESSAGE);

        if (result != JOptionPane.YES_OPTION) {
            return;
        }
        doDeactivate(async);
    }

    /**
     * Reads from the read-only deactivation fields and builds a request with false as the first
     * argument. It then follows the same asynchronous or task path as doActivate, using the
     * deactivation card's buttons and status label.
     */
    protected void doDeactivate(boolean async) {
        String licenseKey = deactLicenseKeyField.getText().trim();
        String companyName = deactCompanyNameField.getText().trim();
        try {
            licenseRequest = ActivationService.buildActivationRequest(false, companyName, licenseKey, ProductInfo.PRODUCT, ProductInfo.BASE_VERSION);
            if (async) {
                setBusy(deactStatusLabel, deactivateButton, deactContinueButton, deactProxySettingsButton, manualDeactivateButton);
                new Thread(new ActivationTask(this, companyName, licenseKey)).start();
            } else {
                String hexLicenseRequest = PlatformUtils.toHexString(licenseRequest.signAndEncrypt(false));
                new BrowseTask(this, this, false, hexLicenseRequest, licenseKey, companyName, licenseKey).open();
            }
        } catch (Exception e) {
            onDeactivateResult(companyName, licenseKey, null, e, false);
        }
    }

    /**
     * Has the same shape as onActivateResult. On success it deletes the stored activation and ends
     * the JVM with status 0. System.exit does not return normally, so the true result only
     * satisfies the signature.
     */
    protected boolean onDeactivateResult(String companyName, String licenseKey, String response, Exception ex, boolean commFailed) {
        String msg;
        String title = Messages.get("LicenseKeyDialog.title.deactivate", "Deactivation");
        if (commFailed) {
            msg = Messages.get("LicenseKeyDialog.Msg-DeactivateCommFailed",
                    "<HTML>We were unable to deactivate your license. Please make sure you are connected to the Internet.<br>If you are connected, you may configure your Proxy Settings or manually deactivate on the website.");
            showWebsiteDialog(title, msg, false);
            return false;
        }

        try {
            ActivationRecord activationRecord;

            if (ex != null) {
                throw ex;
            } else {
                activationRecord = ActivationService.parseActivation(response);
                if(!activationRecord.isOK()) {
                    throw new Exception(ActivationService.getErrorMessage(activationRecord));
                }
                ActivationService.verify(System.getProperty("user.home"), companyName, licenseKey, activationRecord);
            }
        } catch (Exception error) {
            msg = Messages.getFormatted("LicenseKeyDialog.Msg-DeactivateError", "<HTML>We were unable to deactivate your license.<br>{0}", error.getMessage());
            showErrorDialog(title, msg, false);
            return false;
        }
        ProductSettings.deleteActivation();
        System.exit(0);
        return true;
    }

    /**
     * Disposes without setting activated or dismissed.
     */
    protected void closeDialog() {
        dispose();
    }

    /**
     * Builds the request with a null company and key, so it is tied to this computer rather than
     * to a license. The busy state covers three buttons, and evaluateButton is not among them. The
     * synchronous task receives savedLicenseKey, which can be blank.
     */
    protected void doEvaluate(boolean async) {
        try {
            licenseRequest = ActivationService.buildActivationRequest(true, null, null, ProductInfo.PRODUCT, ProductInfo.BASE_VERSION);
            if (async) {
                setBusy(evalStatusLabel, requestTrialButton, evalProxySettingsButton, manualEvaluateButton);
                new Thread(new ServerProbeTask(this)).start();
            }
            else {
                String hexLicenseRequest = PlatformUtils.toHexString(licenseRequest.signAndEncrypt(false));
                new DialogSubmitTask(this, this, true, hexLicenseRequest, savedLicenseKey).open();
            }
        } catch (Exception e) {
            onEvaluateResult(null, e, false);
        }
    }

    /**
     * Verifies with a null company and key, matching the request from doEvaluate. On success it
     * makes evaluateButton usable, disables further trial requests, clears the warning, stores the
     * response, shows the remaining days and checks the local clock against the record's date.
     */
    protected boolean onEvaluateResult(String response, Exception ex, boolean commFailed) {
        String msg;
        String title = Messages.get("LicenseKeyDialog.title.Evaluation2", "Evaluation");
        ActivationRecord activationRecord = null;

        if (commFailed) {
            msg = Messages.get("LicenseKeyDialog.Msg-EvaluateCommFailed",
                    "<HTML>We were unable to connect to activate your evaluation license. Please make sure you are connected to the Internet.<br>If you are connected, you may configure your Proxy Settings or activate manually on the website.");
            showWebsiteDialog(title, msg, true);
            return false;
        }

        try {
            if (ex != null) {
                throw ex;
            } else {
                activationRecord = ActivationService.parseActivation(response);
                if(!activationRecord.isOK()) {
                    throw new Exception(ActivationService.getErrorMessage(activationRecord));
                }
                ActivationService.verify(System.getProperty("user.home"), null, null, activationRecord);
            }
        } catch (Exception error) {
            msg = Messages.getFormatted("LicenseKeyDialog.Msg-EvaluateError2", "<HTML>We were unable to process your evaluation.<br>{0}", error.getMessage());
            showErrorDialog(title, msg, true);
            return false;
        }
        evaluateButton.setEnabled(true);
        requestTrialButton.setEnabled(false);
        messageLabel.setText(null);
        messageLabel.setIcon(null);
        ProductSettings.writeActivation(response);
        // activationRecord is non-null here because the only path that reaches this line assigned
        // it in the try block.
        long serverTime = activationRecord.getDate().getTime();

        // The count is read after writeActivation, so it reflects the newly stored response.
        requestTrialButton.setText(Messages.getFormatted("LicenseKeyDialog.Btn-XDaysLeft", "{0} day(s) left", ProductSettings.getRemainingTrialDays()));
        long clientTime = System.currentTimeMillis();
        // The absolute difference covers a clock running ahead or behind. For example, a clock 20
        // days off gives 1,728,000,000 > 1,296,000,000 and shows the notice, while 10 days off
        // shows nothing. The evaluation stays stored either way and the method still returns true.
        if (Math.abs(clientTime - serverTime) > CLOCK_SKEW_TOLERANCE_MILLIS) {
            DialogUtils.showMessageWithTitle(this, Messages.get("LicenseKeyDialog.evaluate.clock.is.off", "Please check your computer clock. The date and time is possibly incorrect."), title, JOptionPane.INFORMATION_MESSAGE);
        }

        return true;
    }

    /**
     * Disables exactly the buttons passed in, shows the processing icon and says whether a proxy
     * is used, then sets busy. setIdle undoes this and should get the same buttons.
     */
    protected void setBusy(AnimatedLabel processingLabel, JButton... buttons) {
        for (JButton button : buttons) {
            button.setEnabled(false);
        }
        processingLabel.showProcessingIcon();
        if (ActivationService.isProxyEnabled()) {
            processingLabel.setText(Messages.get("LicenseKeyDialog.message.connecting via proxy server", "Connecting via proxy..."));
        } else {
            processingLabel.setText(Messages.get("LicenseKeyDialog.message.connecting", "Connecting..."));
        }
        busy = true;
    }

    /**
     * Re-enables every button passed in, whatever its state was before setBusy. Resetting the text
     * to " " keeps the label's height.
     */
    protected void setIdle(AnimatedLabel processingLabel, JButton... buttons) {
        for (JButton button : buttons) {
            button.setEnabled(true);
        }
        processingLabel.setIcon(null);
        processingLabel.setText(" ");
        busy = false;
    }

    /**
     * Opens the proxy dialog with this dialog as its owner.
     */
    protected void showProxySettings() {
        new ProxySettingsDialog(this).setVisible(true);
    }

    //--------------------------------------------------------------

    @Override
    protected JRootPane createRootPane() {
            // The method uses only the this reference and no dialog fields. This matters because
            // Swing containers build their root pane from inside their own constructor.
            Action escCancel = new InvokeAction7(this, "ESC_CANCEL");
            Action enterOk = new BooleanAction2(this, "ENTER_OK");

            JRootPane inst = new JRootPane();
            // The WHEN_ANCESTOR_OF_FOCUSED_COMPONENT condition makes Escape and Enter work while
            // any child of the dialog has focus. The input map name must match the action map key.
            inst.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
            inst.getActionMap().put("ESC_CANCEL", escCancel);

            inst.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
            inst.getActionMap().put("ENTER_OK", enterOk);
            return inst;
    }

    //--------------------------------------------------------------

    protected void showErrorDialog(String title, String message, boolean isActivate) {
        // Appends the contact suffix to the message and offers only Cancel. The result is ignored,
        // so the dialog just informs the user.
        DialogUtils.showCustomOptionDialog(this,
                message + contactSuffix,
                title,
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                new String[]{CANCEL},
                CANCEL);
    }

    /**
     * Option index 0 is "Go to Website". Any other result does nothing.
     */
    protected void showWebsiteDialog(String title, String message, boolean isActivate) {
        int result;
        result = DialogUtils.showCustomOptionDialog(this,
                message + contactSuffix,
                title,
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                new String[]{Messages.get("LicenseKeyDialog.button.website", "Go to Website"), CANCEL},
                CANCEL);

        switch(result) {
            case 0:
                String validateUrl;
                try {
                    // Signs licenseRequest again to put the request code into the URL. Any
                    // exception, including one from a null licenseRequest, falls back to the plain
                    // validation URL for the same operation.
                    String hexLicenseReq = PlatformUtils.toHexString(licenseRequest.signAndEncrypt(false));
                    validateUrl = ActivationService.buildValidationUrlWithCode(isActivate, hexLicenseReq);
                } catch(Exception ex) {
                    validateUrl = ActivationService.getValidationUrl(isActivate);
                }
                // Opens the URL chosen above, with or without the code.
                BrowserUtil.browse2(validateUrl);
                break;
            default:
        }
    }

}
