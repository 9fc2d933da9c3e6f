/* Stand-in for Cashfree's payment SDK (billing); see README. */
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class CFPaymentService {
    public static final int REQ_CODE = 4701;
    private static final CFPaymentService instance = new CFPaymentService();

    private int orientation;

    /** The payment page. */
    public static class PaymentActivity extends Activity {
    }

    public static CFPaymentService getCFPaymentServiceInstance() {
        return instance;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage,
                          String color1, String color2, boolean hideOrderId) {
        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra("token", token).putExtra("stage", stage)
                .putExtra("color1", color1).putExtra("color2", color2)
                .putExtra("hideOrderId", hideOrderId).putExtra("orientation", orientation);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        // Opens an empty local activity with the values as extras instead of Cashfree's payment
        // page, so no payment happens.
        activity.startActivityForResult(intent, REQ_CODE);
    }
}
