/*
 * Sends the launcher's install-shortcut broadcast naming this app's label, icon and launch intent.
 * It then sets a flag in the spread preferences file, so every later call returns before building
 * the intent.
 */
package com.g6677.spread;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.g6677.spread.util.SpreadUtil;

/**
 * Puts a shortcut to this app on the launcher's desktop, once per install.
 */
public class Html5Spread {
	public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	public static final String KEY_SHORTCUT_ADDED = "desktopShortcutAdded";
	private static Html5Spread INSTANCE = null;

	private Html5Spread() {
	}

	public static synchronized Html5Spread getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Html5Spread();
		}
		return INSTANCE;
	}

	@SuppressWarnings("deprecation")
	public void checkAndAddDesktopShortcut(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(SpreadUtil.PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_SHORTCUT_ADDED, false)) {
			return;
		}
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(ctx, ctx.getApplicationInfo().icon));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
		// Asks the launcher not to add a second copy of the shortcut.
		shortcut.putExtra("duplicate", false);
		ctx.sendBroadcast(shortcut);
		// The flag is written right after sending, with no word back from the launcher, so a
		// launcher that ignores the broadcast is never asked again. commit writes it
		// synchronously.
		prefs.edit().putBoolean(KEY_SHORTCUT_ADDED, true).commit();
	}
}
