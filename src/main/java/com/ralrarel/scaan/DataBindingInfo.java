/*
 * Holds no fields or methods beyond a public no-argument constructor.
 */
package com.ralrarel.scaan;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
