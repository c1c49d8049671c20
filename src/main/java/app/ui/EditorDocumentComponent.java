package app.ui;

import com.jidesoft.document.DocumentComponent;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;

public class EditorDocumentComponent extends DocumentComponent
{
	/**
	 * Kept apart from the DocumentComponent title and changed only through setTabTitle.
	 */
	private String tabTitle = "";
	private int documentNumber = 0;

	public EditorDocumentComponent(CPanelView editorPane, 
			String name,
			String title,
			Icon shapeIcon)
	{
		super(editorPane, name, title, shapeIcon);
		// The link is two-way: the pane knows its document panel and this component wraps the
		// pane.
		editorPane.setDocumentPanel(this);
		// The editor and the DocumentComponent is linked.  This is the tabbed title
		setTabTitle(title);
	    this.addDocumentComponentListener(new DocumentCloseListener(this));
	}

	public boolean isModified()
	{
		// Components other than CPanelView count as unmodified; getText gives "" and
		// getHighlightColor null for them.
		boolean modified = false;
		JComponent comp = this.getComponent();
		if (comp instanceof CPanelView)
			modified = ((CPanelView) comp).isModified();
		return modified;
	}

	/**
	 * @return the documentNumber
	 */
	public int getDocumentNumber()
	{
		return documentNumber;
	}

	/**
	 * @return the isSaved
	 */
	public boolean isSaved()
	{
		// Returns true when the pane is not untitled, or false when the component is not a CPanelView.
		boolean save = false;
		JComponent comp = this.getComponent();
		if (comp instanceof CPanelView)
			save = !((CPanelView) comp).isUntitled();
		return save;
	}

	public String getText()
	{
		String text = "";
		JComponent comp = this.getComponent();
		if (comp instanceof CPanelView)
			text = ((CPanelView) comp).getDisplayTitle();
		return text;
	}

	/**
	 * @return the tabTitle
	 */
	public String getTabTitle()
	{
		return tabTitle;
	}

	/**
	 * @param tabTitle
	 *            the tabTitle to set
	 */
	public void setTabTitle(String tabTitle)
	{
		this.tabTitle = tabTitle;
	}

	public Color getHighlightColor()
	{
		Color color = null;
		if (this.getComponent() instanceof CPanelView)
			color = ((CPanelView) this.getComponent()).getBorderColor();
		return color;
	}
}
