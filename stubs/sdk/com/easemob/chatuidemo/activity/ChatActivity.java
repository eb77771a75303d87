// Stand-in for the Easemob UI demo's ChatActivity: an empty screen (no IM server to chat through).
package com.easemob.chatuidemo.activity;

import android.app.Activity;

public class ChatActivity extends Activity {
}
