/*
 * Restores a backup by reading its entries with BackupManager.readBackup and writing them with
 * HostsWriter.write, then shows a toast on failure and closes the dialog.
 */
package com.ixrotor.hosts.pro.backup;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixrotor.hosts.pro.util.BackupManager;
import com.ixrotor.hosts.pro.hostsfile.HostsWriter;

import java.io.File;

final class LoadListener implements View.OnClickListener {
	
	private BackupFile backup;
	private BackupDialog dialog;
	
	public LoadListener(BackupDialog dialog, BackupFile backup){
		this.dialog = dialog;
		this.backup = backup;
	}
	
	@Override
	public final void onClick(View v){
		
		boolean loaded = false;
		// An exception from reading or writing is logged and treated like write returning false,
		// so both failures show the same toast.
		try{
			loaded = HostsWriter.write(BackupManager.readBackup(new File(this.backup.getPath())), false, false);
		}catch (Exception e) {
			Log.e("HostsEditor", "Error loading backup", e);
		}
		if (!loaded){
			Toast.makeText(dialog.getContext(), "Unable to load the backup", Toast.LENGTH_SHORT).show();
		}
		
		// The dialog closes whether or not the load worked, which triggers the list reload.
		dialog.dismiss();
	}
}
