// Stand-in for the MacauPay SDK's BaseActivity: a plain Activity.
package com.td.macaupay.sdk.macaupay;

import android.app.Activity;

public class BaseActivity extends Activity {
}
