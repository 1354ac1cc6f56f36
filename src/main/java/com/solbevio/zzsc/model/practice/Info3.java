/*
 * One row with a key and two values, read from the JSON fields k, v1 and v2; optString turns any
 * missing field into an empty string.
 */
package com.solbevio.zzsc.model.practice;

import org.json.JSONObject;

public class Info3 {
    private String _key = "";
    private String _value1 = "";
    private String _value2 = "";
    public Info3 (JSONObject jsonObject) {
        _key = jsonObject.optString("k");
        _value1 = jsonObject.optString("v1");
        _value2 = jsonObject.optString("v2");
    }
    public String getKey() { return _key; }
    public String getValue1() { return _value1; }
    public String getValue2() { return _value2; }
}
