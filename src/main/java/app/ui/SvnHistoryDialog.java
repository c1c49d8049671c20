/*
 * Modal dialog that shows an SVN history log so one revision can be picked into a text field. The
 * history panel shares the select action and loads entries for a URL. The show methods set the
 * title, start the load, then make the dialog visible. close interrupts the panel's thread before
 * disposing.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.SVNRevision;

public class SvnHistoryDialog extends JDialog {

	SvnHistoryPanel historyPanel;

	public SvnHistoryDialog(FileDialogHost host,JTextField master,JRadioButton rb,JTextField revisionField) {
		super(host.getFrame(),true);
		
		Action selectAction=new SelectRevisionAction(this,Messages.get("SvnHistoryLog.Btn-Select","Select"),revisionField,rb);
		// The action starts disabled, and this same action object is handed to the history panel
		// below.
		selectAction.setEnabled(false);
		SvnHistoryDialogCloseAction cancelAction=new SvnHistoryDialogCloseAction(this,ButtonStrings.CANCEL);
		
		historyPanel=new LogEntryAction(this,host,false,selectAction);
		historyPanel.setSingleSelection();
		
		final EmptyBorder border = new EmptyBorder(0,0,10,10);
		ButtonPanel buttonBar=new ButtonPanel(border,selectAction,cancelAction);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(historyPanel,BorderLayout.CENTER);
		getContentPane().add(buttonBar,BorderLayout.SOUTH);
		
		setName("SVNHistoryLog");
		// Sizes the dialog to 765 by 700 against the dialog that holds the master field. If that
		// field is not inside a Dialog, null is passed instead.
		BaseDialog2.reSize(this,ownerDialog(master),765,700);
	}
	
	private static Dialog ownerDialog(JTextField ownerField) {
		final Window w=SwingUtilities.getWindowAncestor(ownerField);
		return w instanceof Dialog ? (Dialog) w :null;
	}
	
	
	public void close(){
		// The panel's thread is interrupted before disposal so it is not left running for a dialog
		// that is gone.
		historyPanel.interruptThread();
		dispose();
	}
	
	public void showHistory(SVNURL svnurl,String title,SVNRevision tipRevision){
		setTitle(Messages.getFormatted("SvnHistoryLog.DialogTitle","History - {0}{1}",svnurl,title));
		historyPanel.loadHistory(svnurl,title,tipRevision);
		
		// Because the dialog is modal, this call blocks the caller until the dialog is closed.
		setVisible(true);
	}
	
	public void showHistoryWithAuth(SVNURL svnurl,String title,SVNRevision tipRevision,ISVNAuthenticationManager authMgr){
		setTitle(Messages.getFormatted("SvnHistoryLog.DialogTitleAuth","History - {0}{1}",svnurl,title));
		// Same as showHistory but with its own title key, and the given authentication manager is
		// passed to the panel's load.
		historyPanel.loadHistoryAuthenticated(svnurl,title,tipRevision,authMgr);
		setVisible(true);
	}
}
