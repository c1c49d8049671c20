package com.torsalor.datastudio.tools.querybuilder;

/**
 * Tool item holding one QueryTableFrame, null until setTarget is called.
 */
public class TargetHolder extends ToolItem {
	QueryTableFrame target;

	public TargetHolder( QueryTable mw ) {
		super( mw );
	}

	public QueryTableFrame getTarget() {
		return target;
	}

	public void setTarget( QueryTableFrame target ) {
		this.target = target;
	}

}
