/*
 * Ok button of the editor's error dialog: it closes the dialog, then runs the follow-up action if
 * one was given.
 */
package com.ixrotor.hosts.pro;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
  final ErrorDialogRunnable runnable;

  ErrorDialogOkListener(ErrorDialogRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // A null action means the dialog only informs; otherwise, for instance, LOAD reloads the list
    // after a failure.
    if (runnable.action != null) {
      runnable.editor.performAction(runnable.action);
    }
  }
}
