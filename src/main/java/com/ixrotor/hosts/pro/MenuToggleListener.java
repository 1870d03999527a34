/*
 * Opens and closes the editor's overlay menu, refreshing the two filter labels each time it opens.
 */
package com.ixrotor.hosts.pro;

import android.view.View;
import android.widget.TextView;

final class MenuToggleListener implements View.OnClickListener
{
  final HostsEditor editor;
  final TextView     toggleLocalhostText;
  final TextView     toggleCommentsText;
  
  MenuToggleListener(HostsEditor editor, TextView toggleLocalhostText, TextView toggleCommentsText)
  {
    this.editor = editor;
    this.toggleLocalhostText = toggleLocalhostText;
    this.toggleCommentsText = toggleCommentsText;
  }
  
  @Override
  public final void onClick(View view)
  {
    // isShown also needs every parent to be visible, so a hidden parent makes the tap open the
    // menu.
    if (editor.menu.isShown())
    {
      editor.menu.setVisibility(View.GONE);
    }
    else
    {
      // Labels name the next state: with localhost entries ignored (true) the item reads "Show
      // Localhost".
      toggleLocalhostText.setText(editor.ignoreLocalHostEntries ? "Show Localhost" : "Hide Localhost");
      toggleCommentsText.setText(editor.ignoreComments ? "Show Comments" : "Hide Comments");
      editor.menu.setVisibility(View.VISIBLE);
    }
  }
}
