// Stand-in for the Easemob IM SDK's MessageBody.
package com.easemob.chat;

public abstract class MessageBody {
}
