package com.elsatra.cricket;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
