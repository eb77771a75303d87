// Stand-in for the Easemob IM SDK's TextMessageBody.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	private String message;

	public String getMessage() { return message; }
}
