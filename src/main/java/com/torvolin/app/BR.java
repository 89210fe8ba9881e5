package com.torvolin.app;

public class BR {
  public static final int _all = 0;
}
