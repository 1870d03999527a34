/*
 * Previous button of the search bar: it repeats the last query backward.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class PreviousMatchListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  PreviousMatchListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Searches from the row before the first visible one; searchQuery was set by earlier searches.
    editor.searchEntry(editor.searchQuery, false);
  }
}
