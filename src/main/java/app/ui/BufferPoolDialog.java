/*
 * Builds a one-tab Swing dialog that edits a buffer pool entry and turns the edits into a create
 * or alter script. The constructor builds the components and keeps the entry it was given as the
 * baseline, next to a working copy. It then disables controls for the mode and server version, and
 * loads the copy into the fields. Three sync methods keep the pages field, the blocked and
 * non-blocked fields and the slider in step. Each one detaches the listeners of the components it
 * writes to and reattaches them afterward, so its own updates do not fire those listeners again.
 * getChangeScript writes the fields back into the copy, checks them and, in alter mode, compares
 * them with the baseline before building SQL.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;

/**
 * Dialog for creating and altering buffer pools.
 */
public class BufferPoolDialog extends CommonSchemaDialog {

	/**
	 * Placeholder name shown in create mode; getChangeScript rejects a label equal to it, so the
	 * user has to type a real name.
	 */
	private static final String NEW = Messages.get("BufferPoolDialog.NEW_BUFFERPOOL_NAME", "<NEW_BUFFERPOOL_NAME>");

	/**
	 * Page sizes in KB. saveBufferPool multiplies the chosen item by 1024 to store bytes, and
	 * loadBufferPool divides the stored size by 1024 to select an item, so a stored 8192 selects
	 * 8.
	 */
	private static final Integer[] sizes = new Integer[] { 4, 8, 16, 32 };
	/**
	 * Page count used for new pools, and shown when the stored page count is one of the markers -1
	 * (default size) or -2 (self tuning).
	 */
	private static final int DEFAULT_PAGES = 250;
	/**
	 * A single title, so there is a single tab; the tab arrays and getTabCount are sized from this
	 * array.
	 */
	private static final String[] titles = new String[] { Messages.get("BufferPoolDialog.tabGeneral", "General") };

	// user interface components
	private JPanel[] tabPanels = null;
	/**
	 * Indexed in parallel with titles and filled by buildGeneralTab.
	 */
	private Icon[] tabIcons = null;

	private JTextField nameField = new JTextField();
	private StrictComboBox pageSizeCombo = new StrictComboBox();
	/**
	 * Package-visible, like selfTuningBox and defaultSizeBox, so other classes in the same package
	 * can reach it.
	 */
	JTextField pagesField = new JTextField(String.valueOf(DEFAULT_PAGES));
	/**
	 * Range starts at 0..0; loadBufferPool sets the maximum to the total page count, and the
	 * slider value is the number of blocked pages.
	 */
	private JSlider pagesSlider = new JSlider(0, 0);
	private JTextField nonBlockedField = new JTextField();
	private JTextField blockedField = new JTextField();
	/**
	 * Starts at 0 with minimum 0, no maximum and step 1; create mode sets it to 32.
	 */
	private JSpinner blockSizeSpinner = new JSpinner(new SpinnerNumberModel(0, 0, null, 1));
	JCheckBox selfTuningBox = new JCheckBox(Messages.get("BufferPoolDialog.chkEnableSelfTuning", "Enable Self Tuning"));
	private JCheckBox extendedStorageBox = new JCheckBox(Messages.get("BufferPoolDialog.chkUseExtendedStorage", "Use Extended Storage"));
	JCheckBox defaultSizeBox = new JCheckBox(Messages.get("BufferPoolDialog.chkDefaultBpSize", "Use default buffer pool size"));
	/**
	 * buildGeneralTab replaces both radio buttons with mode-specific labels before grouping them
	 * and adding them to the form.
	 */
	private JRadioButton createNowButton = new JRadioButton(Messages.get("BufferPoolDialog.radioInitCreateBpImmediately", "Create buffer pool immediately"));
	private JRadioButton createOnRestartButton = new JRadioButton(Messages.get("BufferPoolDialog.radioInitCreateBpOnDbRestart", "Create buffer pool on database restart"));

	// The listeners for the size fields and the slider.
	private DocumentListener pagesListener = null;
	/**
	 * Null until buildGeneralTab registers them; the sync methods check for null before detaching
	 * or reattaching.
	 */
	private DocumentListener nonBlockedListener = null;
	private DocumentListener blockedListener = null;
	private ChangeListener sliderListener = null;

	/**
	 * originalBufferPool is the baseline compared against in alter mode; bufferPool is the working
	 * entry that saveBufferPool fills and getBufferPool returns.
	 */
	private PoolEntry originalBufferPool;
	private PoolEntry bufferPool;

	public BufferPoolDialog(JFrame parentWindow, ConnectionProfile serverInfo, Connection conn, PoolEntry bp, int mode) {
		super(parentWindow, Messages.get("BufferPoolDialog.title", "Buffer Pool"), 580, 540, serverInfo, conn, mode);
		// Components must exist before applyModeRestrictions and loadBufferPool touch them. A null
		// bp means create mode, so both entries start out fresh.
		initComponents();
		if (bp != null) {
			originalBufferPool = bp;
			// The working entry comes from copy(), while the entry passed in is kept as the
			// baseline for the alter comparison.
			bufferPool = originalBufferPool.copy();
		}
		else {
			originalBufferPool = new PoolEntry();
			bufferPool = new PoolEntry();
		}

		applyModeRestrictions();
		loadBufferPool(bufferPool);
	}

	@Override
	public void initComponents() {
		// The tab arrays are created and index 0 is filled before super.initComponents runs.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		buildGeneralTab();
		super.initComponents();

		addWindowCloseHandler(nameField);
	}

	private void buildGeneralTab() {
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// general settings
		pageSizeCombo.addItemArray(sizes);
		FormBuilder form = new FormBuilder(Messages.get("BufferPoolDialog.borderGeneral", "General"));
		// Label column 100 pixels wide and input column 180 pixels wide.
		Dimension[] dims = new Dimension[] { new Dimension(100, 20), new Dimension(180, 20) };
		form.add(new ComponentPanel(new JComponent[] {  new JLabel(Messages.get("BufferPoolDialog.txtName", "Buffer Pool Name")), nameField }, dims));
		form.add(new ComponentPanel(new JComponent[] {  new JLabel(Messages.get("BufferPoolDialog.txtSize", "Page Size")), pageSizeCombo }, dims));
		
		JPanel panel = new JPanel(new BorderLayout());
		FormBuilder sizeForm = new FormBuilder(Messages.get("BufferPoolDialog.borderBpSize", "Buffer pool size"));
		dims = new Dimension[] { new Dimension(100, 20), new Dimension(180, 20) };
		sizeForm.add(new ComponentPanel(new JComponent[] { new JLabel(Messages.get("BufferPoolDialog.txtSizeInPages", "Size in 4 KB Pages")), pagesField }, dims));
		sizeForm.add(Messages.get("BufferPoolDialog.txtNonBlocked", "&Non-blocked"), " ", Messages.get("BufferPoolDialog.txtBlocked", "&Blocked"));
		sizeForm.add(nonBlockedField, pagesSlider, blockedField);
		dims = new Dimension[] { new Dimension(100, 20), new Dimension(60, 20) };
		sizeForm.add(new ComponentPanel(new JComponent[] { new JLabel(Messages.get("BufferPoolDialog.txtBlockSize", "Block size in pages")), blockSizeSpinner }, dims));

		FormBuilder optionsForm = new FormBuilder(Messages.get("BufferPoolDialog.borderOptions", "Options"));
		Dimension[] dims2 = new Dimension[] { new Dimension(300, 20) };
		// Servers at 9.0 or later get the self tuning box on the form; older ones get the extended
		// storage box. The other box still exists and is read by other methods.
		if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
			optionsForm.add(new ComponentPanel(new JComponent[] { selfTuningBox }, dims2));
		}
		else {
			optionsForm.add(new ComponentPanel(new JComponent[] { extendedStorageBox }, dims2));
		}

		optionsForm.add(new ComponentPanel(new JComponent[] { defaultSizeBox }, dims2));
		// mode 2: alter
		if (mode == MODE_ALTER) {
			createNowButton = new JRadioButton(Messages.get("BufferPoolDialog.radioAlterBpImmediately", "Alter buffer pool immediately"));
			createOnRestartButton = new JRadioButton(Messages.get("BufferPoolDialog.radioAlterBpOnDbRestart", "Alter buffer pool on database restart"));
		}
		else {
			createNowButton = new JRadioButton(Messages.get("BufferPoolDialog.radioCreateBpImmediately", "Create buffer pool immediately"));
			createOnRestartButton = new JRadioButton(Messages.get("BufferPoolDialog.radioCreateBpOnDbRestart", "Create buffer pool on database restart"));
		}
		// Grouping makes the two timing options exclusive; loadBufferPool preselects the immediate
		// one.
		ButtonGroup group = new ButtonGroup();
		group.add(createNowButton);
		group.add(createOnRestartButton);
		
		optionsForm.add(new ComponentPanel(new JComponent[] { createNowButton }, dims2));
		optionsForm.add(new ComponentPanel(new JComponent[] { createOnRestartButton }, dims2));

		panel.add(sizeForm.getPanel(), BorderLayout.NORTH);
		panel.add(optionsForm.getPanel(), BorderLayout.CENTER);

		tabPanels[0].add(form.getPanel(), BorderLayout.NORTH);
		tabPanels[0].add(panel, BorderLayout.CENTER);

		// register all the listeners
		pagesListener = new BufferPoolDialogPagesDocumentListener(this);
		sliderListener = new ChangeRefresher(this);
		nonBlockedListener = new BufferPoolDialogNonBlockedDocumentListener(this);
		blockedListener = new BufferPoolDialogBlockedDocumentListener(this);
		if (pagesListener != null) pagesField.getDocument().addDocumentListener(pagesListener);
		if (nonBlockedListener != null) nonBlockedField.getDocument().addDocumentListener(nonBlockedListener);
		if (blockedListener != null) blockedField.getDocument().addDocumentListener(blockedListener);
		if (sliderListener != null) pagesSlider.addChangeListener(sliderListener);

		// Action listeners for the self tuning and default size boxes, both given this dialog.
		selfTuningBox.addActionListener(new CheckboxEnableListener(this));
		defaultSizeBox.addActionListener(new BufferPoolToggleListener(this));
	}

	/**
	 * Scale the value of the slider to the new number of pages specified in the
	 * pages field once its contents change.
	 */
	final void scaleSliderToPages() {
		// The blocked field, non-blocked field and slider are written below, so their listeners
		// are detached first to keep the writes from starting another sync.
		if (nonBlockedListener != null) nonBlockedField.getDocument().removeDocumentListener(nonBlockedListener);
		if (blockedListener != null) blockedField.getDocument().removeDocumentListener(blockedListener);
		if (sliderListener != null) pagesSlider.removeChangeListener(sliderListener);

		String numPages = pagesField.getText();
		int pages = 0;
		try {
			// Empty or non-numeric text leaves pages at 0, which skips the rescale; the listeners
			// are still reattached.
			pages = Integer.parseInt(numPages);
		}
		catch (Exception e) {
		}

		if (pages > 0) {
			// Keeps the blocked share when the total changes. For example, with a range of 0..250
			// and value 50, the shares are 0.2 blocked and 0.8 non-blocked; a new total of 500
			// gives 100 blocked, 400 non-blocked and a slider value of 100. The variable min holds
			// the old range width.
			double val = pagesSlider.getValue();
			double notSelected = pagesSlider.getMaximum() - pagesSlider.getMinimum() - val;
			double min = pagesSlider.getMaximum() - pagesSlider.getMinimum();

			int max = pagesSlider.getMinimum() + pages;
			// The old range has already been read above, so raising the maximum here does not
			// change the shares.
			pagesSlider.setMaximum(max);

			double percentage = val / min;
			double percentage2 = notSelected / min;

			long newVal = Math.round(percentage * pages);
			long newVal2 = Math.round(percentage2 * pages);
			blockedField.setText(String.valueOf(newVal));
			nonBlockedField.setText(String.valueOf(newVal2));
			// The value is set after the maximum is raised, so it is placed within the new range.
			pagesSlider.setValue((int) newVal);
		}

		if (nonBlockedListener != null) nonBlockedField.getDocument().addDocumentListener(nonBlockedListener);
		if (blockedListener != null) blockedField.getDocument().addDocumentListener(blockedListener);
		if (sliderListener != null) pagesSlider.addChangeListener(sliderListener);
	}

	/**
	 * Sync up the text fields with the contents of the slider when it moves.
	 */
	final void syncFieldsFromSlider() {
		// Only the text field listeners are detached: the slider is read here, not written.
		if (nonBlockedListener != null) nonBlockedField.getDocument().removeDocumentListener(nonBlockedListener);
		if (blockedListener != null) blockedField.getDocument().removeDocumentListener(blockedListener);

		String val = pagesField.getText();
		int pagesTotal = 0;
		try {
			pagesTotal = Integer.parseInt(val);
		}
		catch (Exception e) {
		}

		int blocked = pagesSlider.getValue();
		// Non-blocked is the total minus the slider value. For example, a total of 250 with the
		// slider at 40 gives 210 non-blocked and 40 blocked.
		Integer nonBlock = pagesTotal - blocked;
		Integer blok = blocked;

		nonBlockedField.setText(nonBlock.toString());
		blockedField.setText(blok.toString());

		// Block size is enabled only when some pages are blocked; extended storage is enabled only
		// when none are.
		blockSizeSpinner.setEnabled(blok.intValue() > 0);
		extendedStorageBox.setEnabled(blok.intValue() == 0);

		if (nonBlockedListener != null) nonBlockedField.getDocument().addDocumentListener(nonBlockedListener);
		if (blockedListener != null) blockedField.getDocument().addDocumentListener(blockedListener);
	}

	/**
	 * Sync up the two fields that represent the split of blocked and non-blocked
	 * pages. Also sync up the slider so it moves with the change in the
	 * contents of one of the fields. The boolean indicates which field changed:
	 * True - blocked changed. False - non-blocked changed
	 * 
	 * @param changedBlocked
	 */
	final void syncSplitFields(boolean changedBlocked) {
		// -1 marks that no blocked count was taken; each branch below may replace it, and the
		// enable rules at the end use it.
		int number = -1;
		String nameStr = pagesField.getText();
		int pages = 0;
		try {
			pages = Integer.parseInt(nameStr);
		}
		catch (Exception e) {
		}

		// When blocked changed, non-blocked and the slider follow. For example, a total of 250
		// with 50 blocked gives 200 non-blocked and a slider value of 50.
		if (changedBlocked) {
			if (nonBlockedListener != null) nonBlockedField.getDocument().removeDocumentListener(nonBlockedListener);
			if (sliderListener != null) pagesSlider.removeChangeListener(sliderListener);

			nameStr = blockedField.getText();
			try {
				number = Integer.parseInt(nameStr);
			}
			catch (Exception e) {
				number = -1;
			}

			// Only a positive blocked count updates the other components; 0 or bad text leaves
			// them as they were.
			if (number > 0) {
				nonBlockedField.setText(String.valueOf(pages - number));
				pagesSlider.setValue(number);
			}

			if (nonBlockedListener != null) nonBlockedField.getDocument().addDocumentListener(nonBlockedListener);
			if (sliderListener != null) pagesSlider.addChangeListener(sliderListener);
		}
		else {
			if (blockedListener != null) blockedField.getDocument().removeDocumentListener(blockedListener);
			if (sliderListener != null) pagesSlider.removeChangeListener(sliderListener);

			nameStr = nonBlockedField.getText();
			int nonBlocked = -1;
			try {
				nonBlocked = Integer.parseInt(nameStr);
			}
			catch (Exception e) {
			}

			// When non-blocked changed, blocked is derived from it. For example, a total of 250
			// with 200 non-blocked gives 50 blocked. A non-blocked count equal to the total gives
			// 0 blocked.
			if (nonBlocked > 0) {
				number = pages - nonBlocked;
				blockedField.setText(String.valueOf(number));
				pagesSlider.setValue(number);
			}

			if (blockedListener != null) blockedField.getDocument().addDocumentListener(blockedListener);
			if (sliderListener != null) pagesSlider.addChangeListener(sliderListener);
		}

		// Block size is enabled only outside properties mode and with a positive blocked count.
		// Extended storage is enabled only in create mode and with exactly 0 blocked.
		blockSizeSpinner.setEnabled(mode != MODE_PROPERTIES && number > 0);
		extendedStorageBox.setEnabled(mode != MODE_PROPERTIES && mode != MODE_ALTER && number == 0);
	}

	private void applyModeRestrictions(){
		// mode 1: create, mode 2: alter, mode 3: read only
		if(mode==MODE_CREATE){
			// The box not shown for this server version is disabled too; getChangeScript counts
			// self tuning only while its box is enabled.
			if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
				extendedStorageBox.setEnabled(false);
			}
			else {
				selfTuningBox.setEnabled(false);
			}

			// Servers at 7.2 or earlier get no block controls and no timing choice.
			if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
				pagesSlider.setEnabled(false);
				nonBlockedField.setEnabled(false);
				blockedField.setEnabled(false);
				blockSizeSpinner.setEnabled(false);
				createNowButton.setEnabled(false);
				createOnRestartButton.setEnabled(false);
			}
		}
		else if(mode==MODE_ALTER){
			// Alter mode locks the name, page size and tuning options but keeps the size controls
			// editable.
			nameField.setEnabled(false);
			pageSizeCombo.setEnabled(false);
			selfTuningBox.setEnabled(false);
			extendedStorageBox.setEnabled(false);
			if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
				pagesSlider.setEnabled(false);
				nonBlockedField.setEnabled(false);
				blockedField.setEnabled(false);
				blockSizeSpinner.setEnabled(false);
				createNowButton.setEnabled(false);
				createOnRestartButton.setEnabled(false);
			}
		}
		else if(mode==MODE_PROPERTIES){
			// Properties mode disables every input, so the dialog only displays values.
			nameField.setEnabled(false);
			pageSizeCombo.setEnabled(false);
			pagesField.setEnabled(false);
			pagesSlider.setEnabled(false);
			nonBlockedField.setEnabled(false);
			blockedField.setEnabled(false);
			blockSizeSpinner.setEnabled(false);
			selfTuningBox.setEnabled(false);
			extendedStorageBox.setEnabled(false);
			defaultSizeBox.setEnabled(false);
			createNowButton.setEnabled(false);
			createOnRestartButton.setEnabled(false);
		}
	}

	/**
	 * Load the specified bufferpool into the dialog's components for edit.
	 * 
	 * @param bp
	 */
	private void loadBufferPool(PoolEntry bp) {
		if (mode == MODE_CREATE) {
			// Create mode starts with the placeholder name, 250 pages, a slider range of 0..250 at
			// value 0 (so 250 non-blocked and 0 blocked) and a block size of 32.
			nameField.setText(NEW);

			pagesField.setText(String.valueOf(DEFAULT_PAGES));
			pagesSlider.setMinimum(0);
			pagesSlider.setMaximum(pagesSlider.getMinimum() + DEFAULT_PAGES);
			pagesSlider.setValue(pagesSlider.getMinimum());

			Integer val = DEFAULT_PAGES;
			Integer val2 = DEFAULT_PAGES - val.intValue();
			nonBlockedField.setText(val.toString());
			blockedField.setText(val2.toString());
			blockSizeSpinner.setValue(32);
			createNowButton.setSelected(true);
		}
		else {
			// This branch reads bufferPool for most values and bp for extended storage; the
			// constructor passes bufferPool as bp, so both are the same entry.
			nameField.setText(bufferPool.label);
			pageSizeCombo.setSelectedItem(bufferPool.pageSize / 1024);
			pagesSlider.setValue(bufferPool.numBlockPages);
			blockSizeSpinner.setValue(bufferPool.blockSize);

			Integer numPages = 0;
			Integer blockedPages = 0;
			Integer numBlockedPages = 0;
			// -1 stands for the default size, -2 for a self tuning size
			if (bufferPool.pages >= 0) {
				numPages = bufferPool.pages;
			}
			else if (bufferPool.pages == -1) {
				defaultSizeBox.setSelected(true);
				numPages = DEFAULT_PAGES;
			}
			else if (bufferPool.pages == -2) {
				selfTuningBox.setSelected(true);
				numPages = DEFAULT_PAGES;
			}
			blockedPages = bufferPool.numBlockPages;
			numBlockedPages = numPages.intValue() - blockedPages.intValue();

			pagesField.setText(String.valueOf(numPages));
			pagesSlider.setMinimum(0);
			pagesSlider.setMaximum(pagesSlider.getMinimum() + numPages.intValue());
			nonBlockedField.setText(numBlockedPages.toString());
			blockedField.setText(blockedPages.toString());

			// Only the exact text "Y" checks the box; null or any other value unchecks it.
			if (bp.extendedStorage != null && bp.extendedStorage.equals("Y")) {
				extendedStorageBox.setSelected(true);
			}
			else {
				extendedStorageBox.setSelected(false);
			}
			createNowButton.setSelected(true);
		}
	}

	/**
	 * Save the contents of the dialogs components to the specified bufferpool.
	 * 
	 * @param newBp
	 */
	private void saveBufferPool(PoolEntry newBp) {
		// A null target is ignored.
		if (newBp == null) {
			return;
		}

		newBp.label = nameField.getText();
		// The cast relies on the combo holding the Integer sizes it was filled with. For example,
		// the item 16 stores 16384.
		newBp.pageSize = ((Integer) pageSizeCombo.getSelectedItem()).intValue() * 1024;
		// -1 is the default size marker. In the other branch, text that does not parse also leaves
		// -1, which getChangeScript then reports as an invalid size unless the default box
		// applies.
		if (defaultSizeBox.isEnabled() && defaultSizeBox.isSelected()) {
			newBp.pages = -1;
		}
		else {
			newBp.pages = -1;
			try {
				newBp.pages = Integer.parseInt(pagesField.getText());
			}
			catch (Exception e) {
			}
		}
		// Stays -1 on servers at 7.2 or earlier, and block size is then left unchanged.
		newBp.numBlockPages = -1;
		
		if (!schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2)) {
			try {
				newBp.numBlockPages = Integer.parseInt(blockedField.getText());
			}
			catch (Exception e) {
			}
	
			Integer val = (Integer) blockSizeSpinner.getValue();
			if (val != null) {
				newBp.blockSize = val.intValue();
			}
		}

		// Written from the selection alone, whether or not the box is enabled.
		if (extendedStorageBox.isSelected()) {
			newBp.extendedStorage = "Y";
		}
		else {
			newBp.extendedStorage = "N";
		}
	}

	/**
	 * Retrieve the Bufferpool which has been modified as a result of the user
	 * interaction with this dialog.
	 */
	public PoolEntry getBufferPool() {
		// The working entry reflects the fields only after getChangeScript has called
		// saveBufferPool.
		return bufferPool;
	}

	/**
	 * Return the number of tabs in the panel.
	 */
	@Override
	public int getTabCount() {
		return titles.length;
	}

	/**
	 * Return the icon for the tab at the given index.
	 */
	@Override
	public Icon getTabIcon(int index) {
		// Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
		return tabIcons[index];
	}

	/**
	 * Return the panel for the tab at the given index.
	 */
	@Override
	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}

	/**
	 * Return the name for the tab at the given index.
	 */
	@Override
	public String getTabTitle(int index) {
		return titles[index];
	}

	/**
	 * Save the dialog settings to the bufferpool and return the resulting
	 * script, or a message describing the missing input.
	 */
	@Override
	public ScriptInfo getChangeScript() {
		// Saving first lets the checks below see the current field values.
		saveBufferPool(bufferPool);

		ScriptInfo script = new ScriptInfo();
		String fieldText = nonBlockedField.getText();
		// Read directly from the field, because the entry stores no non-blocked count; it stays -1
		// when the text does not parse.
		int nonBlocked = -1;
		try {
			nonBlocked = Integer.parseInt(fieldText);
		}
		catch (Exception e) {
		}

		boolean enableSelfTuning = (selfTuningBox.isEnabled() && selfTuningBox.isSelected());
		boolean enableExtendedStorage = (extendedStorageBox.isEnabled() && extendedStorageBox.isSelected());
		boolean createNow = createNowButton.isSelected();

		// sequence 2: invalid input, 0: nothing to do, 1: script ready
		if (bufferPool.label == null || bufferPool.label.length() == 0 || bufferPool.label.equals(NEW)) {
			// Checks run in order (name, pages, blocked, non-blocked) and the first failure
			// returns. It gives sequence 2, a message in objectName, a commented placeholder in
			// ownerName, tab 0 and the offending field in component.
			script.sequence = 2;
			script.objectName = Messages.get("BufferPoolDialog.msgSpecifyName", "You must specify a bufferpool name.");
			script.ownerName = Messages.get("BufferPoolDialog.msgRequiredName", "/* Required: Bufferpool name */");
			script.index = 0;
			script.component = nameField;
			return script;
		}

		// A negative page count is accepted only while the default size box is enabled and
		// checked.
		if (!(defaultSizeBox.isEnabled() && defaultSizeBox.isSelected()) && bufferPool.pages < 0) {
			script.sequence = 2;
			script.objectName = Messages.get("BufferPoolDialog.msgSpecifySizeInPages", "You must specify a valid size in 4 KB pages.");
			script.ownerName = Messages.get("BufferPoolDialog.msgRequiredSizeInPages", "/* Required: valid size in 4 KB pages */");
			script.index = 0;
			script.component = pagesField;
			return script;
		}

		// Blocked pages are required from 8.1 on; saveBufferPool parses them on servers above 7.2.
		if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) && bufferPool.numBlockPages < 0) {
			script.sequence = 2;
			script.objectName = Messages.get("BufferPoolDialog.msgSpecifyBlocked", "You must specify a number of blocked pages.");
			script.ownerName = Messages.get("BufferPoolDialog.msgRequiredBlockedPages", "/* Required: valid number of blocked pages */");
			script.index = 0;
			script.component = blockedField;
			return script;
		}

		if (nonBlocked < 0) {
			script.sequence = 2;
			script.objectName = Messages.get("BufferPoolDialog.msgSpecifyNonBlocked", "You must specify a valid number of non-blocked pages.");
			script.ownerName = Messages.get("BufferPoolDialog.msgRequiredNonBlockedPages", "/* Required: valid number of non-blocked pages */");
			script.index = 0;
			script.component = nonBlockedField;
			return script;
		}

		// Properties mode builds no statement, so it returns sequence 1 with an empty script.
		String sqlStmt = "";
		// build creation statement
		if (mode == MODE_CREATE) {
			sqlStmt = BufferPoolScripts.createBufferPool(schemaObject, bufferPool, enableSelfTuning, createNow, "\n\t", ownerName, tableName, true);
		}

		// build alter statement
		else if (mode == MODE_ALTER) {
			// differenceFound ends up true when every compared value matches, and that case
			// returns the no-changes result.
			boolean differenceFound = true;
			// The baseline counts as self tuning when its page count holds the -2 marker.
			boolean originalEnableSelfTuning = originalBufferPool.pages == -2;
			if (schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
				// From 9.0, self tuning, pages and blocked pages are compared; from 8.2, pages and
				// blocked pages; older servers compare pages only. For example, changing 250 pages
				// to 500 always yields a script.
				differenceFound = (originalEnableSelfTuning == enableSelfTuning && originalBufferPool.pages == bufferPool.pages && originalBufferPool.numBlockPages == bufferPool.numBlockPages);
			}
			else if(schemaObject.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_2)) {
				differenceFound = (originalBufferPool.pages == bufferPool.pages && originalBufferPool.numBlockPages == bufferPool.numBlockPages);
			}
			else {
				differenceFound = (originalBufferPool.pages == bufferPool.pages);
			}
			
			if (differenceFound) {
				// Sequence 0 with index -1 and no component.
				script.sequence = 0;
				script.objectName = Messages.get("BufferPoolDialog.msgNoChanges", "No changes have been made.");
				script.ownerName = Messages.get("BufferPoolDialog.msgNoChangesDialog", "/* No changes have been made */");
				script.index = -1;
				script.component = null;
				return script;
			}

			// Statement delimiter passed to the alter script builder.
			String delimiter = "GO";
			sqlStmt = BufferPoolScripts.alterBufferPool(schemaObject, originalBufferPool, bufferPool, originalEnableSelfTuning, enableSelfTuning, createNow, "\n\t", delimiter, ownerName, tableName, true);
		}

		// set the final script
		script.sequence = 1;
		// The SQL text is returned in ownerName; objectName is left unset.
		script.ownerName = sqlStmt;

		return script;
	}
}
