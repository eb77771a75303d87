/*
 * Broadcasts an install-shortcut intent asking the launcher to add a home-screen shortcut. The
 * label and icon come from resources, and the shortcut opens the given activity class as a
 * main/launcher entry. duplicate=false asks the launcher not to add a second copy.
 */
package com.beltano.linan.util;

import android.app.Activity;
import android.content.Intent;

public class ShortcutUtil {

	/** 在桌面创建启动该界面的快捷方式 */
	public static void createShortCut(Activity activity, int iconResId, int labelResId, Class<?> cls) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(labelResId));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(activity, cls).setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconResId));
		activity.sendBroadcast(shortcut);
	}
}
