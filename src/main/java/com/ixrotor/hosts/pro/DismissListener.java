/*
 * Closes the first-launch message dialog when its Ok button is pressed.
 */
package com.ixrotor.hosts.pro;

import android.view.View;

final class DismissListener implements View.OnClickListener {
  private InitialMessageDialog dialog;

  public DismissListener(InitialMessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
