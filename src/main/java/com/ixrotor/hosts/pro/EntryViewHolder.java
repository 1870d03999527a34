/*
 * Holds one list row's views and the entry it shows.
 */
package com.ixrotor.hosts.pro;

import android.widget.CheckBox;
import android.widget.TextView;

final class EntryViewHolder {
  public TextView ipView;
  public TextView entriesView;
  public CheckBox checkBox;
  /**
   * ItemCheckListener reaches this entry through the check box's tag to record the row's
   * selection.
   */
  public HostEntry host;
}
