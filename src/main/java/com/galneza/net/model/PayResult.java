package com.galneza.net.model;

/**
 * A channel order answered with the page that pays it.
 */
public class PayResult extends PayUrlResult {
}
