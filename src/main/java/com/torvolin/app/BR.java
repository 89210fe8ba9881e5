/*
 * Integer ids for bindable property names; DataBinderMapperImpl's InnerBrLookup maps these same
 * numbers back to their names.
 */
package com.torvolin.app;

public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int drawable = 2;
  public static final int model = 6;
  public static final int onClickListener = 7;
  public static final int onItemClickListener = 8;
  public static final int userInfo = 11;
}
