/*
 * Defines the hooks a plugin can receive: one Application-level init and the Activity lifecycle
 * events that AppActivity forwards through PlatUtils. Each hook is a no-op here, so a plugin
 * overrides only what it needs. Plugins are built through the nested IClassLoader rather than by
 * their own constructors.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Base of every plugin that PlatUtils loads. Each hook does nothing until a plugin overrides it.
 */
public abstract class IPluginBase {
	/** Every plugin class nests a public static ClassLoader of this type, found by name. */
	public interface IClassLoader {
		IPluginBase newInstance();
	}

	/**
	 * Runs before any onCreate and receives the Application rather than an Activity.
	 */
	public void initAppliction(Application app) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onBackPressed(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
