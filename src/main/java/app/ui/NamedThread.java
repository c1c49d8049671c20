/*
 * Thread with a static sleep pass-through and a rename method that sets its name.
 */
package app.ui;

public class NamedThread extends Thread {
	
	public static void sleep(long time) throws InterruptedException {
		Thread.sleep(time);
	}

	public void rename(String name) {
		super.setName(name);
	}
	
}
