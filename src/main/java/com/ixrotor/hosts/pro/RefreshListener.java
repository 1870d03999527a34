/*
 * Menu handler that reloads entries with the current filters and closes the menu.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class RefreshListener implements View.OnClickListener {
  final HostsEditor editor;

  RefreshListener(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view) {
    // No root check: LOAD runs whether or not root was granted.
    editor.performAction(EditorAction.LOAD);
    editor.menu.setVisibility(View.GONE);
  }
}
