/*
 * Fixed int ids: _all is 0 and paymentUIValues is 1.
 */
package com.galtatia;

public class BR {
  public static final int _all = 0;

  public static final int paymentUIValues = 1;
}
