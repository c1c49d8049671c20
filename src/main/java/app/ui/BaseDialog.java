/*
 * Abstract base for StandardDialog subclasses, plus static layout helpers: padded titled borders,
 * labels tied to components, box panels with fixed gaps, and button groups. The instance method
 * createOkCancelButtonPanel builds the OK/Cancel row and keeps the OK button in _okButton. It also
 * registers both buttons' actions as the dialog's default and cancel actions, so subclasses call
 * it while assembling their content.
 */
package app.ui;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public abstract class BaseDialog extends StandardDialog {
	public static final int MARGIN = 3;
	public static final int GAP = 4;

	/**
	 * Shared padding of MARGIN (3 px) on every side, used as the inner part of createTitledBorder.
	 */
	public static final EmptyBorder EMPTY_BORDER = new EmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN);

	static final Border ETCHED_BORDER = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

	/**
	 * The outer border draws the etched line and title; the inner EmptyBorder keeps content 3 px
	 * inside it.
	 */
	public static Border createTitledBorder(String string) {
		return new CompoundBorder(new TitledPaddedBorder(BaseDialog.ETCHED_BORDER, string), BaseDialog.EMPTY_BORDER);
	}

	public static Border createTitledBorderWithMargin(String string, int margin) {
		return new CompoundBorder(new TitledPaddedBorder(ETCHED_BORDER, string), new EmptyBorder(margin, margin, margin, margin));
	}

	public static Border createTitledBorderWithInsets(String string, Insets insets) {
		return new CompoundBorder(new TitledPaddedBorder(ETCHED_BORDER, string), new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
	}

	public static JLabel createLabel(String messageKey, Component c) {
		return createLabelWithOptions(messageKey, c, 0, false);
	}

	public static JLabel createLabelWithMnemonic(String messageKey, Component c, int mnemonic) {
		return createLabelWithOptions(messageKey, c, mnemonic, false);
	}

	public static JLabel createLabelWithOptions(String messageKey, Component c, int mnemonic, boolean required) {
		// Required labels are aligned TRAILING and others LEADING; messageKey is shown exactly as
		// given.
		JLabel jLabel = new JLabel(messageKey, required ? SwingConstants.TRAILING : SwingConstants.LEADING);
		// Pinning the minimum size to the preferred size stops layouts from squeezing the label
		// text.
		jLabel.setMinimumSize(jLabel.getPreferredSize());
		jLabel.setLabelFor(c);
		// A mnemonic of 0 or less means none, which is what createLabel passes.
		if (mnemonic > 0) {
			jLabel.setDisplayedMnemonic(mnemonic);
		}
		return jLabel;
	}

	/**
	 * Null until createOkCancelButtonPanel runs; after that it holds the OK button of the most
	 * recently built panel.
	 */
	protected JButton _okButton;

	public BaseDialog() {
	}

	public BaseDialog(Frame owner) {
		super(owner);
	}

	public BaseDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public BaseDialog(Frame owner, String title) {
		super(owner, title);
	}

	public BaseDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public BaseDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}

	public BaseDialog(Dialog owner, String title) {
		super(owner, title);
	}

	public BaseDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public BaseDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
	}

	public ButtonPanel createOkCancelButtonPanel(final BooleanCallback okCallback) {
		final ButtonPanel buttonPanel = new ButtonPanel();
		_okButton = new AutoSizeButton();
		_okButton.setName("OK");
		final JButton cancelButton = new AutoSizeButton();
		cancelButton.setName("CANCEL");
		buttonPanel.addButton(_okButton, "AFFIRMATIVE");
		buttonPanel.addButton(cancelButton, "CANCEL");
		// Both actions receive okCallback. The actions must be set before getAction is read below,
		// which would otherwise return null.
		_okButton.setAction(new BaseDialogOkAction(this, ButtonStrings.OK, okCallback));
		cancelButton.setAction(new DialogCancelAction(this, ButtonStrings.CANCEL, okCallback));
		this.setDefaultCancelAction(cancelButton.getAction());
		this.setDefaultAction(_okButton.getAction());
		// Makes Enter press the OK button through the root pane.
		this.getRootPane().setDefaultButton(_okButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return buttonPanel;
	}

	public static JPanel createHorizontalPanel(Object... components) {
		// Puts a 5 px wide spacer between items; createVerticalPanel uses a 5 px tall one.
		return createBoxPanel(BoxLayout.LINE_AXIS, new Dimension(5, 0), components);
	}

	public static JPanel createVerticalPanel(Object... components) {
		return createBoxPanel(BoxLayout.PAGE_AXIS, new Dimension(0, 5), components);
	}

	public static ButtonGroup createButtonGroup(AbstractButton... buttons) {
		final ButtonGroup buttonGroup = new ButtonGroup();
		for (final AbstractButton b : buttons) {
			buttonGroup.add(b);
		}
		return buttonGroup;
	}

	private static JPanel createBoxPanel(int orientation, Dimension gap, Object... components) {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, orientation));
		// No gap goes before the first entry. After that a rigid area precedes each entry, even
		// one skipped below, so ("A", null, field) yields label, gap, gap, field.
		boolean addGap = false;
		for (final Object o : components) {
			if (addGap) {
				panel.add(Box.createRigidArea(gap));
			}
			if (o instanceof Component) {
				panel.add((Component) o);
			} else if (o instanceof String) {
				panel.add(new JLabel((String) o));
			}
			addGap = true;
		}
		return panel;
	}
}
