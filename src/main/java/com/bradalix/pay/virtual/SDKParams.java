/*
 * String-keyed configuration whose typed getters parse the stored string on every call. A missing
 * key gives null from every getter. A value that is present but cannot be parsed throws
 * NumberFormatException, except in getBoolean, which returns false for anything other than "true"
 * in any letter case.
 */
package com.bradalix.pay.virtual;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    private Map<String, String> configs;

    public SDKParams() {
        configs = new HashMap<String, String>();
    }

    /**
     * Entries are copied one by one into a fresh map, so later changes to params are not seen
     * here; a null params gives an empty configuration.
     */
    public SDKParams(Map<String, String> params) {
        this();
        if(params != null) {
            for(String key: params.keySet()) {
                put(key, params.get(key));
            }
        }
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        // A key stored with a null value also returns null, so every typed getter treats it the
        // same as a missing key.
        return (contains(key)) ? configs.get(key) : null;
    }

    public Integer getInt(String key) {
        String value = getString(key);
        // Parsing is strict: surrounding spaces or an out-of-range value throw; for example,
        // getByte on "200" fails because a byte only reaches 127.
        return (value == null) ? null : Integer.parseInt(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        return (value == null) ? null : Float.parseFloat(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        return (value == null) ? null : Double.parseDouble(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return (value == null) ? null : Long.parseLong(value);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        return (value == null) ? null : Boolean.parseBoolean(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        return (value == null) ? null : Short.parseShort(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);
        return (value == null) ? null : Byte.parseByte(value);
    }

    @Override
    public String toString() {
        // Writes one key=value line per entry, in HashMap iteration order, which is not specified.
        StringBuffer sb = new StringBuffer();
        for(String key: configs.keySet()) {
            sb.append(key).append("=").append(configs.get(key)).append("\n");
        }
        return sb.toString();
    }
}
