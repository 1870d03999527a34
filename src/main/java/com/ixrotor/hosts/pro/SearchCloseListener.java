/*
 * Closes the search bar and removes the highlighting while keeping searchQuery.
 */
package com.ixrotor.hosts.pro;

import android.view.View;
import android.widget.RelativeLayout;

final class SearchCloseListener implements View.OnClickListener
{
  final HostsEditor editor;
  
  SearchCloseListener(HostsEditor editor)
  {
    this.editor = editor;
  }
  
  @Override
  public final void onClick(View v)
  {
    RelativeLayout searchLayout = (RelativeLayout) editor.findViewById(R.id.searchNavigationLayout);
    searchLayout.setVisibility(View.GONE);

    // Redraws the main layout so the list takes back the bar's space.
    RelativeLayout hostsEditor = (RelativeLayout) editor.findViewById(R.id.hostsEditorMainLayout);
    hostsEditor.invalidate();
    // searchQuery stays set, so reopening the search dialog shows the previous text.
    editor.adapter.clearSearchText();
  }
}
