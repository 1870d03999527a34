/*
 * Opens a BackupDialog for the backup in a clicked row. The row stays blue until the dialog
 * closes, and then DismissListener clears the color and reloads the list.
 */
package com.ixrotor.hosts.pro.backup;

import android.graphics.Color;
import android.view.View;

final class RowClickListener implements View.OnClickListener {
	
	final BackupAdapter adapter;
	
	RowClickListener(BackupAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
	
		Object tag = v.getTag();
		
		// Rows without a holder tag, or whose holder has no backup yet, are ignored.
		if (tag instanceof BackupRowHolder){
			
			BackupRowHolder holder = (BackupRowHolder)tag;
			
			if (holder.backup != null){

				//set clicked row as blue
				v.setBackgroundColor(Color.BLUE);
				
				BackupFile backup = holder.backup;
				BackupDialog dialog = new BackupDialog(adapter.getContext(), backup);
				// The dismiss listener is given this row's view so that it clears the highlight on
				// the same row.
				dialog.setOnDismissListener(new DismissListener(this, v));
				dialog.show();
			}
		}
	}
}
