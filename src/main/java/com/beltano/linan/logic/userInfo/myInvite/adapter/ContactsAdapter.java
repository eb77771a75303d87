/*
 * Feeds a ListView with one contact row per SortModel and reuses row views through ViewHolder
 * tags. addItem appends an entry and redraws the list. getView fills in the name, the mobile and
 * the invite button state from each entry's map, and shows a letter header only on the first row
 * of each sort letter. Tapping the invite button passes that row's mobile and name to
 * ContactsFragment.sendRecomMsg.
 */
package com.beltano.linan.logic.userInfo.myInvite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.logic.userInfo.myInvite.ContactsFragment;
import com.beltano.linan.logic.userInfo.myInvite.SortModel;

import java.util.ArrayList;

/**
 * 
 * 主要是用来 自己定义一个BaseAdapter 让ListView显示里面的内容
 */
public class ContactsAdapter extends BaseAdapter {
	/**
	 * Static, so every adapter and every holder's click listener uses the context of the adapter
	 * built most recently.
	 */
	static Context context = null;
	private ArrayList<SortModel> list = null;

	public ContactsAdapter(Context context) {
		ContactsAdapter.context = context;
		list = new ArrayList<SortModel>();
	}

	public void addItem(SortModel sm) {
		list.add(sm);
		notifyDataSetChanged();
	}
	
	public ArrayList<SortModel> getData() {
		return list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.contacts_item, null);
			holder = new ViewHolder(view, list);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.name.setText(list.get(position).getData().get("name"));
		// The holder keeps the number and the name so its listener sends the values of the row it
		// shows now, even after the view is recycled.
		holder.phoneNumber = list.get(position).getData().get("mobile");
		holder.mobile.setText(holder.phoneNumber);
		holder.InvitationName = list.get(position).getData().get("name");
		// The button is enabled only when "select" is the string "true" in any letter case; a
		// missing value gives false.
		holder.invite_but.setEnabled(Boolean.parseBoolean(list.get(position).getData().get("select")));
		if (holder.contrastLetter(position)) {
			holder.title.setVisibility(View.GONE);
		} else {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(list.get(position).getSortLetters());
		}
		return view;
	}
	
	public static class ViewHolder {

		private TextView title = null;
		private TextView name = null;
		private TextView mobile = null;
		private Button invite_but = null;
		private ArrayList<SortModel> list = null;
		String phoneNumber = null;
		String InvitationName = null;
		private View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View view) {
				ContactsFragment.sendRecomMsg(context, phoneNumber, InvitationName);
			}
		};

		public ViewHolder(View view, ArrayList<SortModel> list) {
			this.list = list;
			title = (TextView) view.findViewById(R.id.Contacts_Title);
			name = (TextView) view.findViewById(R.id.Contacts_Name);
			mobile = (TextView) view.findViewById(R.id.Contacts_Mobile);
			invite_but = (Button) view.findViewById(R.id.Contacts_Invite_But);
			this.invite_but.setOnClickListener(onClickListener);
		}

		/**
		 * True when any earlier row has the same sort letter, which hides this row's header. The
		 * scan covers every row before position, so headers group correctly only when the list is
		 * sorted by letter.
		 */
		public boolean contrastLetter(int position) {
			boolean isvalue = false;

			for (int i=0;i<position;i++) {
				if (list.get(i).getSortLetters().equals(list.get(position).getSortLetters())) {
					isvalue = true;
					break;
				}
			}
			return isvalue;
		}
	}
}
