/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.evsatix.player.advertisement.core;

public class AdPlaceholder {
}
