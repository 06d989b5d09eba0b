/*
 * Declares one binding id constant, zero, which the mapper names _all.
 */
package com.bellevia.ng.tax247;

public class BR {
  public static final int _all = 0;
}
