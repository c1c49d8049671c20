/*
 * Dialog for choosing a date pattern, titled Select Pattern. The left Example panel holds a locale
 * chooser above a fixed list of sample patterns. The right Select panel holds a text input above a
 * preview label, with OK and Cancel below. The constructor calls initComponents after the field
 * initializers have built the panels and buttons; it fills the chooser with every available
 * locale, lays everything out and attaches a selection listener to the pattern list.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PatternSelectionDialog
extends BaseDialog2
{
	/**
	 * Joins elements with commas and no spaces, e.g. {"a","b"} gives "a,b"; an empty array gives
	 * an empty string.
	 */
	final String joinList(String array[])
	{
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < array.length; i++)
		{
			if (i > 0)
				buffer.append(",");
			buffer.append(array[i]);
		}
		return buffer.toString();
	}

	/**
	 * Flattens rows into one comma-separated string, adding a comma before every element except
	 * row zero's first, so {{"a"},{"b","c"}} gives "a,b,c", but an empty first row yields a
	 * leading comma.
	 */
	final String joinNested(String array[][])
	{
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < array.length; i++)
		{
			for (int q = 0; q < array[i].length; q++)
			{
				if (i > 0 || q > 0)
					buffer.append(",");
				buffer.append(array[i][q]);
			}
		}
		return buffer.toString();
	}

	private void initComponents()
	{
		Locale localeL[] = Locale.getAvailableLocales();
		ArrayList<Locale> locales = new ArrayList <Locale> ();
		for (int i = 0; i < localeL.length; i++)
		{
			locales.add(localeL[i]);
		}
		localeChooser.setItemList(locales);

		Vector <String> elem = new Vector <String> ();
		elem.add("yyyy-MM-dd");
		elem.add("yyyy-MM-dd s");
		elem.add("yyyy-MM-dd ss");
		elem.add("yyyy-MM-dd sss");

		// Replaces the empty list made by the field initializer, so the scroll pane and listener
		// below use this new list.
		localePatternList = new JList <String> (elem);

		formatInput.setPreferredSize(
				new Dimension(200, 22));
		selectPanel.add(formatInput, BorderLayout.CENTER);
		selectPanel.add(previewLabel, BorderLayout.SOUTH);
		selectPanel.setBorder(
				new TitledBorder("Select"));

		JScrollPane scrollpane = new JScrollPane(localePatternList);
		scrollpane.setPreferredSize(new Dimension(200, 30));
		scrollpane.setBorder(new EmptyBorder(5, 0, 0, 0));

		JPanel panelLocale = new JPanel(
				new FlowLayout(FlowLayout.RIGHT));
		panelLocale.add(
				new JLabel("Locale:"));
		panelLocale.add(localeChooser);
		localeChooser.setBorder(new EmptyBorder(0, 0, 2, 0));
		examplePanel.add(panelLocale, BorderLayout.NORTH);
		examplePanel.add(scrollpane, BorderLayout.CENTER);
		examplePanel.setBorder(new TitledBorder("Example"));

		JPanel panel = new JPanel(
				new BorderLayout());
		panel.add(examplePanel, BorderLayout.WEST);
		panel.add(selectPanel, BorderLayout.CENTER);
		getContentPane().setLayout(
				new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttonBar, BorderLayout.SOUTH);

		// Attached only after the list is replaced, so it listens to the list actually shown.
		localePatternList.addListSelectionListener(new PatternSelectionListener(this));

	}

	public PatternSelectionDialog(JDialog dialog)
	{
		super(dialog, "Select Pattern", 600, 350);
		initComponents();
	}

	private JPanel selectPanel = new JPanel(new BorderLayout());
	private JPanel examplePanel = new JPanel(new BorderLayout());
	private JList localePatternList = new JList();
	StrictComboBox localeChooser = new StrictComboBox();
	JTextArea formatInput = new JTextArea();
	private JLabel previewLabel = new JLabel(" ... Preview ... ");

	protected JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	protected JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

	/**
	 * Built from okButton and cancelButton, so it relies on those fields being initialized above
	 * it.
	 */
	private ButtonPanel buttonBar = new ButtonPanel(
			okButton, cancelButton);
}
