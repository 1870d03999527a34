/*
 * Holds one hosts-file line as an IP string, a name array and a check-box flag, and toString turns
 * it back into the text that the writer appends line by line. The line number ties the entry to
 * its place in the file. equals and hashCode include it, so two identical lines at different
 * places stay distinct, and the writer orders hidden lines against it.
 */
package com.ixrotor.hosts.pro;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One line of the hosts file: an IP and its host names. A "#" before the IP disables the entry. A
 * comment line keeps its whole text as the IP and has no names. New entries have line number 0.
 */
public final class HostEntry implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Set only by the constructor. An entry with 0 is placed by the writer after every hidden line.
   */
  private final int lineNumber;
  private String ip = "";
  /**
   * Starts empty so that join and toString never see null. setHostNames stores the caller's array
   * as given.
   */
  private String[] hostNames = new String[0];
  /**
   * Only list state. equals and hashCode leave it out, so ticking a box never changes an entry's
   * identity.
   */
  private boolean selected;

  public HostEntry(int lineNumber) {
    this.lineNumber = lineNumber;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public void clearHostNames() {
    hostNames = new String[0];
  }

  public void setHostNames(String[] hostNames) {
    this.hostNames = hostNames;
  }

  public String getHostNamesString() {
    return TextUtils.join(" ", hostNames);
  }

  /**
   * The text that search matches: the host names.
   */
  public String getName() {
    return getHostNamesString();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * Switches between enabled and disabled by adding or removing the "#" before the IP.
   */
  public void toggle() {
    ip = ip.startsWith("#") ? ip.substring(1) : "#" + ip;
  }

  /**
   * The line as it is written to the file.
   */
  @Override
  public String toString() {
    // With no names the IP is written alone, which writes a comment line back exactly as it was
    // read.
    return hostNames.length == 0 ? ip : ip + " " + getHostNamesString();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof HostEntry)) {
      return false;
    }
    HostEntry entry = (HostEntry) other;
    return lineNumber == entry.lineNumber && ip.equals(entry.ip)
        && Arrays.equals(hostNames, entry.hostNames);
  }

  @Override
  public int hashCode() {
    // Folds the same three fields that equals compares, using 31 as the multiplier.
    return 31 * (31 * lineNumber + ip.hashCode()) + Arrays.hashCode(hostNames);
  }
}
