/*
 * Shows a menu dialog for one backup. Each of its five buttons gets a listener built with this
 * dialog and the chosen BackupFile. Preview, load and delete close the dialog after acting, and
 * rename closes it after Ok. Closing fires the DismissListener that RowClickListener installs,
 * which reloads the list.
 */
package com.ixrotor.hosts.pro.backup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.ixrotor.hosts.pro.R;

public class BackupDialog extends Dialog{

	private BackupFile backup;

	public BackupDialog(Context context, BackupFile backup){
		super(context);
		this.backup = backup;
	}

	@Override
	public void onCreate(Bundle bundle){

		super.onCreate(bundle);
		// The content view must be set before the findViewById calls below, or those lookups find
		// no buttons.
		this.setContentView(R.layout.backupdialog);
		this.setTitle("Manage Backup");

		Button preview = (Button)findViewById(R.id.backupDialog_preview);
		preview.setOnClickListener(new PreviewListener(getContext(), this, backup));

		Button load = (Button)findViewById(R.id.backupDialog_load);
		load.setOnClickListener(new LoadListener(this, backup));

		Button rename = (Button)findViewById(R.id.backupDialog_rename);
		rename.setOnClickListener(new RenameListener(this, getContext(), backup));

		Button delete = (Button)findViewById(R.id.backupDialog_delete);
		delete.setOnClickListener(new DeleteListener(this, backup));

		Button share = (Button)findViewById(R.id.backupDialog_share);
		share.setOnClickListener(new ShareListener(this, getContext(), backup));

	}
}
