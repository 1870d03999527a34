/*
 * Reads the chosen backup, shows its entries in a BackupPreviewDialog, and then closes the menu
 * dialog.
 */
package com.ixrotor.hosts.pro.backup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.util.BackupManager;

import java.io.File;
import java.util.List;

final class PreviewListener implements View.OnClickListener {
	
	private Context context;
	private BackupFile backup;
	private BackupDialog dialog;
	
	public PreviewListener(Context context, BackupDialog dialog, BackupFile backup){
		this.context = context;
		this.backup = backup;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v){
		
		try{
			List<HostEntry> list = BackupManager.readBackup(new File(this.backup.getPath()));
			// This local variable hides the dialog field; the field is the BackupDialog that is
			// closed below.
			BackupPreviewDialog dialog = new BackupPreviewDialog(context, list);
			dialog.show();
		}catch (Exception e) {
			Log.e("HostsEditor", "Error loading backup", e);
			Toast.makeText(context, "Unable to read the backup", Toast.LENGTH_SHORT).show();
		}
		
		// The menu dialog closes in both cases, so its DismissListener reloads the list even after
		// a successful preview.
		dialog.dismiss();
	}
}
