/*
 * Builds one list of row texts, from the maps or from the string array, and shows it in an
 * AlertDialog with a cancel button; a row tap passes the text and index to the callback, and the
 * cancel button passes the clicked Button to callback.cancel.
 */
package com.beltano.linan.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single-choice list dialog. Rows come from items ({text, img?}; img marks a popular entry with an
 * icon) or, when items is null, from the string array arrayRes.
 */
public class MuSingleSelectedDialog {

	public interface MuSingleSelectedDialogCallback extends MuDialogBaseActionCallback {
		void listItemClick(String message, int position);
	}

	public static void show(Context context, String title, int arrayRes, final List<HashMap<String, Object>> items,
			final MuSingleSelectedDialogCallback callback) {
		final List<String> texts = new ArrayList<String>();
		// arrayRes is read only when items is null.
		if (items == null) {
			for (String s : context.getResources().getStringArray(arrayRes)) {
				texts.add(s);
			}
		} else {
			for (HashMap<String, Object> item : items) {
				texts.add(String.valueOf(item.get("text")));
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Only an Integer img is used as a drawable id; anything else, or no items, sets
				// 0, which also clears an icon left on a recycled row.
				Object img = items == null ? null : items.get(position).get("img");
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, img instanceof Integer ? (Integer) img : 0, 0);
				return view;
			}
		};
		new AlertDialog.Builder(context).setTitle(title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the row index, and texts was filled in the same order as the
						// rows.
						callback.listItemClick(texts.get(which), which);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.cancel(((AlertDialog) dialog).getButton(which));
					}
				}).show();
	}
}
