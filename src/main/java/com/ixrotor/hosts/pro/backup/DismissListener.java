/*
 * Runs when a row's BackupDialog closes. It reloads the list through the owning Backups activity,
 * if there is one, and clears the blue highlight that RowClickListener put on the row.
 */
package com.ixrotor.hosts.pro.backup;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

final class DismissListener implements DialogInterface.OnDismissListener {
	
	final RowClickListener listener;
	final View row;
	
	DismissListener(RowClickListener listener, View row){
		this.listener = listener;
		this.row = row;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		
		// owner is null when the adapter's activity is not a Backups, and then only the highlight
		// is cleared.
		if (this.listener.adapter.owner != null){
			listener.adapter.owner.runAction(BackupAction.LOAD_LIST);
		}
		
		this.row.setBackgroundColor(Color.TRANSPARENT);
	}
}
