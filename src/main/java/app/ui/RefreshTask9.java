package app.ui;

/**
 * Reloads one tree node when run, holding the node until then.
 */
final class RefreshTask9 implements Runnable {
      final BaseTreeNode job;

      RefreshTask9(final BaseTreeNode node) {
        job = node;
      }

      @Override
      public void run() {
        // Refresh here.
        TreeRefresher.reloadNode(job);
      }

  }
