package app.ui;

class RefreshItemTask extends EdtTask
{
    RefreshItemTask(CvsManager cvsmanager, ObjectSelection objectselection)
    {
        listener = cvsmanager;
        item = objectselection;
        runOnEventThread();
    }

    @Override
    public void process()
    {
        // Refreshes the selected tree nodes first and then the manager's view.
        TreeRefresher.refreshNodes(item, true, true);
        listener.refreshView();
    }

    final ObjectSelection item;
    final CvsManager listener;
}
