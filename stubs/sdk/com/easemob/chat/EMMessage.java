// Stand-in for the Easemob IM SDK's EMMessage (none arrive without an IM server).
package com.easemob.chat;

public class EMMessage {
	private String from;
	private long msgTime;
	private Type type;
	private ChatType chatType;
	private MessageBody body;

	public String getFrom() { return from; }
	public long getMsgTime() { return msgTime; }
	public Type getType() { return type; }
	public ChatType getChatType() { return chatType; }
	public MessageBody getBody() { return body; }

	public enum Type {
		TXT, IMAGE, VIDEO, VOICE
	}

	public enum ChatType {
		Chat, GroupChat
	}
}
