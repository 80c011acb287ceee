/*
 * Declares the single injection method for a MainActivity, which ActivityC implements.
 */
package com.dorvoto.inventory2022;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
