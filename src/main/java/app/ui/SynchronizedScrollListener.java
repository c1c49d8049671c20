/*
 * Keeps the vertical scroll positions of a three-pane diff view aligned by listening to the scroll
 * bar models of the source, middle and target panes. When the source pane scrolls and smart
 * scrolling is not disabled, its top value is mapped through a source-to-middle scroll map and
 * then a middle-to-target map, and the other two bars are set. The maps are requested from
 * ScrollMapper with the current pane height and the diff panel's serial. installScrollListeners
 * must be called before any events arrive.
 */
package app.ui;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Listen for scroll changes of the three panes, and propagate the scrolling to the other panes. */
public class SynchronizedScrollListener implements ChangeListener {
	DiffColorProvider diffPanel;
	private final DiffEditorPane targetPane;
	private final DiffEditorPane middlePane;
	private final DiffEditorPane sourcePane;
	private final ScrollMapper sourceToMiddleMapper;
	private final ScrollMapper middleToSourceMapper;
	private final ScrollMapper middleToTargetMapper;
	/**
	 * Marks that a sync is under way; stateChanged and scroll both clear it when they finish.
	 */
	private boolean scrolling;
	/**
	 * Held in a final one-element array so the same object can serve as the monitor that guards
	 * every read and write of the flag.
	 */
	final Boolean[] smartScrollingDisabled = new Boolean[] { Boolean.FALSE };

	public SynchronizedScrollListener(final DiffColorProvider diffPanel) {
		this.diffPanel = diffPanel;

		this.targetPane = diffPanel.getTargetPane();
		this.middlePane = diffPanel.getMiddlePane();
		this.sourcePane = diffPanel.getSourcePane();

		// Only three mappers exist and there is no direct source-to-target map, so the target is
		// always reached through the middle pane.
		this.sourceToMiddleMapper = new ScrollMapper(this, this.sourcePane, this.middlePane);
		this.middleToSourceMapper = new ScrollMapper(this, this.middlePane, this.sourcePane);
		this.middleToTargetMapper = new ScrollMapper(this, this.middlePane, this.targetPane);
	}

	/**
	 * Registers this listener on the vertical scroll bar models of all three panes and hides the vertical scroll
	 * bars of the target and middle panes.
	 */
	void installScrollListeners() {
		this.targetPane.getScrollPane().getVerticalScrollBar().getModel().addChangeListener(this);
		this.middlePane.getScrollPane().getVerticalScrollBar().getModel().addChangeListener(this);
		this.sourcePane.getScrollPane().getVerticalScrollBar().getModel().addChangeListener(this);

		// A zero preferred size hides the target and middle bars while their models still accept
		// setValue, so the source bar is the only visible control.
		this.targetPane.getScrollPane().getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
		this.middlePane.getScrollPane().getVerticalScrollBar().setPreferredSize(new Dimension(0, 0));
	}

	/**
	 * Run the given {@link Runnable} with smart scrolling disabled; it is reset later on the event dispatch thread.
	 */
	public void runWithSmartScrollingDisabled(final Runnable runnable) {
		synchronized (smartScrollingDisabled) {
			// The flag is set before the runnable runs, so scroll events it fires skip
			// syncIfEnabled.
			smartScrollingDisabled[0] = true;
		}

		try {
			runnable.run();
		} catch (final Exception e) {
			Logger.getLogger(SynchronizedScrollListener.class.getName()).log(Level.SEVERE, "", e); //$NON-NLS-1$
		} finally {
			// The reset is posted instead of done inline, so events the runnable already queued on
			// the dispatch thread still run with syncing off; this happens even if the runnable
			// throws.
			SwingUtilities.invokeLater(new ResetFlagTask(this));
		}
	}

	/**
	 * Stores the pane's current bar value as its scroll position, then sets scrolling; the early
	 * return only skips that final assignment when a sync is already in progress.
	 */
	private void syncFromPane(final DiffEditorPane diffPane) {
		// only update the source position
		diffPane.setScrollPosition(diffPane.getScrollPane().getVerticalScrollBar().getValue());

		synchronized (diffPane) {
			if (this.scrolling) {
				return;
			}
		}

		this.scrolling = true;
	}

	/**
	 * The flag is read under its lock, and syncing happens outside it, so the lock is not held
	 * while scroll bars fire further events.
	 */
	public void syncIfEnabled() {
		boolean doSync = false;
		synchronized (smartScrollingDisabled) {
			doSync = !smartScrollingDisabled[0].booleanValue();
		}

		if (doSync) {
			syncScrollPositions();
			this.diffPanel.updateCurrentDifference();
		}
	}

	/**
	 * Maps a line in sourcePane to the matching line in targetPane with the mapper for that pair
	 * and returns -1 for pairs that have none. For the source pane the target argument is ignored
	 * and the middle mapping is used.
	 */
	int mapScrollLine(final int sourceChangeLine, final DiffEditorPane sourcePane, final DiffEditorPane targetPane) {
		if (sourcePane == this.sourcePane) {
			final ScrollMapper sourceToMiddleMapper = this.sourceToMiddleMapper;
			int view = sourcePane.getEditorPane().getSize().height;
			int diffSerial = this.diffPanel.getDiffSerial();
			int[] scrollMap = sourceToMiddleMapper.getScrollMap(view, diffSerial);
			// There is no bounds check here, so a line outside the map throws
			// ArrayIndexOutOfBoundsException.
			return scrollMap[sourceChangeLine];
		} else if (sourcePane == this.middlePane && targetPane == this.targetPane) {
			final ScrollMapper middleToTargetMapper = this.middleToTargetMapper;
			return middleToTargetMapper.getScrollMap(sourcePane.getEditorPane().getSize().height, this.diffPanel
					.getDiffSerial())[sourceChangeLine];
		} else if (sourcePane == this.middlePane && targetPane == this.sourcePane) {
			final ScrollMapper middleToSourceMapper = this.middleToSourceMapper;
			return middleToSourceMapper.getScrollMap(sourcePane.getEditorPane().getSize().height, this.diffPanel
					.getDiffSerial())[sourceChangeLine];
		} else {
			return -1;
		}
	}

	
	/** {@inheritDoc} */
	public void stateChanged(final ChangeEvent e) {
		// Only a source bar change propagates. Middle and target changes just record their own
		// position, which keeps the setValue calls made during a sync from echoing back into
		// another sync.
		if (e.getSource() == this.targetPane.getScrollPane().getVerticalScrollBar().getModel()) {
			syncFromPane(this.targetPane);
		} else if (e.getSource() == this.middlePane.getScrollPane().getVerticalScrollBar().getModel()) {
			syncFromPane(this.middlePane);
		} else if (e.getSource() == this.sourcePane.getScrollPane().getVerticalScrollBar().getModel()) {
			syncFromPane(this.sourcePane);
			syncIfEnabled();
		}

		this.diffPanel.getComponent().repaint();
		this.diffPanel.getLeftGutter().repaint();
		this.diffPanel.getRightGutter().repaint();

		// Cleared after every event, so the guard in syncFromPane covers only a single
		// stateChanged call.
		this.scrolling = false;
	}

	/**
	 * Forces a resync from the source pane whatever the smart-scrolling flag says, and does not
	 * call updateCurrentDifference.
	 */
	public void scroll() {
		this.scrolling = true;
		syncScrollPositions();

		this.diffPanel.getLeftGutter().repaint();
		this.diffPanel.getRightGutter().repaint();

		this.scrolling = false;
	}

	private void syncScrollPositions() {
		final DiffEditorPane leftPane = this.diffPanel.getSourcePane();
		final DiffEditorPane centerPane = this.diffPanel.getMiddlePane();
		final DiffEditorPane rightPane = this.diffPanel.getTargetPane();

		final int[] scrollMapLeftToMiddle = this.sourceToMiddleMapper.getScrollMap(leftPane.getEditorPane().getSize().height, this.diffPanel
				.getDiffSerial());
		final int[] scrollMapMiddleToRight = this.middleToTargetMapper.getScrollMap(
				centerPane.getEditorPane().getSize().height, this.diffPanel.getDiffSerial());

		// The scroll bar value is used directly as a map index; for example, a value of 120 reads
		// scrollMapLeftToMiddle[120].
		final int topLeftLine = leftPane.getScrollPane().getVerticalScrollBar().getValue();

		// A source position past the map moves nothing, leaving the middle and target panes where
		// they were.
		if (topLeftLine >= scrollMapLeftToMiddle.length) {
			return;
		}

		final int centerLine = scrollMapLeftToMiddle[topLeftLine];
		centerPane.getScrollPane().getVerticalScrollBar().setValue(centerLine);


			// The middle pane is already set here; an out-of-range or negative middle line only
			// stops the target from following it.
			if (centerLine >= scrollMapMiddleToRight.length) {
				return;
			}
			
			if (centerLine < 0) {
				return;
			}

			final int rightLine = scrollMapMiddleToRight[centerLine];
			rightPane.getScrollPane().getVerticalScrollBar().setValue(rightLine);

	}
}
