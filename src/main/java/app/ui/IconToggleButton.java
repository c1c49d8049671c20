package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button showing an icon chosen from a pair of flag values.
 */
public class IconToggleButton extends JButton {
	/** The index given at construction. */
	int index = 0;
	
	/** Container for toggle flag states. */
	CellValue2 state = new CellValue2();
	
	/** Array of icons used when both flags match. */
	private ImageIcon[] enabledIcons = null;
	
	/** Array of icons used when the flags differ. */
	private ImageIcon[] disabledIcons = null;
	
	/**
	 * Constructor.
	 * 
	 * @param inIndex The index to store.
	 * @param inFirstFlag The initial value for flag states.
	 * @param inEnabledIcons Array of icons used when both flags match.
	 * @param inDisabledIcons Array of icons used when the flags differ.
	 */
	public IconToggleButton(int inIndex, int inFirstFlag, ImageIcon[] inEnabledIcons, ImageIcon[] inDisabledIcons) {
		super();
		
		// set the toggle index and icons
		index = inIndex;
		// Both arrays are indexed by firstFlag, so each needs an entry for every flag value in
		// use.
		enabledIcons = inEnabledIcons;
		disabledIcons = inDisabledIcons;
		
		// initialize other properties
		setBorderPainted(false);
		
		// initialize the state
		setStateValues(inFirstFlag, inFirstFlag);
		
		// add listener for toggling icon
		addActionListener(new CycleSelectionListener(this));
	}
	
	/**
	 * Accessor method for the internal toggle state object.
	 * 
	 * @return This is neither a copy nor a static instance.
	 */
	public CellValue2 getState() {
		// Returns the live object; changing its flags does not refresh the icon until
		// setStateValues runs.
		return state;
	}

	/**
	 * @param inState the state to set
	 */
	public void setState(CellValue2 inState) {
		// Copies the flags instead of keeping inState, so getState keeps returning this button's
		// own object.
		setStateValues(inState.firstFlag, inState.secondFlag);
	}
	
	/**
	 * Sets the toggle and cached state values.
	 * 
	 * @param inFirstFlag The current flag value.
	 * @param inSecondFlag The original flag value.
	 */
	final void setStateValues(int inFirstFlag, int inSecondFlag) {
		// store the state values
		state.firstFlag = inFirstFlag;
		state.secondFlag = inSecondFlag;
	
		// refresh the displayed icon
		updateIcon();
	}
	
	/**
	 * Replaces the current icon according to the toggle and cached state values.
	 */
	private void updateIcon() {
		// Equal flags mean the current value matches the original, so the enabled icon shows;
		// otherwise the disabled one.
		if (state.firstFlag == state.secondFlag) {
			// flags match
			setIcon(enabledIcons[state.firstFlag]);
		}
		else {
			// flags differ
			setIcon(disabledIcons[state.firstFlag]);
		}
	}
}
