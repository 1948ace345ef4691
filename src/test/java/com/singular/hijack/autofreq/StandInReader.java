package com.singular.hijack.autofreq;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Stands in for the card reader on the audio jack (a device): hears what w_thread plays (ShadowAudioTrack),
 * answers each command it has an answer for as what r_thread records (ShadowAudioRecord), with a frame
 * 1C len data status sub 3F xor in the same line code. A command with a wrong checksum gets 57 00.
 */
class StandInReader implements ShadowAudioTrack.OnAudioDataWrittenListener, ShadowAudioRecord.AudioRecordSource {

    /**
     * Samples per bit; a byte goes as 10 bits (start, 8 data, stop).
     */
    static final int BIT = 16; // samples per Manchester bit
    final List<Integer> heard = new ArrayList<>();
    boolean badChecksum;
    private final Map<Integer, int[]> answers = new HashMap<>();
    private final List<Integer> packet = new ArrayList<>();
    private final ArrayDeque<Short> line = new ArrayDeque<>();

    static StandInReader plugIn() {
        StandInReader reader = new StandInReader();
        ShadowAudioTrack.addAudioDataListener(reader);
        ShadowAudioRecord.setSource(reader);
        return reader;
    }

    void answer(int command, int status, int sub, String data) {
        int[] reply = new int[data.length() + 2];
        for (int i = 0; i < data.length(); i++) {
            reply[i] = data.charAt(i);
        }
        reply[data.length()] = status;
        reply[data.length() + 1] = sub;
        answers.put(command, reply);
    }

    void swipe(String tracks) {
        answer(0x41, 0x90, 0x02, tracks);
    }

    @Override
    public synchronized void onAudioDataWritten(AudioTrack track, byte[] audio, AudioFormat format) {
        // Two bytes per 16-bit sample, so a byte on the line takes 10 * 16 * 2 = 320 = 20 * BIT
        // bytes.
        for (int start = 0; start + 20 * BIT <= audio.length; start += 20 * BIT) {
            int b = 0;
            // Data bit k sits in slot k + 1 after the start bit, least significant first; a
            // negative first half is 1.
            for (int bit = 0; bit < 8; bit++) {
                int at = start + 2 * ((bit + 1) * BIT + BIT / 4) + 1; // high byte of the first half's middle
                b |= (audio[at] < 0 ? 1 : 0) << bit;
            }
            packet.add(b);
        }
        if (packet.get(0) == 0xAA) {
            send(new int[] {0xAA, 0x90, 0x01});
        } else if (packet.size() >= 4 && packet.size() == 6 + packet.get(3)) {
            int xor = 0;
            for (int i = 0; i < packet.size() - 1; i++) {
                xor ^= packet.get(i);
            }
            // Recorded even when the checksum is wrong or no answer is set; the latter gets no
            // reply.
            heard.add(packet.get(1));
            if (xor != packet.get(packet.size() - 1)) {
                send(new int[] {0x57, 0x00});
            } else if (answers.containsKey(packet.get(1))) {
                send(answers.get(packet.get(1)));
            }
        } else {
            return;
        }
        packet.clear();
    }

    private void send(int[] reply) {
        int length = reply.length;
        // 1C, length high and low, reply, 3F, XOR of all before: a 2-byte reply gives 7 bytes.
        int[] frame = new int[length + 5];
        frame[0] = 0x1C;
        frame[1] = length >> 8;
        frame[2] = length & 0xff;
        System.arraycopy(reply, 0, frame, 3, length);
        frame[length + 3] = 0x3F;
        for (int i = 0; i < length + 4; i++) {
            frame[length + 4] ^= frame[i];
        }
        frame[length + 4] ^= badChecksum ? 0xFF : 0;
        for (int b : frame) {
            // Slot i holds bit i: start 0, data, stop 1.
            int bits = b << 1 | 0x200;
            for (int i = 0; i < 10 * BIT; i++) {
                boolean one = (bits >> i / BIT & 1) == 1;
                line.add((short) (one == i % BIT < BIT / 2 ? -16000 : 16000));
            }
        }
    }

    @Override
    public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
        synchronized (this) {
            if (!line.isEmpty()) {
                int n = 0;
                for (; n < size && !line.isEmpty(); n++) {
                    samples[offset + n] = line.poll();
                }
                return n;
            }
        }
        try {
            Thread.sleep(5); // the line is quiet: record a stretch of silence
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        java.util.Arrays.fill(samples, offset, offset + size, (short) 0);
        return size;
    }
}
