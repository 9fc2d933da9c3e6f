/*
 * Starts a Cashfree payment from a JSON string and logs what comes back. getCurrentActivity must
 * store the activity before onPayClick runs. onPayClick reads "cftoken" and params.stage, builds
 * the order map through getInputParams, and calls doPayment on the stored activity.
 * callback_PayResult only logs the string extras of the result Intent and sends nothing on.
 */
package com.android.CashfreeSDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cashfree.pg.CFPaymentService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashfreeManager {

    private static final String TAG = "MyCashfree";
    private static volatile CashfreeManager cashfreeManager = null;
    private static volatile long PayResultTime;
    private Activity currentActivity;
    private Handler mHandler;

    private CashfreeManager() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static CashfreeManager getCashfreeManager() {
        if (cashfreeManager == null) {
            synchronized (CashfreeManager.class) {
                if (cashfreeManager == null) {
                    cashfreeManager = new CashfreeManager();
                }
            }
        }
        return cashfreeManager;
    }

    public void getCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void callback_PayResult(Intent Response) {
            Log.d(TAG, "API Response : ");
            //Prints all extras.
            if (Response != null) {
                Bundle bundle = Response.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        // Only extras readable as strings are logged; getString returns null for
                        // the others, so they are skipped.
                        if (bundle.getString(key) != null) {
                            Log.d(TAG, key + " : " + bundle.getString(key));
                        }
                    }
                }
            }
    }

    /**
     * Expects JSON such as {"cftoken":"abc","params":{"stage":"s","appId":"a",...}}; any missing
     * key makes getString or getJSONObject throw JSONException before payment starts.
     */
    public void onPayClick(String param) throws JSONException {

        JSONObject SourceData = new JSONObject(param);
        String Token = SourceData.getString("cftoken");
        JSONObject jsonParam = SourceData.getJSONObject("params");
        String Stage = jsonParam.getString("stage");

        CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
        
		// The orientation is set on the shared service instance before doPayment so that this
		// payment uses it.
		cfPaymentService.setOrientation(0);
        cfPaymentService.doPayment(currentActivity, getInputParams(SourceData), Token, Stage, "#784BD2", "#FFFFFF", false);
    }

    /**
     * params is parsed again from SourceData; six values are copied as strings, while the currency
     * is fixed to INR whatever the input holds.
     */
    private Map<String, String> getInputParams(JSONObject SourceData) throws JSONException {

        JSONObject jsonParam = SourceData.getJSONObject("params");
        Map<String, String> params = new HashMap<>();

        params.put("appId", jsonParam.getString("appId"));
        params.put("orderId", jsonParam.getString("orderId"));
        params.put("orderAmount", jsonParam.getString("orderAmount"));
        params.put("customerPhone", jsonParam.getString("customerPhone"));
        params.put("customerEmail", jsonParam.getString("customerEmail"));
        params.put("orderCurrency", "INR");
        params.put("notifyUrl", jsonParam.getString("notifyUrl"));

        return params;
    }


}
