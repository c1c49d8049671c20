/*
 * Checks edited script options and size fields and stops at the first invalid entry. validate runs
 * the groups in a fixed order: integer options, numeric options, percent options, integer fields,
 * numeric fields, then table options. Every check receives and returns the same ScriptInfo. A
 * failure sets its sequence to 2, a comment-style marker, a message, the error index and the
 * component. validate returns as soon as it sees sequence 2, so only the first error is reported.
 */
package app.ui;

import java.util.HashMap;

import javax.swing.JComponent;

public class OptionValidator {
	/**
	 * Values held when editing began, keyed by property. A changed integer or numeric option is
	 * rechecked only when it differs from its entry. The map may be null.
	 */
	private HashMap<TypedProperty2, String> initialValues;
	private TypedProperty2[] integerOptions;
	private TypedProperty2[] numericOptions;
	private TypedProperty2[] percentOptions;
	private SizedValueColumn[] integerFields;
	private SizedValueColumn[] numericFields;
	private TableOptions tableOptions;
	private TypedProperty2 tableOptionsProperty;
	private int errorIndex;
	private JComponent component;

	public OptionValidator(TypedProperty2[] integerOptions, TypedProperty2[] numericOptions,
			TypedProperty2[] percentOptions, SizedValueColumn[] integerFields, SizedValueColumn[] numericFields,
			TableOptions tableOptions, TypedProperty2 tableOptionsProperty, HashMap<TypedProperty2, String> initialValues,
			int errorIndex, JComponent component) {
		this.initialValues = new HashMap<TypedProperty2, String>();

		this.integerOptions = integerOptions;
		this.numericOptions = numericOptions;
		this.percentOptions = percentOptions;
		this.integerFields = integerFields;
		this.numericFields = numericFields;
		this.tableOptions = tableOptions;
		this.tableOptionsProperty = tableOptionsProperty;
		this.initialValues = initialValues;
		this.errorIndex = errorIndex;
		this.component = component;
	}

	public ScriptInfo validate(ScriptInfo opts) {
		opts = checkIntOptions(opts);
		// Sequence 2 marks a failure, and checking after each step stops later checks from
		// overwriting the first error's details.
		if (opts.sequence == 2)
			return opts;
		opts = checkNumericOptions(opts);
		if (opts.sequence == 2)
			return opts;
		opts = checkPercentOptions(opts);
		if (opts.sequence == 2)
			return opts;
		opts = checkIntFields(opts);
		if (opts.sequence == 2)
			return opts;
		opts = checkNumericFields(opts);
		if (opts.sequence == 2)
			return opts;
		opts = checkValidatorOptions(opts);
		if (opts.sequence == 2)
			return opts;
		return opts;
	}

	/**
	 * A changed, non-blank option must pass the non-negative long check. The first one that fails
	 * returns its error at once.
	 */
	private ScriptInfo checkIntOptions(ScriptInfo opts) {
		if (integerOptions == null)
			return opts;
		for (TypedProperty2 tp : integerOptions) {
			if (tp == null)
				continue;
			String currentValue = (String) tp.get();
			if (currentValue == null || currentValue.length() <= 0)
				continue;
			// The comparison ignores case, so a value edited from "ABC" to "abc" counts as
			// unchanged and is skipped.
			String initialValue = null;
			if (initialValues != null)
				initialValue = initialValues.get(tp);
			// values left unchanged are not validated again
			if (initialValue != null && currentValue.equalsIgnoreCase(initialValue))
				continue;
			if (!InputValidator.isNonNegativeLong(currentValue))
				return integerError(opts, tp);
		}

		return opts;
	}

	protected ScriptInfo checkNumericOptions(ScriptInfo opts) {
		if (numericOptions == null)
			return opts;
		for (TypedProperty2 tp : numericOptions) {
			if (tp == null)
				continue;
			String currentValue = (String) tp.get();
			if (currentValue == null || currentValue.length() <= 0)
				continue;
			String initialValue = null;
			if (initialValues != null)
				initialValue = initialValues.get(tp);
			// values left unchanged are not validated again
			if (initialValue != null && currentValue.equalsIgnoreCase(initialValue))
				continue;
			if (!InputValidator.isNonNegativeFloat(currentValue))
				return numericError(opts, tp);
		}

		return opts;
	}

	/**
	 * No initial value is consulted here, so percent options are checked even when unchanged.
	 */
	protected ScriptInfo checkPercentOptions(ScriptInfo opts) {
		if (percentOptions == null)
			return opts;
		for (TypedProperty2 bp : percentOptions) {
			if (bp == null)
				continue;
			String cv = (String) bp.get();
			if (cv == null || cv.length() <= 0)
				continue;
			if (!InputValidator.isPercent(cv))
				return percentError(opts, bp);
		}

		return opts;
	}

	/**
	 * A field fails when its text is non-blank and its byte count is negative.
	 */
	protected ScriptInfo checkIntFields(ScriptInfo opts) {
		if (integerFields == null)
			return opts;
		for (int i = 0; i < integerFields.length; i++) {
			if (integerFields[i] == null)
				continue;
			SizeValue sv = integerFields[i].get();
			if (!GuiUtils.isBlank(sv.text) && sv.getBytes() < 0L)
				return integerError(opts, integerFields[i]);
		}

		return opts;
	}

	/**
	 * Only the raw text is tested here, against the non-negative float check; the byte count is
	 * not read.
	 */
	protected ScriptInfo checkNumericFields(ScriptInfo opts) {
		if (numericFields == null)
			return opts;
		for (int i = 0; i < numericFields.length; i++) {
			if (numericFields[i] == null)
				continue;
			SizeValue sv = numericFields[i].get();
			String cv = sv.text;
			if (cv == null || cv.length() <= 0)
				continue;
			if (!InputValidator.isNonNegativeFloat(cv))
				return numericError(opts, numericFields[i]);
		}

		return opts;
	}

	/**
	 * For each option name that isValidOption rejects, the first matching test among integer, size
	 * and fill-factor picks the error type. A rejected name that matches none of them is passed
	 * over. Errors always name tableOptionsProperty, not the single option. Names are visited in
	 * keySet order.
	 */
	protected ScriptInfo checkValidatorOptions(ScriptInfo opts) {
		if (tableOptions == null || tableOptions.options == null)
			return opts;
		for (String name : tableOptions.options.keySet()) {
			if (tableOptions.isValidOption(name))
				continue;
			if (tableOptions.isIntegerOption(name))
				return integerError(opts, tableOptionsProperty);
			if (tableOptions.isSizeOption(name))
				return numericError(opts, tableOptionsProperty);
			if (tableOptions.isFillFactorOption(name))
				return percentError(opts, tableOptionsProperty);
		}

		return opts;
	}

	private ScriptInfo integerError(ScriptInfo opts, TypedProperty2 tp) {
		opts = markInvalid(opts, tp);
		// The message is placed in objectName, so an option named X gives "X option should be
		// positive integer." unless a translation replaces it.
		opts.objectName = Messages.getFormatted("OptionValidator.msgIntegerOption",
				"{0} option should be positive integer.", tp.getName());
		return opts;
	}

	private ScriptInfo numericError(ScriptInfo opts, TypedProperty2 tp) {
		opts = markInvalid(opts, tp);
		opts.objectName = Messages.getFormatted("OptionValidator.msgNumericOption",
				"{0} option should be positive numeric.", tp.getName());
		return opts;
	}

	protected ScriptInfo percentError(ScriptInfo opts, TypedProperty2 tp) {
		opts = markInvalid(opts, tp);
		opts.objectName = Messages.getFormatted("OptionValidator.msgPercentOption", "{0} option should be percent.",
				tp.getName());
		return opts;
	}

	private ScriptInfo markInvalid(ScriptInfo opts, TypedProperty2 tp) {
		opts.sequence = 2;
		opts.ownerName = Messages.getFormatted("OptionValidator.msgInvalidOption",
				"/* Invalid: {0} is invalid */", tp.getName());
		opts.index = errorIndex;
		opts.component = component;
		return opts;
	}
}
