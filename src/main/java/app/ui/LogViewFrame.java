/*
 * A single-instance window that mirrors the application's diagnostic output in three tabs. The
 * first tab lists log4j events from the root logger in a filterable table, with a detail pane
 * below. The second is a console fed by the replaced System.out and System.err, and the third
 * lists the files in the logger's configuration directory, which can be opened as temporary
 * copies. open installs the capture hooks (root appender, the two stream replacements and the
 * default uncaught-exception handler), and closeWindow removes them and restores the saved
 * originals. The static openInstance makes a second open raise the existing window instead of
 * attaching again.
 */
package app.ui;

import com.jidesoft.swing.JideSplitPane;
import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class LogViewFrame extends PersistentFrame
{
    /**
     * Each call returns a new action instance carrying the localized menu label.
     */
    public static Action getAction()
    {
        return new LogViewFrameOpenAction(Messages.get("ViewLogFrame.MenuItem-ViewLog", "View Log"));
    }

    public static ImageIcon fileIcon = EditorResources.getIcon("TREE_FS_FILE");

    /**
     * Added to the root logger only while the window is attached; attach adds it and detach
     * removes it.
     */
    private AppenderSkeleton _listener;

    /**
     * Rows of the Error Log table, one per captured event; readers map view rows through
     * getActualRowAt before indexing it.
     */
    ObjectTableModel4<LoggingEvent> eventModel;

    private ObjectTableModel4<File> archiveModel;

    private SqlEditorPane2 logEditor;

    SqlEditorPane2 consoleEditor;

    PaddedTabbedPane tabPane;

    private DataTablePanel eventTableScroll;
    private JTable eventTable;
    protected DataTablePanel archiveTableScroll;
    protected JTable archiveTable;

    /**
     * The original System.out, System.err and default handler, saved by attach and put back by
     * detach; they stay null until attach has run.
     */
    private PrintStream out;
    private PrintStream err;
    private Thread.UncaughtExceptionHandler savedUncaughtHandler;

    /**
     * Static, so it is shared by all instances; it is set only between a successful open and
     * closeWindow.
     */
    private static LogViewFrame openInstance;
    static ServiceLogger errorReporter = ServiceLogger.getCallerLogger();

    public LogViewFrame()
    {
        setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
        BaseDialog2.reSize(this, null, 790, 550);
        eventModel = new ObjectTableModel4<LoggingEvent>(new ColumnDescriptor3[]{
            new LogTimeColumn(this, Messages.get("ViewLogFrame.Column-Time", "Time"), Date.class),
            new LoggingEventField(this, Messages.get("ViewLogFrame.Column-Message", "Message"))
        });

        // The threshold ALL lets every level through, but nothing reaches the table until attach
        // adds this appender to the root logger.
        _listener = new LogAppender(this);
        _listener.setThreshold(Level.ALL);

        tabPane = new PaddedTabbedPane();
        tabPane.addChangeListener(new LogViewFrameTabChangeListener(this));
        tabPane.addTab(Messages.get("ViewLogFrame.TabTitle-ErrorLog", "Error Log"), IconLoader.loadElegantIcon("component/err-log.gif"), buildErrorLogTab());
        tabPane.addTab(Messages.get("ViewLogFrame.TabTitle-Console", "Console"), IconLoader.loadElegantIcon("component/console.gif"), buildConsoleTab());
        tabPane.addTab(Messages.get("ViewLogFrame.tab.archive", "Archive"), EditorResources.getIcon("TREE_FS_CLOSEDFOLDER"), buildArchiveTab());
        getContentPane().add(tabPane, BorderLayout.CENTER);
    }

    protected JComponent buildErrorLogTab()
    {
        eventTableScroll = DataTablePanel.create(eventModel, true, null, true);
        eventTable = eventTableScroll.getMainTable();
        eventTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        eventTable.getTableHeader().setReorderingAllowed(false);
        eventTable.setColumnSelectionAllowed(false);

        eventTable.getSelectionModel().addListSelectionListener(new LogViewFrameEventTableSelectionListener(this));
        DateTimeCellRenderer.installRenderers(eventTable);

        FilterableTableField filterField = eventTableScroll.getModelBundle();
        filterField.setDisplayComponent(eventTable);

        eventModel.applyColumnWidths(eventTable);

        logEditor = PaneFactory.createNBEditorPane("text/plain", true);
        logEditor.setEditable(false);
        logEditor.buildContextMenu();
        JComponent panel = PaneFactory.getNBEditorWrapComponent(logEditor);

        // Event table on top, full text of the event below; proportional layout with a single
        // proportion of 0.5 gives each pane half the height.
        CollapsibleSplitPane split = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
        split.addPane(eventTableScroll);
        split.addPane(panel);
        split.setProportionalLayout(true);
        split.setProportions(new double[]{0.5d});

        JPanel bp = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        bp.setOpaque(false);

        bp.add(new ShortcutButton(new LogViewFrameCopyAction(this, Messages.get("ViewLogFrame.Btn-Copy", "Copy to Clipboard"), IconLoader.loadElegantIcon("component/clipboard-copy.png"))));

        ButtonToolBar toolBar = new ButtonToolBar();
        toolBar.setLayout(new BorderLayout());
        toolBar.add(bp, BorderLayout.WEST);
        // The count panel from the filter field sits at the right edge, opposite the copy button.
        toolBar.add(filterField.createCountPanel(), BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(split, BorderLayout.CENTER);
        return content;
    }

    protected JComponent buildConsoleTab()
    {
        consoleEditor = PaneFactory.createNBEditorPane("text/plain", true);
        consoleEditor.setEditable(false);
        consoleEditor.buildContextMenu();
        JComponent panel = PaneFactory.getNBEditorWrapComponent(consoleEditor);

        JPanel bp = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        bp.setOpaque(false);
        bp.add(new ShortcutButton(new DelegatingAction(this, Messages.get("ViewLogFrame.Btn-Copy2", "Copy to Clipboard"), IconLoader.loadElegantIcon("component/clipboard-copy.png"))));

        ButtonToolBar toolBar = new ButtonToolBar();
        toolBar.setLayout(new BorderLayout());
        toolBar.add(bp, BorderLayout.WEST);

        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(panel, BorderLayout.CENTER);
        return content;
    }

    protected JComponent buildArchiveTab()
    {
        archiveModel = new ObjectTableModel4<File>(new ColumnDescriptor3[]{
                new FileColumn(this, " ", ImageIcon.class),
                new FileNameColumn(this, Messages.get("ViewLogFrame.archive.column.name", "Name")),
                new FileSizeColumn(this, Messages.get("ViewLogFrame.archive.column.size", "Size"), NumericValue.class),
                new LastModifiedColumn(this, Messages.get("ViewLogFrame.archive.column.date", "Modified"), Date.class)
        });

        archiveTableScroll = DataTablePanel.create(archiveModel, true, archiveModel.buildColumnModel(), false);
        archiveTable = archiveTableScroll.getMainTable();
        archiveTable.setColumnSelectionAllowed(false);
        archiveTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        archiveModel.applyColumnWidths(archiveTable);
        archiveTable.getTableHeader().setReorderingAllowed(false);
        archiveTable.setDefaultRenderer(NumericValue.class, new NumberCellRenderer());
        archiveTable.addMouseListener(new DoubleClickListener(this));
        DateTimeCellRenderer.installRenderers(archiveTable);

        JPanel bp = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        bp.setOpaque(false);

        bp.add(new ShortcutButton(new OwnerAction(this, Messages.get("ViewLogFrame.button.open", "Open"), EditorResources.getIcon("MENU_CLICKOPEN"))));
        bp.add(new ShortcutButton(new LogViewFrameRefreshArchiveAction(this, Messages.get("ViewLogFrame.button.refresh", "Refresh"), EditorResources.getIcon("MENU_REFRESH"))));

        ButtonToolBar toolBar = new ButtonToolBar();
        toolBar.setLayout(new BorderLayout());
        toolBar.add(bp, BorderLayout.WEST);

        JPanel content = new JPanel(new BorderLayout());
        content.add(toolBar, BorderLayout.NORTH);
        content.add(archiveTableScroll, BorderLayout.CENTER);
        return content;
    }

    protected void openSelectedArchive()
    {
        try
        {
            // Nothing happens unless exactly one row is selected. The selected index is a view
            // row, so getActualRowAt converts it to the model row before the File is fetched.
            int[] selection = archiveTable.getSelectedRows();
            if (selection.length == 1)
            {
                File file = archiveModel.get(archiveTableScroll.getActualRowAt(selection[0]));
                // The archive is copied to a temporary ".txt" file so the desktop opens it with
                // its text handler whatever its own extension; for "server.log.1" the copy is
                // named "server.log.1_" plus random digits plus ".txt". deleteOnExit removes the
                // copy when the JVM exits normally.
                File tempFile = File.createTempFile(file.getName() + "_", ".txt");
                tempFile.deleteOnExit();
                GuiUtils.copyFile(file, tempFile);
                Desktop.getDesktop().open(tempFile);
            }
        }
        catch (Exception e)
        {
            // Any failure, such as an I/O error while copying or a desktop that cannot open files,
            // is shown in an error dialog over this frame.
            GuiUtils.showError(this, e);
        }
    }

    protected void refreshArchive()
    {
        File dir = ServiceLogger.getConfigDirectory();
        // listFiles returns null if the path is not a directory or cannot be read; the table is
        // then emptied instead of keeping stale rows.
        File[] list = dir.listFiles();
        if (list == null)
        {
            archiveModel.clear();
        }
        else
        {
            // File sorts by abstract pathname, so entries appear in lexical path order;
            // subdirectories are listed along with files.
            Arrays.sort(list);
            archiveModel.setRows(list);
        }
    }

    public boolean closeWindow()
    {
        // Clearing the static first lets a later open attach again; detach runs before closeFrame
        // so the streams are restored before the window goes away.
        openInstance = null;
        detach();
        closeFrame();
        return true;
    }

    public String getName()
    {
        return "ViewLogFrame";
    }

    public String getTitle()
    {
        return Messages.get("ViewLogFrame.DialogTitle", "View Log");
    }

    protected void appendConsoleLine(String line)
    {
        // Writers may call this from any thread; invokeLater performs the append on the event
        // dispatch thread, in the order the calls were made.
        SwingUtilities.invokeLater(new LogViewFrameAppendTextTask(this, line));
    }

    /**
     * Each replacement has its own try block, so if one is refused (for example, setOut throwing
     * SecurityException) the others still take effect. Each original is saved just before it is
     * replaced, which lets detach put it back.
     */
    protected void attach()
    {
        Logger.getRootLogger().addAppender(_listener);
        try
        {
            out = System.out;
            System.setOut(new PrintStream(new ForwardingPrintStream(this, System.out)));
        }
        catch (Exception e)
        {
            errorReporter.logError(e);
        }
        try
        {
            err = System.err;
            System.setErr(new PrintStream(new LinePrintStream(this, System.err)));
        }
        catch (Exception e)
        {
            errorReporter.logError(e);
        }
        try
        {
            savedUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger(this));
        }
        catch (Exception e)
        {
            errorReporter.logError(e);
        }
    }

    protected void detach()
    {
        Logger.getRootLogger().removeAppender(_listener);
        System.setOut(out);
        System.setErr(err);
        Thread.setDefaultUncaughtExceptionHandler(savedUncaughtHandler);
    }

    /**
     * The first open shows the frame, records it and starts capturing. While a window stays open,
     * any later call, even on a different instance, only brings that window to the front.
     */
    public void open()
    {
        if (openInstance == null)
        {
            super.open();
            openInstance = this;
            attach();
        }
        else
        {
            openInstance.toFront();
        }
    }

    /**
     * Table cell text: for an event with a throwable, the first line of its string form; otherwise
     * the message's toString, or null when there is no message.
     */
    protected String formatEventMessage(LoggingEvent event)
    {
        String[] stack = event.getThrowableStrRep();
        if (stack == null)
        {
            Object message = event.getMessage();
            if (message != null)
            {
                return message.toString();
            }
            return null;
        } else
            return stack[0];
    }

    /**
     * Appends either every throwable line or the single message, each followed by '\n'. It returns
     * the whole builder, including text that was there before, which is why copyEvents can ignore
     * the return value.
     */
    protected String appendEventText(StringBuilder builder, LoggingEvent event)
    {
        String[] stack = event.getThrowableStrRep();
        if (stack == null)
        {
            Object message = event.getMessage();
            if (message != null)
            {
                builder.append(message).append('\n');
            }
        }
        else
        {
            for (String str : stack)
            {
                builder.append(str).append('\n');
            }
        }
        return builder.toString();
    }

    protected void updateDetailText()
    {
        // The detail pane shows an event only when exactly one row is selected; no selection or
        // several rows clear it.
        int[] selection = eventTable.getSelectedRows();
        if (selection.length == 1)
        {
            LoggingEvent event = eventModel.get(eventTableScroll.getActualRowAt(selection[0]));
            logEditor.setText(appendEventText(new StringBuilder(), event));
        }
        else
        {
            logEditor.setText(null);
        }
    }

    /**
     * Copies the selected events in selection order, or all events in model order when nothing is
     * selected. Each entry is the formatted timestamp, a space, then the full text; two selected
     * events with stack traces give two multi-line blocks.
     */
    public void copyEvents()
    {
        StringBuilder builder = new StringBuilder();
        int[] selection = eventTable.getSelectedRows();
        for (int i = 0; i < selection.length; i++)
        {
            LoggingEvent event = eventModel.get(eventTableScroll.getActualRowAt(selection[i]));
            appendEventLine(builder, event);
        }
        if (selection.length == 0)
        {
            // This fallback indexes the model directly from 0 to getRowCount() - 1, with no
            // view-to-model mapping.
            for (int i = 0; i < eventModel.getRowCount(); i++)
            {
                LoggingEvent event = eventModel.get(i);
                appendEventLine(builder, event);
            }
        }
        copyToClipboard(builder.toString());
    }

    protected void appendEventLine(StringBuilder builder, LoggingEvent event)
    {
        builder.append(DateTimeCellRenderer.format(new Date(event.getTimeStamp())));
        builder.append(" ");
        appendEventText(builder, event);
    }

    public void copyConsoleText()
    {
        try
        {
            // A null selection, or any exception while reading it, falls through to copying the
            // whole console text.
            String selected = consoleEditor.getSelectedText();
            if (selected != null)
            {
                copyToClipboard(selected);
                return;
            }
        }
        catch (Exception e)
        {
        }
        copyToClipboard(consoleEditor.getText());
    }

    public void copyToClipboard(String text)
    {
        // The owner is passed as null, so no callback runs when another program takes over the
        // clipboard.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }
}
