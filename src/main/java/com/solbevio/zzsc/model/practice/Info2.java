/*
 * One key-value row of a book's info table, read from the JSON fields k and v; a missing field
 * becomes an empty string.
 */
package com.solbevio.zzsc.model.practice;

import org.json.JSONObject;

public class Info2 {
    private String _key = "";
    private String _value = "";
    public Info2 (JSONObject jsonObject) {
        _key = jsonObject.optString("k");
        _value = jsonObject.optString("v");
    }
    public String getKey() { return _key; }
    public String getValue() { return _value; }
}
