/*
 * A cache stored as each row's tag, holding the row's text views and the backup the row currently
 * shows.
 */
package com.ixrotor.hosts.pro.backup;

import android.widget.TextView;

final class BackupRowHolder {
	
	public TextView fileName;
	public TextView saveDate;
	
	public BackupFile backup;
	
	BackupRowHolder(){
		
	}
}
