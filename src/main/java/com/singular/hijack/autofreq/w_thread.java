package com.singular.hijack.autofreq;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/*
 * Plays the command bytes to the reader through the audio output.
 * Line code: 44100 Hz, 16-bit mono PCM. A byte is ten Manchester-coded bits
 * (a start bit 0, the eight data bits LSB first, a stop bit 1) of
 * SAMPLES_PER_BIT samples each: a 0 is +AMPLITUDE then -AMPLITUDE, a 1 is
 * -AMPLITUDE then +AMPLITUDE. The line is silent between commands.
 * It carries SReaderApi's bytes with this project's own audio line code (the
 * reader maker's is not published), so a real reader may not understand it.
 */
public class w_thread extends Thread {

	static final int SAMPLE_RATE = 44100;
	static final int SAMPLES_PER_BIT = 16;
	static final int AMPLITUDE = 16000;

	final Object lock = new Object();
	AudioTrack track;

	private SReaderApi api;

	public w_thread(SReaderApi api) {
		this.api = api;
		track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
				AudioTrack.getMinBufferSize(SAMPLE_RATE,
						AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
	}

	@Override
	public void run() {
		byte[] samples = new byte[10 * SAMPLES_PER_BIT * 2];
		synchronized (lock) {
			if (track == null) {
				return;
			}
			track.play();
		}
		while (!isInterrupted()) {
			int b;
			synchronized (api) {
				b = api.get_command_byte();
			}
			if (b < 0) {
				try {
					sleep(10);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			int bits = (b & 0xff) << 1 | 0x200;
			for (int i = 0; i < samples.length / 2; i++) {
				boolean one = (bits >> i / SAMPLES_PER_BIT & 1) == 1;
				boolean firstHalf = i % SAMPLES_PER_BIT < SAMPLES_PER_BIT / 2;
				int sample = one == firstHalf ? -AMPLITUDE : AMPLITUDE;
				samples[2 * i] = (byte) sample;
				samples[2 * i + 1] = (byte) (sample >> 8);
			}
			synchronized (lock) {
				if (track == null) {
					return;
				}
				track.write(samples, 0, samples.length);
			}
		}
	}
}
