/*
 * Parses a server reply into flat maps. autoParse clears previous results and copies every
 * top-level field into unpackMap. If body is an object its fields are merged into the same map; if
 * it is an array, one map per object row is added to unpackList. Parse errors are logged and leave
 * whatever was filled so far. getValue converts entries from these maps to the type of a default.
 */
package la.framework.network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 解析服务器报文 {status, description, page, count, body}
 */
public class JsonResolver {

	private HashMap<String, Object> unpackMap = new HashMap<String, Object>(); // 报文头 + body对象字段
	private ArrayList<HashMap<String, Object>> unpackList = new ArrayList<HashMap<String, Object>>(); // body数组行

	public void autoParse(String jsonStr) {
		unpackMap.clear();
		unpackList.clear();
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// Top-level fields go in first, so a body field with the same name replaces the header
			// value.
			unpackMap.putAll(toMap(obj));
			Object body = obj.opt("body");
			if (body instanceof JSONObject) {
				unpackMap.putAll(toMap((JSONObject) body));
			} else if (body instanceof JSONArray) {
				JSONArray array = (JSONArray) body;
				for (int i = 0; i < array.length(); i++) {
					JSONObject row = array.optJSONObject(i);
					if (row != null) {
						unpackList.add(toMap(row));
					}
				}
			}
		} catch (Exception e) {
			la.framework.tools.LALog.log("JsonResolver--->" + e.getMessage());
		}
	}

	private static HashMap<String, Object> toMap(JSONObject obj) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = obj.opt(key);
			// JSON null becomes an empty string, so getValue sees "" rather than JSONObject.NULL.
			map.put(key, value == JSONObject.NULL ? "" : value);
		}
		return map;
	}

	public HashMap<String, Object> getUnpackMap() {
		return unpackMap;
	}

	public ArrayList<HashMap<String, Object>> getUnpackList() {
		return unpackList;
	}

	/**
	 * 取值, 按默认值的类型转换; 为空或无法转换时返回默认值
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getValue(Object value, T defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		// Returns the value unconverted if there is no default to take a type from, or if the
		// value already has the default's type and that type is not String.
		if (defaultValue == null || defaultValue.getClass().isInstance(value) && !(defaultValue instanceof String)) {
			return (T) value;
		}
		String str = String.valueOf(value).trim();
		try {
			if (defaultValue instanceof String) {
				return (T) String.valueOf(value);
			} else if (defaultValue instanceof Integer) {
				// Numbers truncate, and text is parsed as a double first, so "3.9" gives 3.
				return (T) Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(str));
			} else if (defaultValue instanceof Long) {
				return (T) Long.valueOf(value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(str));
			} else if (defaultValue instanceof Double) {
				return (T) Double.valueOf(str);
			} else if (defaultValue instanceof Float) {
				return (T) Float.valueOf(str);
			} else if (defaultValue instanceof Boolean) {
				return (T) Boolean.valueOf("true".equalsIgnoreCase(str) || "1".equals(str));
			}
		} catch (Exception e) {
			return defaultValue;
		}
		return defaultValue;
	}
}
