package com.zenlelin.opp.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.zenlelin.library.util.StringUtil;
import com.zenlelin.opp.im.R;
import com.zenlelin.opp.im.tool.ChartManager;
import com.zenlelin.opp.im.tool.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * One row per EMConversation, inflated from item_thread_layout; rows come from the contact cache
 * in ChartManager.
 */
public class ThreadAdapter extends MBaseAdapter {
	
	/**
	 * default_avg is shown while an avatar loads, when the URI is empty and when loading fails.
	 * Results are cached in memory and on disc.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_avg).showImageForEmptyUri(R.drawable.default_avg)
	.showImageOnLoading(R.drawable.default_avg).showImageOnFail(R.drawable.default_avg)
	.cacheInMemory(true).cacheOnDisc(true).build();

	public ThreadAdapter(Context context, List<?> data) {
		super(context, data, R.layout.item_thread_layout);
	}

	@Override
	protected void newView(View view) {
		// The holder is stored as the view's tag so holderView can reuse the lookups instead of
		// calling findViewById again.
		ViewHolder holder = new ViewHolder();
		holder.icon = (ImageView) view.findViewById(R.id.icon);
		holder.nameView = (TextView) view.findViewById(R.id.title);
		holder.countView = (TextView) view.findViewById(R.id.count);
		holder.contentView = (TextView) view.findViewById(R.id.content);
		holder.dateView = (TextView) view.findViewById(R.id.time);
		holder.countBg = (ImageView) view.findViewById(R.id.count_bg);
		holder.msg = (LinearLayout) view.findViewById(R.id.contacts);
		view.setTag(holder);
	}

	@Override
	protected void holderView(View convertView, Object itemObject) {
		// itemObject must be an EMConversation, and the view must have passed through newView
		// first.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		EMConversation conversation = (EMConversation) itemObject;
		// The contact is looked up by the conversation's user name. Null means the peer is not in
		// the contact cache, so the row shows "**" and loads no avatar.
		User user = ChartManager.getInstance().getKey(conversation.getUserName());
		if (user != null) {
			holder.msg.setVisibility(View.VISIBLE);
			holder.nameView.setText(StringUtil.toString(user.getNick()));
			EMMessage lastMessage = conversation.getLastMessage();
			if(lastMessage!=null){
				String msg = getMessageDigest(lastMessage);
				holder.contentView.setText(msg);
				holder.dateView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			}
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(user.getAvatar().trim(), holder.icon, options);
			// The count text and its background always change visibility together. With zero
			// unread messages both are hidden.
			if (conversation.getUnreadMsgCount() == 0){
				holder.countView.setVisibility(View.GONE);
				holder.countBg.setVisibility(View.GONE);
			}else{
				holder.countView.setVisibility(View.VISIBLE);
				holder.countBg.setVisibility(View.VISIBLE);
				holder.countView.setText("" + conversation.getUnreadMsgCount());
			}
		} else {
			holder.msg.setVisibility(View.VISIBLE);
			holder.nameView.setText("**");
			EMMessage lastMessage = conversation.getLastMessage();
			if(lastMessage!=null){
				String msg = getMessageDigest(lastMessage);
				holder.contentView.setText(msg);
				holder.dateView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			}
			holder.icon.setVisibility(View.VISIBLE);
			if (conversation.getUnreadMsgCount() == 0){
				holder.countView.setVisibility(View.GONE);
				holder.countBg.setVisibility(View.GONE);
			}else{
				holder.countView.setVisibility(View.VISIBLE);
				holder.countBg.setVisibility(View.VISIBLE);
				holder.countView.setText("" + conversation.getUnreadMsgCount());
			}
		}
	}
	
	/**
	 * Returns "无" for null, a label plus the file name for images, and a label only for voice or
	 * video. Text messages return their body. Any other type returns "" and prints to stderr.
	 */
	private String getMessageDigest(EMMessage message) {
		String digest = "";
		if(message == null){
			digest = "无";
		}else{
			switch (message.getType()) {
			case IMAGE:
				ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
				digest = "[图片信息]"+imageBody.getFileName();
				break;
			case VOICE:
				digest = "[语音信息]";
				break;
			case VIDEO:
				digest = "[视频信息]";
				break;
			case TXT:
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
				break;
			default:
				System.err.println("error, unknow type");
				return "";
			}
		}
		return digest;
	}

	class ViewHolder {
		ImageView icon;
		TextView nameView, countView;
		TextView contentView, dateView;
		ImageView countBg;
		LinearLayout msg;
	}
}
