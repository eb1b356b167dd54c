/*
 * Three integer tables of four entries each; all three share the same first entry and differ in
 * the other three.
 */
package com.norrito.model;

public class WifiStates {
  public static final int[]
      TAMPERED_STATES = new int[]{2131230955,2131230959,2131230960,2131230961},
      LOCKED_STATES = new int[]{2131230955,2131230952,2131230953,2131230954},
      ON_STATES = new int[]{2131230955,2131230956,2131230957,2131230958};
}
