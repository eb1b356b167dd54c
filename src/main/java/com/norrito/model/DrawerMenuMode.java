/*
 * Names the two drawer menu modes, home and diagnosis.
 */
package com.norrito.model;

public enum DrawerMenuMode {
  HOME, DIAGNOSIS
}
