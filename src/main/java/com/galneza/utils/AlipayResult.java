/*
 * Copies the resultStatus, result and memo entries out of the map that Alipay's PayTask returns,
 * so later code reads them through getters.
 */
package com.galneza.utils;

import java.util.Map;

/**
 * The result map that Alipay's PayTask answers.
 */
public class AlipayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    /**
     * A key missing from the map leaves its field null.
     */
    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
