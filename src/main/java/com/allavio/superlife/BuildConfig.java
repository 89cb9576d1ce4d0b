package com.allavio.superlife;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
