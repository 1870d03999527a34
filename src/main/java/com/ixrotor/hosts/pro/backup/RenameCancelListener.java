/*
 * Handler for the rename prompt's Cancel button. It does nothing, so the AlertDialog closes by
 * itself and the BackupDialog stays open.
 */
package com.ixrotor.hosts.pro.backup;

import android.content.DialogInterface;

final class RenameCancelListener implements DialogInterface.OnClickListener {
	
	final RenameListener owner;
	
	RenameCancelListener(RenameListener owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
