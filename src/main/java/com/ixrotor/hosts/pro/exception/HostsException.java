/*
 * Carries a message plus the underlying cause when the root check or the hosts write fails.
 */
package com.ixrotor.hosts.pro.exception;

/**
 * Thrown when root cannot be checked or the hosts file cannot be written.
 */
public class HostsException extends Exception {

  public HostsException(String message, Throwable cause) {
    super(message, cause);
  }
}
