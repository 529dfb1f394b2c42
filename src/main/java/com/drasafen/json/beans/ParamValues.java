package com.drasafen.json.beans;

/**
 * A key and the label shown for it, such as a webhook event and its name in a select.
 */
public class ParamValues {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
