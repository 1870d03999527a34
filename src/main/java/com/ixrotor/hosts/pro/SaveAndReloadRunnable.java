/*
 * Run on the UI thread via reloadList to close the progress dialog, then save and reload the list.
 */
package com.ixrotor.hosts.pro;

final class SaveAndReloadRunnable implements Runnable
{
  final HostsEditor editor;
  
  SaveAndReloadRunnable(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void run()
  {
    editor.dismissProgress();
    // SAVE_AND_LOAD also dismisses dialogs first.
    editor.performAction(EditorAction.SAVE_AND_LOAD);
  }
}
