/*
 * Integer ids for bindable names; InnerBrLookup in the mapper maps them back.
 */
package com.ralrarel.scaan;

public class BR {
  public static final int _all = 0;

  public static final int activity = 3;

  public static final int fragment = 2;

  public static final int parent = 1;

  public static final int viewModel = 4;
}
