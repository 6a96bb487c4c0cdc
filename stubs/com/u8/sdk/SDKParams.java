/*
 * Stand-in for the U8 host framework's SDKParams: the plug-in's settings, keys to strings.
 */
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {

    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
