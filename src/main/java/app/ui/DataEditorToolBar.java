/*
 * Builds the data editor's toolbar: buttons that all send their DataEditorMenu command to one
 * shared ActionListener, a max-results text field, the aggregator's label and the filter field's
 * count panel. getMaxResults and isMaxResultsExceeded combine the typed max-results value with the
 * locked "results.appscopemaxresults" setting. setRunningState and setIdleState switch the buttons
 * between the state used while a query runs, where only stop is enabled, and the normal editing
 * state. The readOnly flag is read again by setIdleState, so read-only editors keep row insertion
 * and cloning disabled after each run.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DataEditorToolBar extends ButtonToolBar {

  /**
   * The buttons are public final so other code can enable, disable or hide each one directly, as
   * setRunningState and setIdleState do.
   */
  public final ShortcutButton refreshButton;
  public final ShortcutButton reconnectButton;
  public final ShortcutButton saveChangesRefreshButton;
  public final ShortcutButton saveChangesButton;
  public final ShortcutButton saveScriptButton;

  public final ShortcutButton stopButton;

  public final ShortcutButton insertRowBeforeButton;
  public final ShortcutButton insertRowButton;
  public final ShortcutButton deleteRowButton;
  public final ShortcutButton cloneRowsButton;
  public final ShortcutButton clearChangesButton;
  public final ShortcutButton clearDeleteButton;
  public final ShortcutButton clearCellButton;
  public final ShortcutButton setNullButton;
  public final ShortcutButton insertDateTimeButton;
  public final ShortcutButton insertDateOnlyButton;
  public final ShortcutButton insertBinaryButton;
  public final ShortcutButton editInWindowButton;
  public final ShortcutButton closeWindowButton;

  private JPanel buttonPanel;
  private JLabel maxResultsLabel;
  private JTextField maxResultsField;
  private QuickFilterField quickFilter;
  /**
   * Read at construction and on every setIdleState call; changing it later only affects the
   * buttons at the next setIdleState.
   */
  public boolean readOnly = false;

  public DataEditorToolBar(ActionListener listener, int maxResults, FilterableTableField filterField, TableCellAggregator aggregator, boolean readOnly) {
    super();
    buttonPanel = new JPanel();
    maxResultsLabel = new JLabel(Messages.get("TEToolBar.Label-MaxResults", "Max Results:"));
    maxResultsField = new JTextField();
    // Stays null until the end of the constructor; focusQuickFilter checks for null before using
    // it.
    quickFilter = null;
    this.readOnly = readOnly;

    // Every button gets the same listener, so the DataEditorMenu constant passed with each one is
    // the only thing that tells the actions apart.
    add(refreshButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_REFRESH"), DataEditorMenu.REFRESH, listener, ResourceStrings.toolbarRefresh));
    add(reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), DataEditorMenu.RECONNECT, listener, ResourceStrings.toolbarReconnect));
    add(saveChangesRefreshButton  = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_SAVECHANGESREFRESH"),  DataEditorMenu.SAVE_REFRESH, listener, ResourceStrings.toolbarSaveChangesRefresh));
    add(saveChangesButton  = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_SAVECHANGES"),  DataEditorMenu.SAVE_CHANGES, listener, ResourceStrings.toolbarSaveChanges));
    add(saveScriptButton  = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_SAVESCRIPT"),  DataEditorMenu.SAVE_SCRIPT, listener, ResourceStrings.toolbarSaveScript));
    add(stopButton = new ShortcutButton("", EditorResources.getIcon("MENU_STOP"), DataEditorMenu.QUERY_CANCEL, listener, ResourceStrings.toolbarStop));
    // No query is running at construction, so stop starts disabled; setRunningState enables it.
    stopButton.setEnabled(false);
    addSeparator();
    add(insertRowBeforeButton = new ShortcutButton("", EditorResources.getIcon("MENU_INSERTROWBEFORE"), DataEditorMenu.INSERT_ROW_BEFORE, listener, ResourceStrings.toolbarInsertRowBefore ));
    // A read-only editor cannot add rows, so insert-before, insert and clone start disabled, while
    // delete, the clear buttons and set-null stay enabled.
    insertRowBeforeButton.setEnabled(!readOnly);
    add(insertRowButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_INSERTROW"), DataEditorMenu.INSERT_ROW, listener, ResourceStrings.toolbarInsertRow));
    insertRowButton.setEnabled(!readOnly);
    add(deleteRowButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_DELETEROW"), DataEditorMenu.DELETE_ROW, listener, ResourceStrings.toolbarDeleteRow));
    add(cloneRowsButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLONEROWS"), DataEditorMenu.CLONE_ROW, listener, ResourceStrings.toolbarCloneRows));
    cloneRowsButton.setEnabled(!readOnly);

    addSeparator();

    add(clearChangesButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLEARCHANGES"), DataEditorMenu.CLEAR_CHANGES, listener, ResourceStrings.toolbarClearChanges));
    add(clearDeleteButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLEARDELETE"), DataEditorMenu.CLEAR_DELETE, listener, ResourceStrings.toolbarClearDelete));
    add(clearCellButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLEARCELL"), DataEditorMenu.CLEAR_CELL, listener, ResourceStrings.toolbarClearCell));

    addSeparator();

    add(setNullButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_SETNULL"), DataEditorMenu.SET_NULL, listener, ResourceStrings.toolbarSetNull));
    add(insertDateTimeButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_INSERTDATETIME"), DataEditorMenu.INSERT_DATETIME, listener,  ResourceStrings.toolbarInsertDatetime));
    add(insertDateOnlyButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_INSERTDATEONLY"), DataEditorMenu.INSERT_DATEONLY, listener, ResourceStrings.toolbarInsertDateOnly));
    add(insertBinaryButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_INSERTBINARY"), DataEditorMenu.INSERT_BINARY, listener, ResourceStrings.toolbarInsertBinary));
    // The binary insert button is hidden here, and both state methods keep it disabled as well.
    insertBinaryButton.setVisible(false);
    add(editInWindowButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_EDIT_IN_WINDOW"), DataEditorMenu.EDIT_IN_EDITOR, listener, ResourceStrings.toolbarEditInWindow));

    addSeparator();

    add(closeWindowButton = new ShortcutButton("", EditorResources.getIcon("DATAEDITOR_CLOSEWINDOW"), DataEditorMenu.CLOSE_WINDOW, listener, ResourceStrings.toolbarCloseWindow));


    // The zero gaps keep the max-results panel and the aggregator label close together, and
    // buttonPanel adds them to the toolbar as a single component.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new EmptyBorder(3, 0, 0, 0));
    panel.add(this.maxResultsLabel, BorderLayout.WEST);
    // The fixed 50x16 preferred size keeps the BorderLayout CENTER slot from stretching the field.
    this.maxResultsField.setPreferredSize(new Dimension(50, 16));
    panel.add(maxResultsField, BorderLayout.CENTER);
    panel.setOpaque(false);
    buttonPanel.add(panel);
    buttonPanel.setOpaque(false);

    addSeparator();

    JPanel labelPanel = new JPanel(new BorderLayout());
    labelPanel.setOpaque(false);
    labelPanel.setBorder(new EmptyBorder(2, 3, 0, 0));
    labelPanel.add(aggregator.getLabel(), BorderLayout.CENTER);
    buttonPanel.add(labelPanel);

    add(buttonPanel);

    // A negative maxResults leaves the field empty, and getMaxResults reads empty text as -1.
    if (maxResults >= 0) {
      maxResultsField.setText(String.valueOf(maxResults));
    }

    addExpansion();

    // This assignment compiles only because FilterableTableField is a QuickFilterField type.
    quickFilter = filterField;
    JPanel countPanel = filterField.createCountPanel();
    countPanel.setBorder(new EmptyBorder( 2, 0, 3, 0));
    add(countPanel);
  }

  /**
   * Convenience constructor for an editable grid: readOnly is false.
   */
  public DataEditorToolBar(ActionListener listener, int maxResults, FilterableTableField filterField, TableCellAggregator aggregator) {
    this(listener, maxResults, filterField, aggregator, false);
  }

  // Max results starts at -1 or it's value
  public int getMaxResults() {
    // Returns the smaller of the typed value and the locked setting, with -1 on either side
    // meaning that side is unset; for example field 500 and setting 200 give 200, an empty field
    // and setting 200 give 200, and no setting with field "abc" gives -1.
    int maxResults = -1;
    int maxResultsAppVal = -1;
    int maxResultsFieldVal = -1;

    try {
      // Empty text, non-numeric text and numbers out of int range all fail to parse and leave -1.
      maxResultsFieldVal = Integer.parseInt(maxResultsField.getText());
    }
    catch (Exception e) {
      maxResultsFieldVal = -1;
    }

    // do we have a max results value app scope?
    maxResultsAppVal = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);

    // return field val
    if(maxResultsAppVal == -1) {
      // With no locked setting, the typed value is used as it stands, which may itself be -1.
      return maxResultsFieldVal;
    }

    // return maxresults val
    if(maxResultsFieldVal == -1) {
      // With an empty or invalid field, the locked setting becomes the limit.
      return maxResultsAppVal;
    }

    // compare field val to maxresults val
    if(maxResultsFieldVal < maxResultsAppVal) {
      return maxResultsFieldVal;
    }

    // Also reached when both values are equal; for example field 200 and setting 200 give 200.
    return maxResultsAppVal;
  }

  /**
   * Answers whether the typed value goes beyond the locked setting: with setting 1000, field 5000
   * gives true, field 1000 gives false, and with no setting the result is always false.
   */
  public boolean isMaxResultsExceeded() {
    int maxResults = -1;
    int maxResultsAppVal = -1;
    int maxResultsFieldVal = -1;

    try {
      maxResultsFieldVal = Integer.parseInt(maxResultsField.getText());
    }
    catch (Exception e) {
      maxResultsFieldVal = -1;
    }

    maxResultsAppVal = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);

    boolean exceeded;
    if (maxResultsAppVal == -1)
      { exceeded = false;}
    else if(maxResultsFieldVal == -1)
      {
       // With a locked setting present, an empty or invalid field counts as exceeded because no
       // usable value within the setting was typed.
       return true;
      }
    else if(maxResultsFieldVal <= maxResultsAppVal)
      { exceeded = false;}
    else
      { exceeded = true;}
    return exceeded;
  }

  public void focusMaxResults() {
    maxResultsField.requestFocus();
  }

  public boolean isMaxResultsFocused() {
    return maxResultsField.hasFocus();
  }

  /**
   * Moves keyboard focus to the quick filter's inner text field; it does nothing if the filter is
   * not yet set.
   */
  public void focusQuickFilter() {
    if (quickFilter==null){
      return; // not initialized
    }
    quickFilter.getTextField().requestFocus();
  }

  /**
   * Call when a query starts: every button except stop is disabled so the data cannot be changed
   * or reloaded during the run.
   */
  public void setRunningState() {
    refreshButton.setEnabled(false);
    saveChangesButton.setEnabled(false);
    saveChangesRefreshButton.setEnabled(false);
    insertRowButton.setEnabled(false);
    deleteRowButton.setEnabled(false);
    cloneRowsButton.setEnabled(false);
    clearChangesButton.setEnabled(false);
    clearDeleteButton.setEnabled(false);
    clearCellButton.setEnabled(false);
    setNullButton.setEnabled(false);
    insertDateTimeButton.setEnabled(false);
    insertDateOnlyButton.setEnabled(false);
    insertBinaryButton.setEnabled(false);
    editInWindowButton.setEnabled(false);
    closeWindowButton.setEnabled(false);
    stopButton.setEnabled(true);
    saveScriptButton.setEnabled(false);
    insertRowBeforeButton.setEnabled(false);
  }

  /**
   * Call when a query ends; it undoes setRunningState but again honors readOnly for insert,
   * insert-before and clone, keeps binary insert disabled and turns stop off.
   */
  public void setIdleState() {
    refreshButton.setEnabled(true);
    saveChangesButton.setEnabled(true);
    saveChangesRefreshButton.setEnabled(true);
    insertRowButton.setEnabled(!readOnly);
    deleteRowButton.setEnabled(true);
    cloneRowsButton.setEnabled(!readOnly);
    clearChangesButton.setEnabled(true);
    clearDeleteButton.setEnabled(true);
    clearCellButton.setEnabled(true);
    setNullButton.setEnabled(true);
    insertDateTimeButton.setEnabled(true);
    insertDateOnlyButton.setEnabled(true);
    insertBinaryButton.setEnabled(false);
    editInWindowButton.setEnabled(true);
    closeWindowButton.setEnabled(true);
    stopButton.setEnabled(false);
    saveScriptButton.setEnabled(true);
    insertRowBeforeButton.setEnabled(!readOnly);
  }
}
