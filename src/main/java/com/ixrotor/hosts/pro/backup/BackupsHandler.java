/*
 * Reads the action field of Backups when any message arrives and ignores the message itself. The
 * work then runs on the main thread, in the order the messages arrive. Saving copies the hosts
 * file before the list reloads, so the new backup shows up at once.
 */
package com.ixrotor.hosts.pro.backup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrotor.hosts.pro.util.BackupManager;

/**
 * Runs the action that Backups set, on the main looper.
 */
final class BackupsHandler extends Handler {

	private final Backups backups;

	BackupsHandler(Backups backups){
		super(Looper.getMainLooper());
		this.backups = backups;
	}

	@Override
	public final void handleMessage(Message message){

		switch (backups.action){

			case SAVE:
				BackupManager.saveCurrent();
				backups.loadList();
				break;

			case IMPORT:
				backups.openFileBrowser();
				break;

			default:
				backups.loadList();
				break;
		}
	}
}
