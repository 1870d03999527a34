/*
 * Runs when the dialog's OK button is tapped: it reads the typed text, starts a search in the
 * editor, and then closes the dialog.
 */
package com.ixrotor.hosts.pro.search;

import android.view.View;
import android.widget.EditText;

import com.ixrotor.hosts.pro.R;

final class OkClickListener implements View.OnClickListener {

	final SearchEntries parent;
	
	OkClickListener(SearchEntries searchEntries) {
		this.parent = searchEntries;
	}
	
	@Override
	public final void onClick(View v) {
		// The view is looked up at click time, so the text read includes any edits made to the
		// prefilled initial text.
		EditText text = (EditText) parent.findViewById(R.id.searchEntriesText);
		String str = text.getText().toString();
		parent.editor.searchEntry(str, true);
		parent.dismiss();
	}

}
