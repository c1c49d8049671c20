/*
 * Reads the text of three loaded editor panes, parses them together with a ScriptParser found
 * through the default Lookup, and stores the result and its split segments on the shared
 * DiffColorProvider. The work runs while holding the provider's monitor, so code locking the same
 * object sees these fields change together. A DiffRefreshTask is queued on the Swing event thread
 * before the lock is released; it runs later, outside the lock.
 */
package app.ui;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import org.openide.ErrorManager;
import org.openide.util.Lookup;

public class ThreeWayMergeTask
  implements Runnable
{
	final DiffColorProvider mergeState;

	public ThreeWayMergeTask(DiffColorProvider mergeState)
	{
		this.mergeState= mergeState;
	}

	public void run()
	{
		synchronized (mergeState)
		{
			performMerge();
			SwingUtilities.invokeLater(new DiffRefreshTask(this));
		}
	}

	private void performMerge()
	{
		if (mergeState.firstPane.loaded && mergeState.secondPane.loaded && mergeState.thirdPane.loaded)
		{
			StringReader in1= null;
			StringReader in2= null;
			StringReader in3= null;

			try
			{
				in1= new StringReader(mergeState.firstPane.editor.getEditorPane().getDocument().getText(0, mergeState.firstPane.editor.getEditorPane().getDocument().getLength()));
				in2= new StringReader(mergeState.secondPane.editor.getEditorPane().getDocument().getText(0, mergeState.secondPane.editor.getEditorPane().getDocument().getLength()));
				in3= new StringReader(mergeState.thirdPane.editor.getEditorPane().getDocument().getText(0, mergeState.thirdPane.editor.getEditorPane().getDocument().getLength()));
			}
			catch (BadLocationException ex)
			{
				ErrorManager.getDefault().notify(ex);
			}

			ScriptParser parser;
			parser= (ScriptParser) Lookup.getDefault().lookup(ScriptParser.class);
			try
			{
				mergeState.mergeResult= parser.parse(in1, in2, in3);
				mergeState.segments= DiffResultBuilder.split(mergeState.mergeResult);
				// Only the first successful merge fills initialSegments; later runs leave it
				// alone, so it stays the baseline from that first split.
				if (mergeState.initialSegments == null)
					mergeState.initialSegments= mergeState.segments;
				mergeState.updateMergeView();
			}
			catch (IOException ex)
			{
				mergeState.mergeResult= mergeState.defaultResult;
				//merge failed
			}
		}
		else
		{
			// If any pane has not loaded, no text is read and the default result is stored
			// instead.
			mergeState.mergeResult= mergeState.defaultResult;
			//don't attempt the merge
		}
	}
}
