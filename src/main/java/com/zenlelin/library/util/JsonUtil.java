/*
 * Wraps one shared Gson instance for serializing and deserializing; fromObject converts between
 * types by going through an in-memory JSON tree.
 */
package com.zenlelin.library.util;

import com.google.gson.Gson;

/**
 * Gson 序列化工具。
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	/** 对象先转 JSON 再转为 clazz，如 JsonResponse → {status,message,data} 结构的实体 */
	public static <T> T fromObject(Object obj, Class<T> clazz) {
		return GSON.fromJson(GSON.toJsonTree(obj), clazz);
	}
}
