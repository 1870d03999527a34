/*
 * Builds the rename prompt once, when the listener is constructed: an EditText filled in with the
 * backup's name, plus Ok and Cancel buttons. The prompt is shown on each click.
 */
package com.ixrotor.hosts.pro.backup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

final class RenameListener implements View.OnClickListener {
	
	AlertDialog.Builder builder;
	
	public RenameListener(BackupDialog dialog, Context context, BackupFile backup){
		
		EditText input = new EditText(context);
		input.setText(backup.getName());
		
		builder = new AlertDialog.Builder(context)
			.setTitle("Backup Rename")
			.setView(input)
			.setPositiveButton("Ok", new RenameConfirmListener(this, input, backup, dialog))
			.setNegativeButton("Cancel", new RenameCancelListener(this));
	}
	
	@Override
	public final void onClick(View v) {
		// Each click creates a new AlertDialog from the same builder, so all of them share the one
		// EditText and confirm listener.
		builder.show();
	}
}
