/*
 * Stand-in for the JSON object of the app's JSON library facade (outside code that can't be had),
 * handed on to fastjson's JSONObject.
 */
package com.b.a;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public final class e extends JSONObject {

	public e(Map<String, Object> map) {
		super(map);
	}

	/** The value under key as a long, 0 when missing. */
	public long e(String key) {
		return getLongValue(key);
	}

	/** The value under key as a string, JSON text for objects and arrays. */
	public String f(String key) {
		return getString(key);
	}
}
