/*
 * Tests the Cashfree manager. A JSON order should open the payment page for result, with the
 * order's values as string extras. An order without cftoken should throw before anything opens.
 * The page's answer, routed through MainActivity, should reach the manager's callback, which logs
 * string extras.
 */
package com.android.CashfreeSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cashfree.pg.CFPaymentService;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import win.vegas.slots.free.GameTest;

public class CashfreeManagerTest extends GameTest {
    /**
     * cftoken sits beside a params object; orderAmount is a JSON number, yet the page receives it
     * as the string 100.5. Public so GameExample can reuse it.
     */
    public static final String ORDER = "{\"cftoken\":\"tok1\",\"params\":{\"stage\":\"TEST\",\"appId\":\"app1\","
            + "\"orderId\":\"o-1\",\"orderAmount\":100.5,\"customerPhone\":\"9999999999\","
            + "\"customerEmail\":\"a@b.example\",\"notifyUrl\":\"https://notify.example/cf\"}}";
    private final CashfreeManager manager = CashfreeManager.getCashfreeManager();

    /**
     * The manager is given the activity first, and the page is looked up on that activity; returns
     * the next screen started for result, or null.
     */
    private IntentForResult pay(String order) throws JSONException {
        manager.getCurrentActivity(activity);
        manager.onPayClick(order);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void payClickOpensThePaymentPageWithTheOrder() throws JSONException {
        IntentForResult page = pay(ORDER);

        assertEquals(CFPaymentService.REQ_CODE, page.requestCode);
        Intent intent = page.intent;
        assertEquals("app1", intent.getStringExtra("appId"));
        assertEquals("100.5", intent.getStringExtra("orderAmount"));
        // Neither INR nor the two colours is in ORDER, so the manager adds them.
        assertEquals("INR", intent.getStringExtra("orderCurrency"));
        assertEquals("tok1", intent.getStringExtra("token"));
        assertEquals("TEST", intent.getStringExtra("stage"));
        assertEquals("#784BD2", intent.getStringExtra("color1"));
        assertEquals("#FFFFFF", intent.getStringExtra("color2"));
    }

    @Test
    public void orderWithoutTokenThrowsAndOpensNothing() {
        assertThrows(JSONException.class, () -> pay(ORDER.replace("\"cftoken\":\"tok1\",", "")));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void paymentResultReachesCallbackAndStringExtrasAreLogged() throws JSONException {
        IntentForResult page = pay(ORDER);
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent()
                .putExtra("orderId", "o-1").putExtra("txStatus", "CANCELLED")
                .putExtra("referenceId", 77));

        assertTrue(logged("MyCashfree", "orderId : o-1"));
        assertTrue(logged("MyCashfree", "txStatus : CANCELLED"));
        // referenceId is an int extra, and only string extras are expected in the log.
        assertFalse(logged("MyCashfree", "referenceId : 77"));
    }
}
