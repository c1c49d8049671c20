/*
 * Runnable that sets the owner's flagState.flag to false when run.
 */
package app.ui;

class ResetFlagTask2 implements Runnable {
	final FlagOwner owner;

	ResetFlagTask2(FlagOwner paramFlagOwner) {
		this.owner = paramFlagOwner;
	}

	@Override
	public void run() {
		this.owner.flagState.flag = false;
	}
}
