package com.galneza.module.pay.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * WebPayFragment's modes: open a given pay URL, or order first.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayMode {
    int URL = 1;
    int ORDER = 2;
}
