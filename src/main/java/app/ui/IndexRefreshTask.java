/*
 * Runnable that asks the handler's owner to refresh its index view.
 */
package app.ui;

class IndexRefreshTask implements Runnable{
	final PropertyChangeHandler owner;
	IndexRefreshTask(PropertyChangeHandler owner){
		this.owner = owner;
	}
	@Override
	public void run(){
		owner.owner.refreshView(owner.owner.indexView);
	}
}
