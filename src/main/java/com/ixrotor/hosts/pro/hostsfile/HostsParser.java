/*
 * Turns each non-blank hosts line into a HostEntry, and uses the first word to decide whether a
 * "#" line is a disabled entry or a comment. The static file path is shared: the writer and the
 * backup manager use it, and tests point it at a temporary file. The hidden check is shared as
 * well, so the writer can find exactly the lines that a filtered parse dropped.
 */
package com.ixrotor.hosts.pro.hostsfile;

import com.ixrotor.hosts.pro.HostEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * Reads a hosts file into entries, one a line, numbered from 1. Blank lines make no entry.
 */
public final class HostsParser {

  /**
   * The hosts file that the parser and the writer use.
   */
  public static String hostsFile = "/system/etc/hosts";

  private static final Pattern IP = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F]*:[0-9a-fA-F:.]*");

  private HostsParser() {
  }

  public static LinkedList<HostEntry> parse(boolean ignoreLocalHostEntries, boolean ignoreComments)
      throws IOException {
    return parse(new File(hostsFile), ignoreLocalHostEntries, ignoreComments);
  }

  /**
   * A line is an IP followed by names. A "#" line whose first word after the "#" is an IP is a
   * disabled entry; any other "#" line is a comment.
   */
  public static LinkedList<HostEntry> parse(File file, boolean ignoreLocalHostEntries,
      boolean ignoreComments) throws IOException {
    LinkedList<HostEntry> entries = new LinkedList<HostEntry>();
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      int lineNumber = 0;
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        // Counted before the blank check, so blank lines still advance the count and each entry
        // keeps its real line in the file.
        lineNumber++;
        String text = line.trim();
        if (text.isEmpty()) {
          continue;
        }
        boolean disabled = text.startsWith("#");
        String[] words = (disabled ? text.substring(1).trim() : text).split("\\s+");
        HostEntry entry = new HostEntry(lineNumber);
        if (disabled && !IP.matcher(words[0]).matches()) {
          // Keeps the whole trimmed text, so toString writes the comment back unchanged.
          entry.setIp(text);
        } else {
          entry.setIp((disabled ? "#" : "") + words[0]);
          entry.setHostNames(Arrays.copyOfRange(words, 1, words.length));
        }
        if (!hidden(entry, ignoreLocalHostEntries, ignoreComments)) {
          entries.add(entry);
        }
      }
    }
    return entries;
  }

  /**
   * Whether the flags hide the entry: a localhost entry has localhost among its names; a comment
   * is a "#" line that is no disabled entry.
   */
  static boolean hidden(HostEntry entry, boolean ignoreLocalHostEntries, boolean ignoreComments) {
    String ip = entry.getIp();
    if (ignoreComments && ip.startsWith("#") && !IP.matcher(ip.substring(1)).matches()) {
      return true;
    }
    // Only the exact name "localhost" counts, so an entry whose only name is
    // "localhost.localdomain" stays visible.
    return ignoreLocalHostEntries
        && Arrays.asList(entry.getHostNamesString().split(" ")).contains("localhost");
  }
}
