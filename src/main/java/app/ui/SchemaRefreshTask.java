/*
 * Runnable that asks the listener's owner to refresh its schema view.
 */
package app.ui;

class SchemaRefreshTask implements Runnable{
	final DeferredPropertyListener owner;
	SchemaRefreshTask(DeferredPropertyListener owner){
		this.owner = owner;
	}
	@Override
	public void run(){
		owner.owner.refreshView(owner.owner.schemaView);
	}
}
