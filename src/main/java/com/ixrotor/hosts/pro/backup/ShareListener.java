/*
 * Sends a backup through the system chooser as a text/plain stream, then dismisses the backup
 * dialog it came from.
 */
package com.ixrotor.hosts.pro.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareListener implements View.OnClickListener {

	private BackupDialog dialog;
	private Context context;
	private BackupFile backup;

	public ShareListener(BackupDialog dialog, Context context, BackupFile backup){
		this.dialog = dialog;
		this.context = context;
		this.backup = backup;
	}

	@Override
	public final void onClick(View v){

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The file URI points straight at the backup in the backups folder. No copy is made for
		// sharing.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(backup.getPath())));
		context.startActivity(Intent.createChooser(share, "Share Backup"));

		dialog.dismiss();
	}
}
