/*
 * Next button of the search bar: it repeats the last query forward.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class SearchNextListener implements View.OnClickListener {
  final HostsEditor editor;

  SearchNextListener(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onClick(View v) {
    // Searches from the row after the first visible one.
    editor.searchEntry(editor.searchQuery, true);
  }
}
