// Stand-in for afinal AjaxParams: form parameters, sent through the xUtils RequestParams stand-in.
package net.tsz.afinal.http;

import com.lidroid.xutils.http.RequestParams;

public class AjaxParams extends RequestParams {
    public void put(String key, String value) {
        addBodyParameter(key, value);
    }
}
