/*
 * Copies a row check box's state onto the host entry that row shows.
 */
package com.ixrotor.hosts.pro;

import android.widget.CompoundButton;

/**
 * This class handles the selection of the entries.
 */
final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
  final HostEntryGroup adapter;

  ItemCheckListener(HostEntryGroup adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The check box's tag must be an EntryViewHolder with host set, or the cast or the call fails.
    EntryViewHolder viewHolder = (EntryViewHolder) buttonView.getTag();
    viewHolder.host.setSelected(isChecked);
  }
}
