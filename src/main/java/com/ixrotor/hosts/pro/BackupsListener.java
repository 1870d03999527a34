/*
 * Opens the backup management screen from the editor's overlay menu and then hides that menu.
 */
package com.ixrotor.hosts.pro;

import android.content.Intent;
import android.view.View;

import com.ixrotor.hosts.pro.backup.Backups;

final class BackupsListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  BackupsListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View view)
  {
    final Intent backupsIntent = new Intent(editor, Backups.class);
    // Request code 101 only tags the launch; HostsEditor.onActivityResult looks at the result
    // code, not this value.
    editor.startActivityForResult(backupsIntent, 101);
    editor.menu.setVisibility(View.GONE);
  }
}
