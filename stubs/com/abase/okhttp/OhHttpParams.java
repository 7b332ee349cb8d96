// Stand-in for the com.abase library, written for this project: request parameters, sent as a form body.
package com.abase.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class OhHttpParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
