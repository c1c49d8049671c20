/*
 * Line chart of the Java heap in use. start launches a daemon thread that records used heap once a
 * second into a 120-slot array and queues a repaint on the Swing thread. stop clears worker and
 * interrupts the thread. sample and paintComponent both synchronize on the component, so drawing
 * never sees the array halfway through a shift.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Graph of the Java heap in use, sampled once a second by a worker thread while started. The
 * newest sample is drawn at the right edge; the scale is the heap size the JVM may grow to.
 */
class MemoryUsageGraph extends JComponent implements Runnable {
	private static final int SAMPLES = 120;
	private static final long INTERVAL = 1000;

	/** The sampling thread; null while the graph is stopped. */
	volatile Thread worker;
	private final long[] used = new long[SAMPLES];
	private int count = 0;

	MemoryUsageGraph() {
		setPreferredSize(new Dimension(440, 320));
		setBackground(Color.black);
		setOpaque(true);
	}

	public synchronized void start() {
		if (worker != null)
			return;
		worker = new Thread(this, "Memory Monitor");
		worker.setDaemon(true);
		worker.start();
	}

	public synchronized void stop() {
		Thread old = worker;
		worker = null;
		if (old != null)
			old.interrupt();
		repaint();
	}

	// A disposed window stops the sampling.
	@Override
	public void removeNotify() {
		stop();
		super.removeNotify();
	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		// The loop ends once worker no longer points at this thread, and an interrupt during the
		// sleep ends it at once.
		while (worker == thisThread) {
			sample();
			SwingUtilities.invokeLater(this::repaint);
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private synchronized void sample() {
		Runtime rt = Runtime.getRuntime();
		// Once the array is full, its values shift left one place and the newest value goes into
		// slot 119. Until then count grows and slots fill in order.
		if (count == SAMPLES)
			System.arraycopy(used, 1, used, 0, SAMPLES - 1);
		else
			count++;
		used[count - 1] = rt.totalMemory() - rt.freeMemory();
	}

	static String megabytes(long bytes) {
		return (bytes / (1024 * 1024)) + " MB";
	}

	@Override
	protected synchronized void paintComponent(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(getBackground());
		g.fillRect(0, 0, w, h);
		Runtime rt = Runtime.getRuntime();
		long max = rt.maxMemory();
		int top = 20;
		g.setColor(Color.darkGray);
		for (int y = top; y < h; y += (h - top) / 10 + 1)
			g.drawLine(0, y, w, y);
		g.setColor(Color.green);
		for (int i = 1; i < count; i++) {
			// Points are spaced w/120 apart and the newest lands at x = w. For w 440 and count
			// 120, i 1 draws from x 4 to x 8.
			int x1 = w - (count - i) * w / SAMPLES, x2 = w - (count - 1 - i) * w / SAMPLES;
			// Heights scale against maxMemory over the band below the top 20 pixels, so heap at
			// the maximum reaches y 20.
			int y1 = h - (int) ((h - top) * used[i - 1] / max), y2 = h - (int) ((h - top) * used[i] / max);
			g.drawLine(x1, y1, x2, y2);
		}
		long current = count > 0 ? used[count - 1] : rt.totalMemory() - rt.freeMemory();
		g.drawString(megabytes(current) + " / " + megabytes(rt.totalMemory()) + " (max " + megabytes(max) + ")"
			+ (worker == null ? " - stopped" : ""), 5, 14);
	}
}
