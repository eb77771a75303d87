/*
 * Keeps lists of string-keyed maps as Gson JSON in one private SharedPreferences file, one string
 * per tag; clear empties the whole file, not just one tag.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 以 JSON 把列表保存在名为 name 的 SharedPreferences 中
 */
public class ListDataSave {

    private final SharedPreferences preferences;

    public ListDataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveInfo(String tag, ArrayList<HashMap<String, Object>> list) {
        preferences.edit().putString(tag, new Gson().toJson(list)).apply();
    }

    /** 未保存过时为空列表 */
    public ArrayList<HashMap<String, Object>> getInfo(String tag) {
        // A missing tag yields a null string, for which Gson's fromJson returns null; Object
        // values come back as Gson's default types, so a saved int 3 reads back as the Double 3.0.
        ArrayList<HashMap<String, Object>> list = new Gson().fromJson(preferences.getString(tag, null),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
        return list == null ? new ArrayList<HashMap<String, Object>>() : list;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
