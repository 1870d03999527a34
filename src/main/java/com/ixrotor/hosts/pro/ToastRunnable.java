/*
 * Closes any progress dialog and shows a short toast; showError posts it to the UI thread.
 */
package com.ixrotor.hosts.pro;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
  final HostsEditor editor;
  final String message;

  ToastRunnable(HostsEditor editor, String message) {
    this.editor = editor;
    this.message = message;
  }

  @Override
  public final void run() {
    // Closes the dialog first, so the toast is not hidden behind a stalled progress dialog.
    editor.dismissProgress();
    Toast.makeText(editor, message, Toast.LENGTH_SHORT).show();
  }
}
