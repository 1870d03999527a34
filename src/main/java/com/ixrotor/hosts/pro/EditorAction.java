/*
 * Actions that HostsEditor.performAction dispatches on; UPDATE_ENTRY has no case of its own there
 * and so starts a load.
 */
package com.ixrotor.hosts.pro;

enum EditorAction {
  ROOT_CHECK,
  LOAD,
  SAVE_AND_LOAD,
  TOGGLE_SELECTED,
  DELETE_SELECTED,
  UPDATE_ENTRY,
  MANAGE_BACKUPS,
  SEARCH,
}
