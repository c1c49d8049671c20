/*
 * Wraps TreeRefresher.reloadNode, which starts a recursive refresh of the node with updateCache
 * set.
 */
package app.ui;

/**
 * Reloads one tree node when run, holding the node until then.
 */
final class TreeNodeRefreshTask implements Runnable {
      final BaseTreeNode job;

      TreeNodeRefreshTask(final BaseTreeNode node) {
        job = node;
      }

      @Override
      public void run() {
        // Refresh here.
        TreeRefresher.reloadNode(job);
      }

  }
