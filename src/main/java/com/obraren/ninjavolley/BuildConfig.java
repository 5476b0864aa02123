package com.obraren.ninjavolley;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
