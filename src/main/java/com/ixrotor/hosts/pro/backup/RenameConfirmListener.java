/*
 * Renames the backup file, inside its current folder, to the text typed into the rename prompt,
 * then closes the BackupDialog so the list reloads.
 */
package com.ixrotor.hosts.pro.backup;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

final class RenameConfirmListener implements DialogInterface.OnClickListener {
	
	final RenameListener owner;
	final BackupFile backup;
	final EditText input;
	final BackupDialog dialog;
	
	RenameConfirmListener(RenameListener owner, EditText input, BackupFile backup, BackupDialog dialog){
		this.owner = owner;
		this.input = input;
		this.backup = backup;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		String newName = this.input.getText().toString();
		File file = new File(this.backup.getPath());
		// The typed text is appended to the parent path unchanged, so typing b.txt for /d/a.bak
		// gives /d/b.txt.
		File newFile = new File(file.getParent() + "/" + newName);
		
		// Nothing is renamed when the source is gone or the target already exists. The result of
		// renameTo is ignored, so no error is shown in any case.
		if (file.exists() && !newFile.exists()){
			file.renameTo(newFile);
		}

		// this.dialog is the BackupDialog, not the prompt passed in as the parameter.
		this.dialog.dismiss();
	}
}
