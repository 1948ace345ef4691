package com.singular.hijack.autofreq;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/*
 * Records the reader's answers from the audio input and decodes w_thread's
 * line code: a byte starts at the first sample louder than AMPLITUDE / 2 and
 * spans ten bits of SAMPLES_PER_BIT samples; a bit is 1 when the middle of
 * its first half is negative. A byte without its start bit 0 and stop bit 1
 * is dropped.
 * It carries SReaderApi's bytes with this project's own audio line code (the
 * reader maker's is not published), so a real reader may not understand it.
 */
public class r_thread extends Thread {

	final Object lock = new Object();
	AudioRecord recorder;

	private SReaderApi api;

	public r_thread(SReaderApi api) {
		this.api = api;
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
				w_thread.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(
						w_thread.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT));
	}

	@Override
	public void run() {
		short[] samples = new short[1024];
		int bitLength = w_thread.SAMPLES_PER_BIT;
		int position = -1;
		int bits = 0;
		synchronized (lock) {
			if (recorder == null) {
				return;
			}
			recorder.startRecording();
		}
		while (!isInterrupted()) {
			int count;
			synchronized (lock) {
				if (recorder == null) {
					return;
				}
				count = recorder.read(samples, 0, samples.length);
			}
			boolean received = false;
			for (int i = 0; i < count; i++) {
				if (position < 0) {
					if (Math.abs(samples[i]) < w_thread.AMPLITUDE / 2) {
						continue;
					}
					position = 0;
					bits = 0;
				}
				if (position % bitLength == bitLength / 4 && samples[i] < 0) {
					bits |= 1 << position / bitLength;
				}
				if (++position == 10 * bitLength) {
					if ((bits & 0x201) == 0x200) {
						received = api.put_input_byte(bits >> 1 & 0xff) || received;
					}
					position = -1;
				}
			}
			if (received && api.handler != null) {
				api.handler.sendEmptyMessage(1);
			}
		}
	}
}
