/*
 * Opens a market details link built from the running package name, so the same listener works
 * under any package id.
 */
package com.ixrotor.hosts.pro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's page in the store.
 */
final class RateAppListener implements View.OnClickListener {
  private Context context;

  RateAppListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    context.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getPackageName())));
  }
}
