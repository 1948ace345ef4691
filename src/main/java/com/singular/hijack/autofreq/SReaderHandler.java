package com.singular.hijack.autofreq;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/*
 * Runs on the dispatch looper. Message 1 (from r_thread): bytes came in; they
 * are gathered into a response frame 1C, length (2 bytes), data, command,
 * status, 3F, checksum, and a whole frame is parsed, its status decoded and
 * the waiting command woken (a frame failing its check counts as an EDC
 * error). Message 0 (postStatus): the error string of the status it carries.
 * It carries SReaderApi's bytes with this project's own audio line code (the
 * reader maker's is not published), so a real reader may not understand it.
 */
public class SReaderHandler extends Handler {

	private SReaderApi api;
	private int[] frame = new int[0x10000 + 5];
	private int count = 0;

	public SReaderHandler(SReaderApi api, Looper looper) {
		super(looper);
		this.api = api;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			count = 0;
			api.command = msg.arg1;
			api.subStatus = msg.arg2;
			api.decodeStatusMessage();
			return;
		}
		int[] input = new int[256];
		int n;
		while ((n = api.get_input(input, input.length)) > 0) {
			for (int i = 0; i < n; i++) {
				if (count == 0 && input[i] != 0x1C) {
					continue;
				}
				frame[count++] = input[i];
				if (count < 3 || count != (frame[1] << 8 | frame[2]) + 5) {
					continue;
				}
				synchronized (api.lock) {
					if (!api.parseResponse(frame, count)) {
						api.responseData = null;
						api.command = 0x57;
						api.subStatus = 0;
					}
					api.decodeStatusMessage();
					api.lock.notifyAll();
				}
				count = 0;
			}
		}
	}
}
