/*
 * An empty final class with no fields or methods.
 */
package com.raldarex.batterytesting_home.bean;

public final class HeaderBean {
}
