/*
 * Paints the printer's component into the graphics context captured at construction each time the
 * task runs.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Graphics2D;

class PaintRunnable implements Runnable {
	final Graphics2D graphics;
	final TextPagePrinter owner;

	PaintRunnable(TextPagePrinter printer, Graphics2D g) {
		owner = printer;
		graphics = g;
	}

	@Override
	public void run() {
		owner._component.paint(graphics);
	}
}
