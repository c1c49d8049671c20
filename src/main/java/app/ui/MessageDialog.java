/*
 * Shows a message in a dialog through the static show method, which builds a new MessageDialog
 * owned by the given window, sets its title and label text, and makes it visible. The private
 * constructors share initComponents, which lays out the label at the top, a scrolling table in the
 * centre and an OK button panel at the bottom.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

@SuppressWarnings("serial")
public class MessageDialog extends BaseDialog2 {
	private final static int WIDTH = 350;
	private final static int HEIGHT = 150;
	
	/**
	 * Replaced on every call to show, so it refers only to the most recently created dialog.
	 */
	private static MessageDialog currentDialog = null;
	private JLabel _label = new JLabel();
	
	private JButton _okButton = new AutoSizeButton(ButtonStrings.OK);
	private JTable _table = new JTable();
	
    private MessageDialog(JDialog parent) {
        super(parent, "", WIDTH, HEIGHT);
        initComponents();
    }
    
    private MessageDialog(JFrame parent) {
        super(parent, "", WIDTH, HEIGHT);
        initComponents();
    }
    
   
    private void initComponents() {
    	this.getContentPane().setLayout(new BorderLayout());
    	this.getContentPane().add(_label, BorderLayout.NORTH);
    	this.getContentPane().add(new JScrollPane(_table), BorderLayout.CENTER);
    	this.getContentPane().add(new ButtonPanel(_okButton), BorderLayout.SOUTH);

    }
    
    public static void show(Window window, String title, 
    	String message) {
        	
    	// Picks the constructor that matches the owner's type, because the superclass is called
    	// with either a JDialog or a JFrame owner.
    	if ( window instanceof JDialog ) {
    		currentDialog = new MessageDialog((JDialog)window);
    	} else if ( window instanceof JFrame ) {
    		currentDialog = new MessageDialog((JFrame)window);
    	} else {
    		// Any other Window, or null, gets the JFrame constructor with a null owner; the cast
    		// selects that overload.
    		currentDialog = new MessageDialog((JFrame)null);
    	}
    	currentDialog.setTitle(title);
    	currentDialog._label.setText(message);
    	
    	// Title and message are set first, so the dialog already shows them when it appears.
    	currentDialog.setVisible(true);
    }
    
}
