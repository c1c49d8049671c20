/*
 * Tells the editor which tokens are comments, and uses the last typed character and whether the
 * popup is showing to decide what the completion popup does; the comment kinds are the three that
 * SQLStdSyntax produces.
 */
package com.torsalor.aquaeditor.sql;

import javax.swing.text.JTextComponent;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.TokenID;
import org.netbeans.editor.ext.ExtSyntaxSupport;

/**
 * Syntax support of the SQL documents: knows the SQL comment tokens and when typing opens,
 * refreshes or hides the completion popup.
 */
public class SQLStdSyntaxSupport extends ExtSyntaxSupport {
	private static final TokenID[] COMMENT_TOKENS = new TokenID[] { SQLStdTokenContext.BBCOMMENT,
			SQLStdTokenContext.SSCOMMENT, SQLStdTokenContext.DDCOMMENT };

	public SQLStdSyntaxSupport(BaseDocument doc) {
		super(doc);
	}

	public TokenID[] getCommentTokens() {
		return COMMENT_TOKENS;
	}

	/**
	 * A typed dot opens the popup for the members of the name before it; while the popup shows,
	 * name characters refresh it and anything else hides it.
	 */
	public int checkCompletion(JTextComponent target, String typedText, boolean visibleCompletion) {
		if (typedText == null || typedText.length() == 0)
			return COMPLETION_CANCEL;
		// Only the last character counts, so pasting "emp." also opens the popup.
		char last = typedText.charAt(typedText.length() - 1);
		if (last == '.')
			return COMPLETION_POPUP;
		if (!visibleCompletion)
			return COMPLETION_CANCEL;
		// isJavaIdentifierPart accepts letters, digits, '_' and '$', so typing "x" refreshes the
		// list and typing a blank hides it.
		return Character.isJavaIdentifierPart(last) ? COMPLETION_POST_REFRESH : COMPLETION_HIDE;
	}
}
