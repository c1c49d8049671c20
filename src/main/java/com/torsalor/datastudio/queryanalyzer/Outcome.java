/*
 * Holds a final success flag and a final untyped payload object.
 */
package com.torsalor.datastudio.queryanalyzer;

public class Outcome {
	public final boolean succeeded;
	public final Object payload;

	public Outcome(boolean succeeded, Object payload) {
		this.payload = payload;
		this.succeeded = succeeded;
	}
}
