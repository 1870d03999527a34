/*
 * Tells the adapter its data changed; updateList posts it to the UI thread.
 */
package com.ixrotor.hosts.pro;

final class NotifyDataChangedRunnable implements Runnable {
  final HostsEditor editor;

  NotifyDataChangedRunnable(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void run() {
    editor.adapter.notifyDataSetChanged();
  }
}
