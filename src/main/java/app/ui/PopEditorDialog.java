package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * PopEditor class represents a dialog window with basic
 * text editor component aimed to edit plain text.
 * This dialog has two mode of work: read-only and edit mode.
 */
public class PopEditorDialog
  extends BaseDialog2
  implements ActionListener
  {

  /**
   * A flag denoting that text has been confirmed by user.
   */
  private boolean confirmed;

  /**
   * A flag denoting that text is read-only.
   */
  private boolean readOnly;

  /**
   * Text component for line editor.
   */
  protected JEditorPane lineEditor;

  /**
   * Text component for word wrap editor.
   */
  protected JTextArea textArea;

  /**
   * Tab pane for editor.
   */
  protected JTabbedPane tabPane;

  /**
   * Constructs dialog object with specified text data. Specified text
   * represents a code that displays within internal text area component.
   *
   * @param f a parent frame.
   * @param text a text data to be displayed.
   * @param readOnly a mode of use: read-only text or eligible for editing.
   * @param modal whether the dialog is modal.
   */
  public PopEditorDialog(JFrame f, String text, boolean readOnly, boolean modal)
    {
    // The dialog opens at 500 by 350 with no title. init sets the title according to the read-only
    // mode.
    super(f, null, 500, 350, modal);

    this.readOnly = readOnly;
    this.init(text);
    }

  /**
   * Creates dialog's user interface: title, text area, and it's
   * frame; two buttons with actions bonded to them.
   *
   * @param text an initial text content.
   */
  private void init(String text)
    {
    if (this.readOnly)
      this.setTitle
        (Messages.get("PopEditorDialog.DialogTitle-View", "View"));
    else
      this.setTitle
        (Messages.get("PopEditorDialog.DialogTitle-Edit", "Edit"));

    // Tab order matters. Index 0 is the line editor and index 1 is the wrapped editor, and getText
    // and the saved ".TAB" setting both rely on this.
    this.tabPane = new JTabbedPane();
    this.tabPane.addTab
      (Messages.get("PopEditorDialog.TabTitle-LineEditor", "Line Editor"),
      EditorResources.getIcon("POP_EDITOR_DIALOG_TAB_LINE"), createLinePane(text));
    this.tabPane.addTab
      (Messages.get("PopEditorDialog.TabTitle-WrappedEditor", "Wrapped Editor"),
      EditorResources.getIcon("POP_EDITOR_DIALOG_TAB_FLOW"), createWrappedPane(text));

    /* Listen to tab changes. */
    this.tabPane.addChangeListener(new SyncTabsChangeListener(this));

    /* Add tabbed pane to dialog's frame. */
    this.getContentPane().add(this.tabPane);
    this.tabPane = this.tabPane;

    /* Create buttons. */
    JPanel panel = new JPanel();
    if (PlatformUtils.isMacOs())
      panel.setLayout(new FlowLayout(FlowLayout.CENTER));
    else
      panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    panel.setBorder(new EmptyBorder(5, 5, 0, 0));

    JButton button1, button2;
    final String
      saveLabel = Messages.get("PopEditorDialog.Btn-Save", "&Save"),
      closeLabel = Messages.get("PopEditorDialog.Btn-Close", "&Close");
    // In read-only mode only Close is added to the panel. Save is still created and wired, but is
    // not shown.
    if (this.readOnly)
      {
      button1 = new AutoSizeButton(saveLabel);
      button2 = new AutoSizeButton(closeLabel);

      panel.add(button2);
      }
    else
      {
      button1 = new AutoSizeButton(saveLabel);
      button2 = new AutoSizeButton(closeLabel);

      panel.add(button1);
      panel.add(button2);
      }

    // actionPerformed relies on these command strings.
    button1.setActionCommand("Ok");
    button2.setActionCommand("Cancel");

    button1.addActionListener(this);
    button2.addActionListener(this);

    // Index 1 places the button panel after the tabbed pane in the content pane.
    this.getContentPane().add(panel, BorderLayout.SOUTH, 1);

    // caret to head position
    this.lineEditor.setCaretPosition(0);

    // Both editors are locked, so switching tabs cannot make the text editable.
    if (this.readOnly)
      {
      // set readonly status
        this.lineEditor.setEditable(false);
        this.textArea.setEditable(false);
      }

    this.onWindowOpened(new PopEditorDialogFocusRequest(this));

    // set minimum size
    this.setMinimumSize(300, 200);
    }

  private Component createWrappedPane(String text)
    {
    JTextArea textArea = new JTextArea(text);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setBorder(new EmptyBorder(2, 4, 2, 4));

    JScrollPane scrollPane2 = new JScrollPane(textArea);
    this.textArea = textArea;

    return scrollPane2;
    }

  private Component createLinePane(String text)
    {
    // A plain-text editor pane with a context menu and incremental find. Its wrapper component is
    // what goes into the tab.
    SqlEditorPane2 lineEditor = PaneFactory.createNBEditorPane("text/plain", true);
    lineEditor.buildContextMenu();
    IncrementalFindAction.install(lineEditor);
    JComponent nbEditorWrapComponent = PaneFactory.getNBEditorWrapComponent(lineEditor);
    lineEditor.setText(text);
    this.lineEditor = lineEditor;

    return nbEditorWrapComponent;
    }

  /**
   * Returns a text data from internal (active) text area component.
   *
   * @return active text data.
   */
  public String getText()
    {
    String text = null;
    // Only the selected tab's text is returned. With no tab selected the result is null.
    if (this.tabPane.getSelectedIndex() == 0)
      text = this.lineEditor.getText();
    else
      if (this.tabPane.getSelectedIndex() == 1)
        text = this.textArea.getText();

    return text;
    }

  /**
   * Indicates whether specified text data has been confirmed by user.
   */
  public boolean isOk()
    {
    return (this.confirmed);
    }

  /**
   * Sets cancel status on user intervention.
   */
  private void cancel()
    {
    // Hiding goes through setVisible(false), which also saves the window bounds and the selected
    // tab.
    this.confirmed = false;
    this.setVisible(false);
    }

  /**
   * Sets ok status on user intervention.
   */
  private void onOk()
    {
    this.confirmed = true;
    this.setVisible(false);
    }

  @Override
  public void setVisible(boolean b)
    {
    // Make key for property ID.
    final String
      k = "PopEditorDialog";
    // Wrap global application settings container.
    final Properties
      p = ProductSettings.getProperties();

    // Settings are stored under the "PopEditorDialog" key. Bounds and tab are restored on show and
    // saved on hide. A stored tab that is not a number, or is out of range, is ignored.
    if (b)
      {
      // Restore parameters from properties.
      ComponentSettings.restoreWindowBounds(p, this, k);
      // Restore the selected tab.
      final String
        sTab = p.getProperty(k + ".TAB");

      if (sTab != null)
        {
        try
          {
          final int
            sel = Integer.parseInt(sTab);

          if (sel >= 0 && sel < this.tabPane.getTabCount())
            this.tabPane.setSelectedIndex(sel);
          }
        catch (Exception e)
          {
          // Silently.
          }
        }
      }
    else
      {
      // Save parameters in properties and exit.
      ComponentSettings.saveWindowBounds(p, this, k);
      p.setProperty(k + ".TAB", String.valueOf(this.tabPane.getSelectedIndex()));
      }

    // Called last, so restored bounds and tab take effect before the window appears.
    super.setVisible(b);
    }

  /**
   * Receives action events for confirmation buttons.
   */
  @Override
  public void actionPerformed(ActionEvent evt)
    {
    if (evt.getActionCommand().equals("Ok"))
      this.onOk();
    else
      if (evt.getActionCommand().equals("Cancel"))
        this.cancel();
    }

  /**
   * Adds a double-click listener to the given table.
   */
  public static void installMouseListener(JTable table)
    {
    table.addMouseListener(new TableDoubleClickListener(table));
    }

  }
