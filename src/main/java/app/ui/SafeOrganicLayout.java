package app.ui;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.organic.JGraphSelfOrganizingOrganicLayout;

/**
 * Self-organizing organic layout that leaves a diagram without tables as it is, since the layout
 * picks its nodes at random from the vertices.
 */
class SafeOrganicLayout extends JGraphSelfOrganizingOrganicLayout
{
	final LayoutAction owner;

	SafeOrganicLayout(LayoutAction owner)
	{
		this.owner = owner;
	}

	@Override
	public void run(JGraphFacade facade)
	{
		if (!facade.getVertices().isEmpty())
			super.run(facade);
	}
}
