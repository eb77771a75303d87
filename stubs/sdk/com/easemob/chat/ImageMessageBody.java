// Stand-in for the Easemob IM SDK's ImageMessageBody.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
	private String fileName;

	public String getFileName() { return fileName; }
}
