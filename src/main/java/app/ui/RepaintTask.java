/*
 * Runnable that repaints the content pane belonging to the owner of its FocusRequester.
 */
package app.ui;

/*default*/ class RepaintTask implements Runnable {
	final FocusRequester owner;

	RepaintTask(FocusRequester owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.owner.getContentPane().repaint();
	}
}
