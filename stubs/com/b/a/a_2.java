/*
 * Stand-in for the app's JSON library facade (outside code that can't be had): the members the app
 * calls, handed on to fastjson.
 */
package com.b.a;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class a_2 {

	private a_2() {
	}

	/** Parses a JSON object. */
	public static e a(String json) {
		return new e(JSON.parseObject(json));
	}

	/** Parses a JSON array into a list of clazz. */
	public static <T> List<T> b(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/** Writes an object as JSON. */
	public static String a(Object object) {
		return JSON.toJSONString(object);
	}
}
