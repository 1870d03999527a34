/*
 * Opens the search dialog, filled with the last query or null before any search.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

import com.ixrotor.hosts.pro.search.SearchEntries;

final class SearchOpenListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  SearchOpenListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The dialog gets the editor, through which it can start a search.
    final SearchEntries searchDialog = new SearchEntries(editor, editor.searchQuery);
    searchDialog.show();
  }
}
