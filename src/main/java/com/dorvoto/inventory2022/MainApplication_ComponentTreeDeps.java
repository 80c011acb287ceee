/*
 * Empty final class: it declares no fields, methods or constructors.
 */
package com.dorvoto.inventory2022;

public final class MainApplication_ComponentTreeDeps {
}
