/*
 * Runnable that builds a diff view for owner. It wraps request in a comparison, creates the
 * computer and the top component, stores both on owner, and then wires in the provider and a
 * visualizer.
 */
package app.ui;

import org.netbeans.modules.diff.builtin.DefaultDiff;
import org.netbeans.modules.diff.builtin.DiffPresenter;
import org.netbeans.spi.diff.DiffProvider;

class DiffSetup implements Runnable
{
	final StreamSource2 request;
	final DiffProvider provider;
	final DiffHost owner;
	
	DiffSetup(DiffHost owner, StreamSource2 request, DiffProvider provider)
	{
		this.owner = owner;
		this.request = request;
		this.provider = provider;
	}

	public void run()
	{
		DiffPresenter.Info comparison = new DualReaderComparison(this, "left", "right", request.sourceName, request.sourceLabel, request.mimeType, true, true); 
	    owner.diffComputer = new DiffComputer(comparison);
	    owner.diffComponent = new DefaultDiff.DiffTopComponent(owner.diffComputer);
	    // Set only after the component exists, because the comparison is created before the
	    // component that presents it.
	    comparison.setPresentingComponent(owner.diffComponent);
		owner.diffComputer.setProvider(provider);
	    DiffViewVisualizer visualizer = new DiffViewVisualizer(this);
	    owner.diffComputer.setVisualizer(visualizer);
	}

}
