package com.raldarex.vci;

/**
 * xml 资源 id
 */

public abstract class VCIResourceIds {


    /**
     * xml res value
     */
    public static final int filter_devices = R.xml.filter_devices;

    /**
     * xml res value
     */

    public static final int util_code_provider_paths = 2131951626;
}
