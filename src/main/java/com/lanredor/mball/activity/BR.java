/*
 * Numbers the binding variables; each value is the index of its name in DataBinderMapper's key
 * table.
 */
package com.lanredor.mball.activity;

public class BR {
  public static final int _all = 0;

  public static final int match = 1;

  public static final int news = 2;

  public static final int takeRewardViewModel = 3;

  public static final int userUpdateViewModel = 4;
}
