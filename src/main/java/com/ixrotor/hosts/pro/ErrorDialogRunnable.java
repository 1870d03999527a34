/*
 * Builds and shows an error alert on the editor with a single Ok button that can trigger a
 * follow-up editor action.
 */
package com.ixrotor.hosts.pro;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {
  final HostsEditor editor;
  final EditorAction action;
  final String message;

  ErrorDialogRunnable(HostsEditor editor, EditorAction action, String message) {
    this.editor = editor;
    this.action = action;
    this.message = message;
  }

  /**
   * Must run on the UI thread; callers post it through runOnUiThread.
   */
  @Override
  public final void run() {
    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(editor);
    errorBuilder.setPositiveButton("Ok", new ErrorDialogOkListener(this));
    errorBuilder.setMessage(message);
    // Reuses the editor's progressDialog slot, so dismissProgress or the next performAction also
    // closes this alert.
    editor.progressDialog = errorBuilder.create();
    editor.progressDialog.show();
  }
}
