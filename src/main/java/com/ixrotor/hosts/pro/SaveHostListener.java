/*
 * On Save, builds an entry from NewHost's fields and returns it together with the entry NewHost
 * was opened with, then closes NewHost. The caller reads both extras from the result intent.
 */
package com.ixrotor.hosts.pro;

import android.content.Intent;
import android.view.View;

/**
 * NewHost's Save button: hands the new entry, and the one it replaces, back with result 100.
 */
final class SaveHostListener implements View.OnClickListener {
  private NewHost host;

  SaveHostListener(NewHost host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    final Intent intent = new Intent();
    intent.putExtra("HostEntry", NewHost.buildHostEntry(host));
    // Null for a new entry.
    intent.putExtra("OldHostEntry", host.hostEntry);
    host.setResult(100, intent);
    host.finish();
  }
}
