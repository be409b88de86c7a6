/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. There is
 * no Alipay here, so no payment is ever made: payV2 answers resultStatus 6001, Alipay's code for a
 * payment the user did not complete. Only a test's own call to answer() gives another result.
 * It holds only what this app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String NOT_PAID = "6001";

    private static String resultStatus = NOT_PAID;

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the resultStatus the next payments answer; null goes back to not paid.
     */
    public static void answer(String status) {
        resultStatus = status == null ? NOT_PAID : status;
    }

    /**
     * Answers at once, as Alipay answers when its payment ends: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", NOT_PAID.equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
