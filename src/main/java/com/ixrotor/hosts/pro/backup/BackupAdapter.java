/*
 * Binds BackupFile items to rows built from the backuplayout view. Recycled rows are reused, and
 * each row keeps a BackupRowHolder tag with its text views and the backup it shows. Each new row
 * gets one RowClickListener, which reads that tag to open a dialog for the row's current backup.
 */
package com.ixrotor.hosts.pro.backup;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixrotor.hosts.pro.R;

import java.util.List;

public final class BackupAdapter extends ArrayAdapter{
	
	/**
	 * Set only when the adapter's activity is a Backups, so that closing a row dialog can reload
	 * the list; it is null otherwise.
	 */
	final Backups owner;
	
	private Activity activity;
	
	public BackupAdapter(Activity context, List backups){
		
		super(context, R.layout.backuplayout, backups);
		
		this.activity = context;
		
		if (context instanceof Backups){
			owner = (Backups)context;
		}else{
			owner = null;
		}
	}
	
	@Override
	public final View getView(int position, View v, ViewGroup parent){
		
		if (v == null){
			v = this.activity.getLayoutInflater().inflate(R.layout.backuplayout, null, true);
			BackupRowHolder holder = new BackupRowHolder();
			
			holder.fileName = (TextView)v.findViewById(R.id.backupRow_backupFileName);
			holder.saveDate = (TextView)v.findViewById(R.id.backupRow_backupSaveDate);
			
			// The listener is attached once, when the row is inflated. Because it finds the backup
			// through the holder, rebinding only has to update holder.backup.
			v.setOnClickListener(new RowClickListener(this));
			v.setTag(holder);
		}
		
		BackupRowHolder holder = (BackupRowHolder)v.getTag();
		BackupFile backup = (BackupFile)getItem(position);
		holder.backup = backup;
		holder.fileName.setText(backup.getName());
		// Shows two-digit month/day/year and 12-hour time without an AM/PM marker, for example
		// 03/07/24 02:15.
		holder.saveDate.setText(DateFormat.format("MM/dd/yy hh:mm", backup.getDate()));
		
		return v;
	}
}
