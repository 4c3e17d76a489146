/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.raldarex.batterytesting;

public abstract class BuilderMarker {
}
