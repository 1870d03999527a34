/*
 * Starts the su command as a process, writes one command to its stdin and closes it, then collects
 * everything the shell prints on stdout. hasRootAccess runs id through it. The su field is public
 * so tests can point it at a program that does not exist.
 */
package com.ixrotor.hosts.pro.util;

import com.ixrotor.hosts.pro.exception.HostsException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Runs commands as root through su.
 */
public final class RootChecker {

  /**
   * The command that opens a root shell. The hosts writer uses it too.
   */
  public static String su = "su";

  private RootChecker() {
  }

  /**
   * Gives the command to a root shell and returns what it printed, or null when it failed.
   */
  public static String runAsRoot(String command) throws HostsException {
    try {
      Process process = Runtime.getRuntime().exec(su);
      Writer input = new OutputStreamWriter(process.getOutputStream());
      input.write(command + "\n");
      // Closing stdin ends the shell's input, so it exits after the command and the readLine loop
      // below reaches the end of the stream.
      input.close();
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      StringBuilder output = new StringBuilder();
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        output.append(line).append('\n');
      }
      // Output counts only with exit code 0. Any other code returns null, which the writer reports
      // as a failed save.
      return process.waitFor() == 0 ? output.toString() : null;
    } catch (IOException e) {
      throw new HostsException("Unable to run " + su, e);
    } catch (InterruptedException e) {
      throw new HostsException("Interrupted while running " + su, e);
    }
  }

  public static boolean hasRootAccess() throws HostsException {
    String reply = runAsRoot("id");
    // Example: a reply starting "uid=0(root) gid=0(root)" passes.
    return reply != null && reply.contains("uid=0");
  }
}
