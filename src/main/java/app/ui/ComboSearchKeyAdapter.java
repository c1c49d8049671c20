/*
 * Suspends the searchable combo box for every key press except Escape and resumes it on release,
 * so the combo does not react to its own text edits while a key is down. In strict mode, Delete
 * saves the current text and marks a search as pending. keyReleased then runs that search: a match
 * selects the element and puts its full text back, and a miss restores the saved text and signals
 * an error. Backspace in strict mode only sets the combo's popup flags.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.UIManager;

class ComboSearchKeyAdapter extends KeyAdapter
{
	final ComboBoxSearchSupport combo;

	private String originalText;

	/**
	 * Set only by Delete in strict mode and cleared at the start of the next keyReleased, so each
	 * Delete triggers at most one search.
	 */
	private boolean searchPending;

	ComboSearchKeyAdapter(ComboBoxSearchSupport combo)
	{
	    this.combo = combo;
	}


    public void keyPressed(final KeyEvent ev) {
    	combo.showPopup = false;

        if (KeyEvent.VK_ESCAPE != ev.getKeyCode()) {
        	combo.setSuspended(true); 
        }
        switch (ev.getKeyCode()) {
	        case KeyEvent.VK_DELETE:
	        	if (combo.isStrict()) {
	        		searchPending = true;
	    			originalText = combo.getTextComponent().getText();
	        	}
	    		break;

	        case KeyEvent.VK_BACK_SPACE:
	        	if (combo.isStrict()) {
	        		combo.showPopup = true;
		        	// The popup counts as visible only when the text has a selected range, that is
		        	// when selection start and end differ.
		        	combo.popupVisible = combo.getTextComponent().getSelectionStart() != combo.getTextComponent().getSelectionEnd();
	        	}
	            break;

	        default:
	            break;
        }
    }

    public void keyReleased(final KeyEvent ev) {
        super.keyReleased(ev);

        try {
            if (searchPending) {
                searchPending = false;
                String s = combo.getTextComponent().getText();
                int i = combo.getSearchable().findFirst(s);

                if (i != -1) {

                	// In non-strict mode an empty text clears the selection instead of taking the
                	// element that findFirst matched.
                	if(!combo.isStrict() && s.length() == 0) {
                		combo.setSelectedItem(null);
                	}
                	else {
                	    Object element = combo.getSearchable().getElementAt(i);
	                    combo.setSelectedItem(element);
	                    combo.getTextComponent().setText(combo.getSearchable().convertElementToString(element));
	                    // The caret goes back to where the typed text ended: typing "ab" that
	                    // resolves to "abc" leaves the caret after "ab".
	                    combo.moveCaret(s.length());
                	}
                }
                else {
                	if (combo.isStrict()) {

                		// Puts back the text saved when Delete was pressed, so the edit is undone
                		// when nothing matches.
                		combo.getTextComponent().setText(originalText);
	                    ev.consume();
	                    UIManager.getLookAndFeel().provideErrorFeedback(combo.textComponent);
                	}
                }

            }
        } finally {
            if (KeyEvent.VK_ESCAPE != ev.getKeyCode()) {
            	combo.setSuspended(false);
            }
        }

    }


}
