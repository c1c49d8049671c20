package app.ui;

import java.awt.Color;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * Starting point for user-visible container panel. These are normally docked
 * in the upper editor window of the workspace frame but may also appear
 * inside the component frame.
 * 
 * Methods to implement:
 * 
 *  public abstract boolean isModified();
 *  public abstract String getDisplayName();	// the name of the component, e.g. Untitled
 *  public abstract String getTitle();
 *  public abstract Icon getIcon();
 *  public abstract void refresh();
 *  public abstract void setProperties(Properties props);
 */
public abstract class CPanelView extends JPanel
{
	/**
	 * Resolved once when the class loads. isUntitled compares display names against this text.
	 */
	public static final String UNTITLED_TITLE = Messages.get("CPanelView.Title-Untitled", "Untitled");

	/**
	 * Answers that okayToClose may return.
	 */
	protected static final int CANCEL = 0;
	protected static final int CLOSE = 1;
	protected static final int BUTTON_OTHER = 2;

	protected WorkspaceFrame frame;
	
	protected CloseModeDocumentPane documentContainer;
	protected ButtonToolBar[] toolbarItems;
	
	/**
	 * The tree node this pane belongs to; null if it isn't associated with any tree node.
	 */
	private BaseTreeNode ownerNode = null;
	
    /**
     * Sequence of document within application mode. Documents with the same display title have a number to distinguish them
     * on the display. e.g. Untitled, Untitled 2, Untitled 3, etc.
     */
    private int documentNumber = 0;

	private EditorDocumentComponent documentPanel;
	private Color borderColor;

	public EditorDocumentComponent getDocumentPanel()
	{
		return documentPanel;
	}
	
	public void setDocumentPanel(EditorDocumentComponent panel)
	{
		this.documentPanel = panel;
	}

	public abstract boolean isModified();

    /**
     * The display name of this view, e.g. Untitled.
     */
	public abstract String getDisplayName();
	public abstract String getTitle();
	public abstract Icon getIcon();
	public abstract void refresh();

	/**
	 * Applies changed display properties.
	 * 
	 * @param ps
	 */
	public abstract void setProperties(Properties ps);

	@Override
	public void setBorder(Border border)
	{
		// Ignored; the border is set through setBorderColor.
	}
	
	/**
	 * Both borders are 3 pixels on every side, so switching between no colour and a colour never
	 * shifts the content. super is used because setBorder here ignores its argument.
	 */
	public void setBorderColor(Color c)
	{
		if (c == null)
			super.setBorder(new EmptyBorder(3, 3, 3, 3));
		else
			super.setBorder(new MatteBorder(3, 3, 3, 3, c));
		this.borderColor = c;
	}
	
	public Color getBorderColor()
	{
		return this.borderColor;
	}
	
	public BaseTreeNode getOwnerNode() {
	    return ownerNode;
	}
	
	public void setOwnerNode(BaseTreeNode ownerNode) {
	    this.ownerNode = ownerNode;
	}
	
	public void setDocumentContainer(CloseModeDocumentPane documentContainer)
	{
		this.documentContainer = documentContainer;
	}

	public void setFrame(WorkspaceFrame frame)
	{
		this.frame = frame;
	}
	
	public WorkspaceFrame getFrame5()
	{
		return this.frame;
	}

    /**
     * Sets the sequence number for this document. Used to display "Untitled 2", etc.
     * 
     * @param n
     */
    public void setDocumentNumber(int n)
    {
        documentNumber = n;
    }
	
    /**
     * @param items
     */
    public void setToolbarItems(ButtonToolBar[] items)
    {
        toolbarItems = items;
    }

	/**
	 * Asks whether this view may close. The default always answers CLOSE.
	 */
	/**
	 * Asked before the document closes: 0 keeps it open, 2 also discards the other documents of a
	 * multiple close, any other value closes it. The default lets it close.
	 */
	public int queryState(boolean multiClose, boolean renamed, boolean cancelAllowed)
	{
		return CLOSE;
	}

	public int okayToClose(boolean isIntrinsic, boolean canCancel, boolean closingAll)
	{
		// The default never vetoes a close, whatever the flags.
		return CLOSE;
	}

    /**
     * Called when another document is shown; the default does nothing.
     * 
     * @param idx
     */
    public void onDocumentSwitch(int idx)
    {
    }

	public String getActiveTabTitle()
	{
		// Stays "" when no container is set or no document is active.
		String tabTitle = "";
		if (null != documentContainer)
		{	
			// The container must hold only EditorDocumentComponent documents.
			EditorDocumentComponent currentTab = (EditorDocumentComponent)documentContainer.getActiveDocument();
			if (null != currentTab)
				tabTitle = currentTab.getTabTitle();
		}	
		return tabTitle;
	}
	
	/**
	 * Requires the document container to be set. Returns "" when no document has the name found at
	 * that index.
	 */
	public String getTabTitleAt(int index)
	{
		String tabTitle = "";
		String docName = documentContainer.getDocumentNameAt(index);
		EditorDocumentComponent currentTab = (EditorDocumentComponent)documentContainer.getDocument(docName);
		if (null != currentTab)
			tabTitle = currentTab.getTabTitle();		
		return tabTitle;
	}	
	
	/**
	 * Does nothing until a document panel is set.
	 */
	public void setIcon(ImageIcon icon)
	{
		if (documentPanel != null)
		{
			documentPanel.setIcon(icon);
		}
	}

    /**
     * Asks the document container to refresh its titles.
     */
    public void updateTitles()
    {
        if (documentContainer != null)
        {
            documentContainer.updateTitles();
        }
    }

    /**
     * Determines if this tab is for an untitled document.
     */
    public boolean isUntitled()
    {
        // getDisplayName must not return null. Only an exact match with the localized untitled
        // text counts.
        return getDisplayName().equals(UNTITLED_TITLE);
    }

    /**
     * @return The intended display title of this document pane, like "Untitled 2"
     */
    public String getDisplayTitle()
    {
        String docTitle = getDisplayName();
        if (isUntitled() == true)
        {
            // A number of 0 or 1 shows plain "Untitled", while 3 shows "Untitled 3". Titled
            // documents never get a number.
            docTitle += (documentNumber <= 1) ? "" : (" " + documentNumber);
        }
        return docTitle;
    }
}
