/*
 * Subclasses the library's Weibo share callback activity without adding any behaviour.
 */
package com.beltano.linan.function.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
