/*
 * When run, requests keyboard focus for the component that the owning bar holds in its own owner
 * field.
 */
package com.torsalor.datastudio.queryanalyzer;

class FocusRequestTask implements Runnable {
final QueryPanelBar owner;
@Override
public void run()
			{
				owner.owner.requestFocus();
			}
FocusRequestTask(QueryPanelBar owner) {
	this.owner = owner;
}
}
