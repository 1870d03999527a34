/*
 * Closes the search dialog without starting a search when the cancel button is tapped.
 */
package com.ixrotor.hosts.pro.search;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final SearchEntries parent;
	
	CancelClickListener(SearchEntries searchEntries) {
		this.parent = searchEntries;
	}
	
	@Override
	public final void onClick(View v) {
		parent.dismiss();
	}

}
