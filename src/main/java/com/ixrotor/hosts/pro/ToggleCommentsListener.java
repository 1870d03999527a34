/*
 * Menu handler that flips the comment filter, reloads with it and closes the menu.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class ToggleCommentsListener implements View.OnClickListener {
  final HostsEditor editor;

  ToggleCommentsListener(HostsEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view) {
    // The flipped flag is saved only later, by savePreferences in onStop or onDestroy.
    editor.ignoreComments = !editor.ignoreComments;
    editor.performAction(EditorAction.LOAD);
    editor.menu.setVisibility(View.GONE);
  }
}
