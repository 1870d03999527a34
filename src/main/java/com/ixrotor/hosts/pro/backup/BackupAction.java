/*
 * The three jobs that Backups records before it starts its worker thread through runAction.
 */
package com.ixrotor.hosts.pro.backup;

public enum BackupAction {
	
	SAVE, 
	IMPORT,
	LOAD_LIST;
}
