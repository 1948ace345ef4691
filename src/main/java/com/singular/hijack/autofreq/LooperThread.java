package com.singular.hijack.autofreq;

import android.os.HandlerThread;

/*
 * The dispatch thread: its looper runs the SReaderHandler (api.handler) that
 * takes the bytes r_thread receives and the status messages.
 * It carries SReaderApi's bytes with this project's own audio line code (the
 * reader maker's is not published), so a real reader may not understand it.
 */
public class LooperThread extends HandlerThread {

	private SReaderApi api;

	public LooperThread(SReaderApi api) {
		super("SReaderDispatch");
		this.api = api;
	}

	@Override
	protected void onLooperPrepared() {
		api.handler = new SReaderHandler(api, getLooper());
	}

	public void quitLooper() {
		quit();
	}
}
