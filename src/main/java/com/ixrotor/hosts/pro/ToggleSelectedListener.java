/*
 * Menu handler that starts toggling the selected entries, but only once root access is confirmed.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class ToggleSelectedListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  ToggleSelectedListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Without root, only the warning appears; its Ok button triggers a load.
    if (!editor.hasRoot)
    {
      editor.showRootRequired();
    }
    else
    {
      editor.performAction(EditorAction.TOGGLE_SELECTED);
      editor.menu.setVisibility(View.GONE);
    }
  }
}
