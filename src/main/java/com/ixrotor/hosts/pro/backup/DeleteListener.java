/*
 * Deletes the backup's file and closes the dialog; when the dialog was opened from a row, closing
 * it reloads the list.
 */
package com.ixrotor.hosts.pro.backup;

import android.view.View;

import java.io.File;

final class DeleteListener implements View.OnClickListener {
	
	private BackupFile backup;
	
	private BackupDialog dialog;
	
	public DeleteListener(BackupDialog dialog, BackupFile backup){
		this.backup = backup;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The result of delete is ignored, so a failed delete shows no message.
		new File(backup.getPath()).delete();	
		dialog.dismiss();
	}
}
