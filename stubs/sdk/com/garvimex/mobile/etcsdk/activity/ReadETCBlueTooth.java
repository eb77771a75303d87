// Stand-in for the Garvimex ETC SDK's ReadETCBlueTooth screen: an empty Activity (no ETC service or device).
package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;

public class ReadETCBlueTooth extends Activity {
}
