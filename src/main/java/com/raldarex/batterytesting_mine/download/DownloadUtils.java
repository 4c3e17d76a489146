/*
 * Abstract class with no members: it cannot be instantiated and adds nothing to subclasses.
 */
package com.raldarex.batterytesting_mine.download;

public abstract  class DownloadUtils {
}
