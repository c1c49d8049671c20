package app.ui;

class RefreshItemTask extends EdtTask
{
    RefreshItemTask(CvsManager cvsmanager, ObjectSelection objectselection)
    {
        listener = cvsmanager;
        item = objectselection;
    }

    @Override
    public void process()
    {
        // Refreshes the selected tree nodes first and then tells the manager to refresh.
        TreeRefresher.refreshNodes(item, true, true);
        listener.refresh();
    }

    final ObjectSelection item;
    final CvsManager listener;
}
