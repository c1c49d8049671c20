package com.torsalor.datastudio.tools.querybuilder;

/**
 * Tool item holding one QueryTarget, null until setTarget is called.
 */
public class TargetHolder extends ToolItem {
	QueryTarget target;

	public TargetHolder( QueryTable mw ) {
		super( mw );
	}

	public QueryTarget getTarget() {
		return target;
	}

	public void setTarget( QueryTarget target ) {
		this.target = target;
	}

}
