/*
 * Menu handler that opens the new-entry screen, but only once root access is confirmed.
 */
package com.ixrotor.hosts.pro;

import android.content.Intent;
import android.view.View;

final class NewEntryListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  NewEntryListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (!editor.hasRoot)
    {
      editor.showRootRequired();
    }
    else
    {
      // Open the new host screen
      final Intent newHostIntent = new Intent(editor, NewHost.class);
      // The result returns through HostsEditor.onActivityResult, which acts on result code 100,
      // whatever the request code.
      editor.startActivityForResult(newHostIntent, 100);
      editor.menu.setVisibility(View.GONE);
    }
  }
}
