/*
 * Keeps backup copies in one folder on external storage. saveCurrent and importBackup copy files
 * into it, getBackups lists it, and readBackup parses a backup the same way as the live hosts
 * file. Copy failures are logged, not thrown, so callers get no sign that a backup was not made.
 */
package com.ixrotor.hosts.pro.util;

import android.os.Environment;
import android.util.Log;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.backup.BackupFile;
import com.ixrotor.hosts.pro.hostsfile.HostsParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The backups folder, hostsEditor on the external storage, and the files in it.
 */
public final class BackupManager {

  private BackupManager() {
  }

  public static File getBackupFolder() {
    return new File(Environment.getExternalStorageDirectory(), "hostsEditor");
  }

  /**
   * The folder's files, by name.
   */
  public static List<BackupFile> getBackups() {
    List<BackupFile> backups = new ArrayList<BackupFile>();
    // Null when the folder does not exist yet or cannot be listed, and then the result is an empty
    // list.
    File[] files = getBackupFolder().listFiles();
    if (files != null) {
      // Files sort by path, so names of the form "hosts_yyyyMMdd_HHmmss" come out in time order.
      Arrays.sort(files);
      for (File file : files) {
        // Subfolders are skipped.
        if (file.isFile()) {
          backups.add(new BackupFile(file));
        }
      }
    }
    return backups;
  }

  /**
   * Copies the file into the folder under its own name.
   */
  public static void importBackup(File file) {
    copy(file, new File(getBackupFolder(), file.getName()));
  }

  /**
   * Copies the hosts file into the folder, named after the time.
   */
  public static void saveCurrent() {
    // Locale.US keeps the digits ASCII. A second save within the same second reuses the name and
    // overwrites that backup.
    String name = "hosts_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    copy(new File(HostsParser.hostsFile), new File(getBackupFolder(), name));
  }

  /**
   * The backup's entries, parsed as the hosts file is, with nothing hidden.
   */
  public static List<HostEntry> readBackup(File file) throws IOException {
    return HostsParser.parse(file, false, false);
  }

  private static void copy(File from, File to) {
    // A file that is already in the folder stays as it is: copying it onto itself would empty it.
    if (from.getAbsoluteFile().equals(to.getAbsoluteFile())) {
      return;
    }
    // The mkdirs result is not checked. If the folder cannot be made, opening the output stream
    // fails and is logged.
    to.getParentFile().mkdirs();
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
      byte[] buffer = new byte[8192];
      // Stops when read returns -1 at the end of the stream.
      for (int count = in.read(buffer); count > 0; count = in.read(buffer)) {
        out.write(buffer, 0, count);
      }
    } catch (IOException e) {
      Log.e("HostsEditor", "Unable to copy " + from + " to " + to, e);
    }
  }
}
