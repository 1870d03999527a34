/*
 * Menu handler that asks for confirmation before deleting the selected entries, and only when root
 * access was confirmed.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class DeleteSelectedListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  DeleteSelectedListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View view)
  {
    // hasRoot stays false until the ROOT_CHECK action succeeds, so before that only the
    // root-required message appears.
    if (!editor.hasRoot)
    {
      editor.showRootRequired();
    }
    else
    {
      editor.performAction(EditorAction.DELETE_SELECTED);
      editor.menu.setVisibility(View.GONE);
    }
  }
}
