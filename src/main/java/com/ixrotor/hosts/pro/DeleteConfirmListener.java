/*
 * Handles the Yes button of the delete confirmation by showing a progress dialog and starting the
 * background delete over the adapter's entries.
 */
package com.ixrotor.hosts.pro;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.ixrotor.hosts.pro.tasks.ProcessEntriesTask;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final HostsEditor editor;

  DeleteConfirmListener(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Stored in editor.progressDialog so the next dismissProgress or performAction call can close
    // it once the task finishes.
    editor.progressDialog = ProgressDialog.show(editor, "", "Deleting Host Entries", false);
    new ProcessEntriesTask(editor).execute(editor.adapter);
  }
}
