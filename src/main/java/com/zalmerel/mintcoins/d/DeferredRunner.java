/*
 * Holds Runnables until start is called, then posts them, and any posted later, to a Handler in
 * order. stop only pauses forwarding, so later posts stay queued until the next start.
 */
package com.zalmerel.mintcoins.d;

import android.os.Handler;

import java.util.ArrayList;

public class DeferredRunner {
	ArrayList<Runnable> pending = new ArrayList<Runnable>();
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, and that thread
	 * runs every task.
	 */
	Handler handler = new Handler();
	boolean ready = false;

	public void start() {
		ready = true;
		flush();
	}

	public void stop() {
		ready = false;
	}

	public boolean isReady() {
		return ready;
	}

	public void post(Runnable r) {
		pending.add(r);
		if (ready)
			flush();

	}

	public void flush() {
		for (Runnable r : pending)
			handler.post(r);
		pending.clear();
	}

}
