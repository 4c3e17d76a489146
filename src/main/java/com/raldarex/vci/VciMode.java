/*
 * A mode enum whose only constant is UNKNOW.
 */
package com.raldarex.vci;

/**
 * Operating mode of a VCI, part of an adapter's {@link AdapterDetail}; not known until the VCI reports it.
 */
public enum VciMode {
    UNKNOW
}
