package com.prireza.android.kidslite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
