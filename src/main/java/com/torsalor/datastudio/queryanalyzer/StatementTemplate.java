/*
 * Value holder for one statement skeleton: its keyword, skeleton text, clause prefix and an
 * integer, set by the constructor in public fields that any caller can change.
 */
package com.torsalor.datastudio.queryanalyzer;

public class StatementTemplate {
	public String keyword;
	public String template;
	public String clausePrefix;
	public int tokenLength;

	public StatementTemplate(String keyword, String template, String clausePrefix, int tokenLength) {
		super();
		this.keyword = keyword;
		this.template = template;
		this.clausePrefix = clausePrefix;
		this.tokenLength = tokenLength;
	}

}
