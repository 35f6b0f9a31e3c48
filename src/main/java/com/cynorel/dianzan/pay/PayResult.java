package com.cynorel.dianzan.pay;

import java.util.Map;

/**
 * The outcome of one Alipay payment, read from the Map that PayTask.payV2 returns. resultStatus
 * "9000" means paid; result is the signed answer text, memo the message shown with it.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Reads the keys "resultStatus", "result" and "memo"; a missing key, or a null map, leaves
     * that value null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
