package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener7 implements ActionListener {
	final AbstractCommitDialog target;

	DelegatingActionListener7( AbstractCommitDialog target ) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		target.revealSelectedFile( target.frame );
	}
}
