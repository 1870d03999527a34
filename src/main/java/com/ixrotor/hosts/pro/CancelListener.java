/*
 * Ends the hosting screen with a cancelled result, so the editor that launched it does nothing
 * with the return.
 */
package com.ixrotor.hosts.pro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CancelListener implements View.OnClickListener {
  private Activity activity;

  public CancelListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The intent carries no extras; HostsEditor.onActivityResult acts only on result code 100, so
    // a cancelled result leaves the list untouched.
    final Intent intent = new Intent();
    activity.setResult(Activity.RESULT_CANCELED, intent);
    activity.finish();
  }
}
