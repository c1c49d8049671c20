package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;

/**
 * Calls back to setCurrentPage0 with the given page and argument.
 */
class PageSwitchRunnable implements Runnable {
    /**
     * These fields hold the owner, page and argument so that the page switch can run later as a
     * Runnable.
     */
    final AbstractDialogPage page;
    final Object pageArgument;
    final PageDialog owner;

    PageSwitchRunnable(PageDialog owner, AbstractDialogPage page, Object cargo) {
        this.owner = owner;
        this.page = page;
        pageArgument = cargo;
    }

    @Override
    public void run() {
        owner.setCurrentPage0(page, pageArgument);
    }
}
