package com.galneza.net.bean;

/**
 * An order paid with platform coins; its reply is read for success only.
 */
public class PtbPayResult {
}
