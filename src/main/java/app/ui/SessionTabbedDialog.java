/*
 * Defines a session dialog with a single tab. titles holds one localized "General" caption.
 * initComponents builds panel and icon arrays of the same length before calling the superclass.
 * The tab getters answer by indexing those arrays, so a tab index at or past titles.length throws
 * ArrayIndexOutOfBoundsException.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class SessionTabbedDialog extends CommonSchemaDialog {
	private static final String[] titles = new String[] {
		Messages.get("ServerSessionDialog.tabGeneral", "General"),
	};


    private JPanel[] panels = null;
    private Icon[] icons = null;

    public SessionTabbedDialog(JFrame parent, ConnectionProfile profile, Connection connection, RecordData node, int mode) {
    	super(parent, Messages.get("ServerSessionDialog.titleSession", "Session"), 525, 580, profile,
    	      connection, mode);
        initComponents();
    }

    @Override
    public void initComponents()
    {
        int resCount = titles.length;
        panels = new JPanel[resCount];
        panels[0] = new JPanel();

        icons = new Icon[resCount];
        
        icons[0] = EditorResources.getIcon("TAB_GENERAL");
        
        // Runs after panels and icons are filled, so any getter call made during superclass setup
        // finds them set.
        super.initComponents();

        initExtra();
    }

    private void initExtra() {
    	
    }

    @Override
    public int getTabCount()
    {
        return titles.length;
    }

    @Override
    public String getTabTitle(int tab)
    {
        return titles[tab];
    }

    @Override
    public JPanel getTabPanel(int tab)
    {
        return panels[tab];
    }

    @Override
    public Icon getTabIcon(int tab)
    {
        return icons[tab];
    }

};
