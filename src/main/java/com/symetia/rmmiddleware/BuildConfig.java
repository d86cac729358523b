package com.symetia.rmmiddleware;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
