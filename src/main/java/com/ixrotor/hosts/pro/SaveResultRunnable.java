/*
 * UI-thread handler for a finished save: it reloads on success or shows a retry error.
 */
package com.ixrotor.hosts.pro;

final class SaveResultRunnable implements Runnable
{
  final Boolean success;
  final HostsEditor editor;
  
  SaveResultRunnable(HostsEditor editor, Boolean success)
  {
    this.editor = editor;
    this.success = success;
  }
  
  @Override
  public final void run()
  {
    editor.dismissProgress();
    // Auto-unboxing: a null success would throw here.
    if (!success)
    {
      // The error alert's Ok button also runs LOAD, so the list is re-read from the file either
      // way.
      editor.runOnUiThread(new ErrorDialogRunnable(editor, EditorAction.LOAD, "An error occurred in saving the entries.  Please try again"));
    }
    else
    {
      editor.performAction(EditorAction.LOAD);
    }
  }
}
