/*
 * Closes any progress dialog, then shows the read-only warning, whose Ok button starts a LOAD.
 */
package com.ixrotor.hosts.pro;

final class RootDeniedRunnable implements Runnable {
  final HostsEditor editor;

  RootDeniedRunnable(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void run() {
    editor.dismissProgress();
    // Passing LOAD means the entries still load, read-only, after the user closes the warning.
    editor.runOnUiThread(new ErrorDialogRunnable(editor, EditorAction.LOAD, "Hosts Editor requires root access and will operate in Read-Only mode."));
  }
}
