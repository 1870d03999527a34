/*
 * An activity that lists saved backups and starts a save or import from its menu. It also imports
 * a backup file it was launched with, or one picked in the file browser. Each request is stored in
 * action, and then a new thread is started whose run only sends an empty message to the
 * BackupsHandler. The work therefore happens wherever that handler dispatches, not on the new
 * thread. loadList builds the adapter on its first use and refills it after that.
 */
package com.ixrotor.hosts.pro.backup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.ixrotor.hosts.pro.R;
import com.ixrotor.hosts.pro.filebrowser.AndroidFileBrowser;
import com.ixrotor.hosts.pro.util.BackupManager;

import java.io.File;
import java.util.List;

public class Backups extends Activity implements Runnable{
	
	private Handler handler = new BackupsHandler(this);
	
	/**
	 * runAction writes this before it sends the message, so a second request made before the
	 * handler runs replaces the first.
	 */
	BackupAction action;
	
	BackupAdapter adapter;

	void openFileBrowser(){
		// result arrives in onActivityResult with request code 201
		startActivityForResult(new Intent(this, AndroidFileBrowser.class), 201);
	}

	@SuppressWarnings("unchecked")
	void loadList(){
		List list = BackupManager.getBackups();

		// On the first call the adapter is built around the returned list and attached to the
		// ListView. Later calls replace its contents item by item through clear and add, and those
		// calls notify the view.
		if (adapter == null){
			adapter = new BackupAdapter(this, list);
			((ListView)findViewById(R.id.backupsList)).setAdapter(adapter);
		}else{
			adapter.clear();
			for (BackupFile backup : (List<BackupFile>)list){
				adapter.add(backup);
			}
		}
	}

	protected final void runAction(BackupAction action){
		this.action = action;
		new Thread(this).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// Handles only a successful pick from the browser that openFileBrowser started with code
		// 201; a cancelled pick leaves the list as it is.
		if (requestCode == 201 && resultCode == RESULT_OK){
			Uri uri = data.getData();
			
			if (uri != null){
				if (uri.toString().toLowerCase().startsWith("file://")){
					BackupManager.importBackup(new File(uri.getPath()));
				}
			}

			runAction(BackupAction.LOAD_LIST);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.backups);
		runAction(BackupAction.LOAD_LIST);
		
		String path = "";
		
		if (this.getIntent().getData() != null) {
			Uri uri = this.getIntent().getData();
			path = uri.getPath();
			
			BackupManager.importBackup(new File(path));
		} 

		File file = BackupManager.getBackupFolder();
		
		// mkdir creates only the last directory, so the parent folder must already exist, and its
		// return value is ignored.
		if (!file.exists()) {
			file.mkdir();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu){
		getMenuInflater().inflate(R.menu.backupmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item){

		switch (item.getItemId()){

			case R.id.backupMenu_saveCurrent:
				runAction(BackupAction.SAVE);
				break;

			case R.id.backupMenu_importFile:
				runAction(BackupAction.IMPORT);
				break;

			default:
				break;
		}

		// Returns true for every item, unknown ones included.
		return true;
	}

	@Override
	public void run(){
		// The thread prepares a Looper but never calls Looper.loop, so it ends right after sending
		// the message.
		Looper.prepare();
		handler.sendEmptyMessage(0);
	}
}
