/*
 * Keeps a dialog's page list and its displayed page in step: once the list selection settles on a
 * different page, it asks the host to show that page and, if the host ends on another one, selects
 * that page in the list instead.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DialogPageSelectionListener implements ListSelectionListener
{
    final JList list;
    
	final PageDialog pageHost;
	
	DialogPageSelectionListener(PageDialog p1, JList pages)
	{
		pageHost = p1;
	
		list = pages;
	}
	
    @Override
    public void valueChanged( ListSelectionEvent evt )
    {
        // Also ends the extra event fired when the list is reselected below, since the list then
        // already matches the host.
        if(list.getSelectedValue()==pageHost.getCurrentPage()) 
		{
			return;
		}

        // Pages switch only once the selection has stopped adjusting.
        if(!evt.getValueIsAdjusting())
        {
            AbstractDialogPage currentPage =(AbstractDialogPage )list.getSelectedValue();

            if ((currentPage != null))
            {
                pageHost.setCurrentPage( currentPage, list );

                if(pageHost.getCurrentPage()!=currentPage)
                {
                    list.setSelectedValue(pageHost.getCurrentPage(),true);
                }
            }
            else
            {
                list.setSelectedIndex( evt.getLastIndex() );
            }
        }
    }
	
}
