/*
 * Wraps a File so the backups list can show its name and modification time, and hand its path on
 * for sharing.
 */
package com.ixrotor.hosts.pro.backup;

import java.io.File;
import java.util.Date;

/**
 * One file in the backups folder.
 */
public final class BackupFile {

	private final File file;

	public BackupFile(File file){
		this.file = file;
	}

	public final String getName(){
		return file.getName();
	}

	public final Date getDate(){
		return new Date(file.lastModified());
	}

	public final String getPath(){
		return file.getPath();
	}
}
