package com.singular.hijack.autofreq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SReaderApiTest {

    private final SReaderApi api = new SReaderApi();
    private StandInReader reader;

    @Before
    public void start() {
        reader = StandInReader.plugIn();
        assertTrue(api.Init());
        api.Start();
    }

    @After
    public void stop() {
        api.Stop();
    }

    @Test
    public void eachCommandRoundTripsThroughTheAudioJack() {
        reader.answer(0x31, 0x90, 0x00, "SR-2.1");
        reader.answer(0x32, 0x90, 0x00, "\u0001\u0002\u00ab");
        reader.answer(0x33, 0x90, 0x00, "\u00fe\u0010");
        reader.answer(0x42, 0x90, 0x00, "41");
        reader.answer(0x43, 0x90, 0x00, "\u00aa");
        reader.answer(0x44, 0x90, 0x00, "42");
        reader.answer(0x45, 0x90, 0x00, "43");
        reader.answer(0x81, 0x90, 0x00, "");
        reader.swipe("\u0012\u0034");

        assertTrue(api.Initial(10000));
        assertEquals("Power On ACK", api.GetErrorString());
        assertEquals("SR-2.1", api.GetVersion(10000));
        assertEquals("ACK", api.GetErrorString());
        assertEquals("0102ab", api.GetKSN(10000));
        assertEquals("fe10", api.GetRandom(10000));
        assertEquals("1234", api.ReadCard(10000));
        assertEquals("Card Data ready ACK", api.GetErrorString());
        assertEquals("3431", api.GetT1PAN(10000));
        assertEquals("aa", api.GetT1HolderName_Exd(10000));
        assertEquals("3432", api.GetT2PAN(10000));
        assertEquals("3433", api.GetT2Exd(10000));
        assertEquals("ACK", api.GetErrorString());
        long now = System.currentTimeMillis();
        api.Cancel();
        assertTrue(System.currentTimeMillis() - now < 3000);
        assertEquals(Arrays.asList(0x31, 0x32, 0x33, 0x41, 0x42, 0x43, 0x44, 0x45, 0x81), reader.heard);
    }

    @Test
    public void aSwipeOfMoreThan255DataBytesComesBackWhole() {
        StringBuilder tracks = new StringBuilder();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 304; i++) {
            tracks.append((char) (i & 0xff));
            hex.append(String.format("%02x", i & 0xff));
        }
        reader.swipe(tracks.toString());
        assertEquals(hex.toString(), api.ReadCard(10000));
    }

    @Test
    public void badChecksumOrErrorStatusGivesTheErrorString() {
        reader.answer(0x31, 0x90, 0x00, "SR-2.1");
        reader.badChecksum = true;
        assertNull(api.GetVersion(10000));
        assertEquals("Command EDC Error", api.GetErrorString());

        reader.badChecksum = false;
        reader.answer(0x41, 0x6F, 0x20, "");
        assertNull(api.ReadCard(10000));
        assertEquals("T2 Empty", api.GetErrorString());
    }

    @Test
    public void noReplyTimesOut() {
        try {
            api.GetKSN(300);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof TimeoutException);
        }
        assertArrayEquals(new Object[] {0x32}, reader.heard.toArray());
    }

    @Test
    public void aHeaderTheReaderDoesNotAnswerTimesOutAndAnInterruptionComesThrough() throws Exception {
        reader.answer(0x31, 0x90, 0x00, "SR-2.1");
        assertEquals("SR-2.1", api.GetVersion(10000));
        assertTrue(header(false).get(10, TimeUnit.SECONDS) instanceof TimeoutException);
        assertTrue(header(true).get(10, TimeUnit.SECONDS) instanceof InterruptedException);
    }

    /** InputHeader on a thread of its own, interrupted at once or not: what it returns, or what it throws. */
    private FutureTask<Object> header(boolean interrupted) {
        FutureTask<Object> header = new FutureTask<>(() -> {
            try {
                return api.InputHeader(2, new int[] {0x41, 0x42});
            } catch (Exception e) {
                return e;
            }
        });
        Thread thread = new Thread(header);
        thread.start();
        if (interrupted) {
            thread.interrupt();
        }
        return header;
    }

    @Test
    public void triDesDecryptionGivesThePlaintextWithoutItsFFPadding() {
        assertEquals("62284804025648901234", api.TriDesDecryption("0123456789ABCDEFFEDCBA9876543210",
                "3D7F6D5794B33FB74F9ABD367CCED1A7"));
    }
}
