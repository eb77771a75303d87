// Stand-in for xUtils 2 RequestParams: body parameters sent form-urlencoded (UTF-8).
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {
    private final StringBuilder body = new StringBuilder();

    public void addBodyParameter(String name, String value) {
        try {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form-urlencoded body. */
    public String toString() {
        return body.toString();
    }
}
