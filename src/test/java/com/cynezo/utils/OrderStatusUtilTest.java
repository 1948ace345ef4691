package com.cynezo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusUtilTest {

    private int step(String status) {
        return new OrderStatusUtil(RuntimeEnvironment.getApplication(), status).getStatus();
    }

    @Test
    public void orderStatusesMapToTheirWorkflowStep() {
        // Case is ignored (CONFIRMED, pending); no status here gives 3, and an unknown status or
        // null gives -1.
        assertEquals(0, step("Ordered"));
        assertEquals(1, step("CONFIRMED"));
        assertEquals(2, step("pending"));
        assertEquals(4, step("Shipped"));
        assertEquals(5, step("Delivered"));
        assertEquals(-1, step("draft"));
        assertEquals(-1, step(null));
    }
}
