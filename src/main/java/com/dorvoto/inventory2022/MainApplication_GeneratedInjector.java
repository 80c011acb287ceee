/*
 * Declares the single injection method for MainApplication, which SingletonC implements.
 */
package com.dorvoto.inventory2022;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
