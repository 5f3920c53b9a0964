package com.galneza.net.model;

/**
 * An order on the account balance; its reply carries only a message.
 */
public class BalanceResult {
}
