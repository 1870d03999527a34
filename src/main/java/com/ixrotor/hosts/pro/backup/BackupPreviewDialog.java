/*
 * Shows the entries of a backup that has already been read as plain text in a scrollable view,
 * with one entry's toString per line.
 */
package com.ixrotor.hosts.pro.backup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.R;

import java.util.Iterator;
import java.util.List;

public final class BackupPreviewDialog extends Dialog{
	
	/**
	 * A raw list whose elements onCreate treats as HostEntry; PreviewListener passes in the result
	 * of readBackup.
	 */
	private List backups;

	public BackupPreviewDialog(Context context, List backups){
		super(context);
		this.backups = backups;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle bundle){
		
		super.onCreate(bundle);
        this.setContentView(R.layout.backupdialogpreview);
        this.setTitle("Preview Backup");

        TextView textBox = (TextView)findViewById(R.id.backupDialogPreview_Text);
        // ScrollingMovementMethod lets long output scroll inside the TextView itself.
        textBox.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        Iterator<HostEntry> i = this.backups.iterator();
        StringBuilder builder = new StringBuilder();
        
        // A newline follows every entry, including the last, and an empty list leaves the box
        // empty.
        while (i.hasNext()){
        	builder.append(i.next().toString()).append("\n");
        }
        
        textBox.setText(builder.toString());
	}
}
