package com.singular.hijack.autofreq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example (README): the card reader on the audio jack, played by StandInReader. */
@RunWith(RobolectricTestRunner.class)
public class SReaderExample {

    @Test
    public void run() {
        StandInReader reader = StandInReader.plugIn();
        reader.answer(0x31, 0x90, 0x00, "SR-2.1");
        SReaderApi api = SReaderApi.getSreaderInstance();
        System.out.println("Init: " + api.Init());
        api.Start();
        System.out.println("GetVersion: " + api.GetVersion(2000) + " (" + api.GetErrorString() + ")");
        // Sets the answer to 0x41, the command ReadCard sends.
        reader.swipe(";4111111111111111=2512101?");
        System.out.println("ReadCard after a swipe: " + api.ReadCard(2000) + " (" + api.GetErrorString() + ")");
        api.Stop();
        System.out.println("Stopped");
    }
}
