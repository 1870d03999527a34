/*
 * Rebuilds the whole file from the shown entries. It re-reads the current file to recover the
 * lines the filters hid and merges the two by line number. It writes the text to a temporary file
 * and copies that over the hosts file with cat in a root shell. The result is whether the shell
 * exited with 0, and any IOException becomes a HostsException.
 */
package com.ixrotor.hosts.pro.hostsfile;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.exception.HostsException;
import com.ixrotor.hosts.pro.util.RootChecker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;

/**
 * Writes entries as the hosts file, as root, since the file lies on a read-only system folder.
 */
public final class HostsWriter {

  private HostsWriter() {
  }

  /**
   * The list holds only the lines that were shown: the lines of the current file that the flags
   * hid are kept, each before the first listed entry that came after it. New entries, line 0,
   * come last.
   */
  public static Boolean write(List<HostEntry> entries, boolean ignoreLocalHostEntries,
      boolean ignoreComments) throws HostsException {
    LinkedList<HostEntry> hidden = new LinkedList<HostEntry>();
    try {
      // With both flags off, parse hid nothing, so the file is not read again.
      if (ignoreLocalHostEntries || ignoreComments) {
        for (HostEntry entry : HostsParser.parse(false, false)) {
          if (HostsParser.hidden(entry, ignoreLocalHostEntries, ignoreComments)) {
            hidden.add(entry);
          }
        }
      }

      StringBuilder text = new StringBuilder();
      for (HostEntry entry : entries) {
        while (!hidden.isEmpty() && (entry.getLineNumber() == 0
            || hidden.getFirst().getLineNumber() < entry.getLineNumber())) {
          text.append(hidden.removeFirst()).append('\n');
        }
        text.append(entry).append('\n');
      }
      for (HostEntry entry : hidden) {
        text.append(entry).append('\n');
      }

      File temp = File.createTempFile("hosts", null);
      try {
        try (Writer writer = new FileWriter(temp)) {
          writer.write(text.toString());
        }
        // The redirect truncates and refills the existing hosts file rather than putting a new
        // file in its place.
        return RootChecker.runAsRoot("cat " + quote(temp.getPath()) + " > "
            + quote(HostsParser.hostsFile)) != null;
      } finally {
        // The temporary file is removed whether the root command succeeded, failed or threw.
        temp.delete();
      }
    } catch (IOException e) {
      throw new HostsException("Unable to write the hosts file: " + e.getMessage(), e);
    }
  }

  private static String quote(String path) {
    // Wraps the path in single quotes and turns each quote inside it into '\'' so the shell reads
    // the path as one literal word.
    return "'" + path.replace("'", "'\\''") + "'";
  }
}
