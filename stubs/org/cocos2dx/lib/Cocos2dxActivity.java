package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not part of this
 * project). It keeps the running activity and one GL thread, started in onCreate, that runs what is
 * queued on it in order.
 */
public abstract class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext = null;
	private ExecutorService mGLThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mGLThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable run) {
				Thread thread = new Thread(run, "GLThread");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public static Context getContext() {
		return sContext;
	}

	/**
	 * This stub runs the task on a plain single-thread executor, while the engine queues it on its
	 * GL surface view's render thread.
	 */
	public void runOnGLThread(Runnable run) {
		mGLThread.execute(run);
	}
}
