package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.provider.BuiltInDiffProvider;
import org.netbeans.modules.diff.builtin.visualizer.editable.EditableDiffView2;
import org.netbeans.spi.diff.DiffProvider;
import org.openide.windows.TopComponent;

/**
 * Panel showing a side-by-side diff; at most one background diff worker is tracked at a time.
 */
public class DiffHost extends JPanel
{
	BackgroundTask worker;
	Component center;
	Difference[] differences;
	volatile EditableDiffView2 diffView;
	JEditorPane focusedEditor;
	int currentIndex = -1;
	boolean lineNumbers = true;

	DiffComputer diffComputer;
	TopComponent diffComponent;

	protected static ServiceLogger log = ServiceLogger.getCallerLogger();

	public DiffHost()
	{
		super(new BorderLayout());
		setBackground(ColorTheme.getPanelBackground());
		// Shows an empty diff so both editors exist; if this fails, diffView can stay null.
		clear();
	}

	/**
	 * Clear all differences.
	 */
	public void clear()
	{
		try
		{
			// Two identical one-space texts give a view with no differences.
			Component component = computeDiff(new StreamSource2(" ", " ", "text/plain", "", ""), new BuiltInDiffProvider());
			setComponent(component);
			// The blank editors cannot take focus until a real diff replaces them.
			this.getLeftEditor().setFocusable(false);
			this.getRightEditor().setFocusable(false);
		}
		catch (Exception e)
		{
		}
	}

	public Difference[] getDifferences()
	{
		return differences;
	}

	protected void setDifferences(Difference[] differences)
	{
		this.differences = differences;
		// Reset to -1 so moveToDifference(0) selects the first difference.
		this.currentIndex = -1;
		this.moveToDifference(0);
	}

	protected Component computeDiff(StreamSource2 resultSource, DiffProvider diffProvider)
	{
		// compute the diff
		GuiUtils.invokeAndWaitOnEdt(new DiffSetup(this, resultSource, diffProvider));

		setDifferences(diffComputer.getDifferences());
		return diffComponent;
	}

	/**
	 * Set focus tracking on this editor.
	 * @param editor editor to track
	 */
	final void addFocusTracking(final JEditorPane editor)
	{
		editor.addFocusListener(new DiffHostEditorFocusListener(this, editor));
	}

   /**
    * Remember this editor as the focused one.
    * @param editor focused editor
    */
   final void setFocusedEditor(JEditorPane editor)
   {
      this.focusedEditor = editor;
   }

   final void resetEditor(JEditorPane editor)
   {
   }

	protected void setComponent(Component component)
	{
		// Removes the old center component so only one view is shown.
		if (this.center != null)
		{
			remove(this.center);
		}
		this.center = component;
		add(component, BorderLayout.CENTER);
		// Each diff builds a new view, which keeps the line number choice.
		diffView.setLineNumbers(lineNumbers);
		validate();
		repaint();
	}

	/**
	 * Show or hide the line numbers of this and later diffs.
	 */
	public void setLineNumbers(boolean visible)
	{
		this.lineNumbers = visible;
		if (diffView != null)
			diffView.setLineNumbers(visible);
	}

	/**
	 * Cancel any outstanding work
	 */
	public void cancel()
	{
		try
		{
			// Errors while stopping the old worker are ignored.
			if (worker != null)
			{
				worker.stop();
			}
		}
		catch (Throwable t)
		{
		} // ignore any errors at this point
	}

	/**
	 * Kick off a diff and return immediately.
	 */
	public void startDiff(StreamSource2 resultSource, DiffProvider diffProvider)
	{
		// cancel any pending diff
		this.cancel();

		// launch a new worker thread for processing the diff
		this.worker = new ComponentLoadTask(this, "diff", resultSource, diffProvider);
		// cancel() runs first, so the earlier worker is stopped before this one starts.
		this.worker.start();
	}

	/**
	 * Return the left editor
	 */
	public JEditorPane getLeftEditor()
	{
		// Throws if no diff view has been set up yet.
		return diffView.getLeftEditor();
	}

	/**
	 * Return the right editor
	 */
	public JEditorPane getRightEditor()
	{
		return diffView.getRightEditor();
	}

	/**
	 * Return the editor with the keyboard focus.
	 * @return JEditorPane
	 */
	public JEditorPane getFocusedEditor()
	{
		// Falls back to the left editor until an editor has been focused.
		return (this.focusedEditor == null) ? this.getLeftEditor() : this.focusedEditor;
	}

	/**
	 * Install a file DnD target onto each editor
	 */
	public void installDropTargets()
	{
		// 0 marks the left editor and 1 the right.
		FileDropHandler leftDropper = new FileDropHandler(this, this, this.getLeftEditor(), 0);
		FileDropHandler rightDropper = new FileDropHandler(this, this, this.getRightEditor(), 1);

		// install transfer handler on each editor
		DropTarget left = new DropTarget(this.getLeftEditor(), DnDConstants.ACTION_LINK, leftDropper);
		// Only link drops are accepted.
		DropTarget right = new DropTarget(this.getRightEditor(), DnDConstants.ACTION_LINK, rightDropper);
	}

	/**
	 * Go to the next specified difference, if one exists
	 * @param increment +1 to advance, -1 go backwards, 0 go to first difference
	 */
	public void moveToDifference(int increment)
	{
		// With no selection, increment 0 selects difference 0 and +1 selects difference 1; an
		// empty list changes nothing.
		if (currentIndex < 0)
		{
			// no selection, use first difference
			if (differences.length == 0)
			{
				return;
			}
			currentIndex = 0;
		}

		int nextIndex = currentIndex + increment;
		// Out-of-range moves are ignored; the position does not wrap around.
		if ((nextIndex < 0) || (nextIndex >= differences.length))
		{
			return;
		}

		currentIndex = nextIndex;
		try
		{
			// change the current difference
			diffView.setCurrentDifference(currentIndex);
		}
		catch (Exception e)
		{
			// currentIndex is already updated even when the view call fails.
			log.logError(e);
		}
	}
}
