/*
 * Asks the user for search text in a dialog. The constructor stores the editor and an optional
 * initial text. onCreate inflates the layout, prefills the field and wires the two buttons to
 * listeners that reach back into this dialog to dismiss it or to search through its editor.
 */
package com.ixrotor.hosts.pro.search;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixrotor.hosts.pro.HostsEditor;
import com.ixrotor.hosts.pro.R;

public class SearchEntries extends Dialog {

	private String initialText;
	/**
	 * Package-private so that OkClickListener can call searchEntry on it directly.
	 */
	HostsEditor editor;
	
	public SearchEntries(HostsEditor edit, String text) {
		super(edit);
		this.editor = edit;
		this.initialText = text;
	}
	
	/**
     * Called when the dialog is first created.
     */
    @Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.search_entries);
        
        super.setTitle("Search Entries");
        
        // A null initial text leaves the field as the layout defines it.
        if(initialText != null) {
        	EditText text = (EditText) this.findViewById(R.id.searchEntriesText);
        	text.setText(initialText);
        }
        
        Button b = (Button) this.findViewById(R.id.searchEntriesOkButton);
        b.setOnClickListener(new OkClickListener(this));
        
        b = (Button) this.findViewById(R.id.searchEntriesCancelButton);
        b.setOnClickListener(new CancelClickListener(this));
     
    }
}
