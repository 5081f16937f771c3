/*
 * Wraps one shared Gson instance behind static helpers that turn JSON from a JsonReader, Reader or
 * String into objects of a given Class or Type, and turn objects back into JSON strings. The
 * instance is built lazily the first time getGson touches GsonHolder, and JVM class initialization
 * makes that happen once without locking.
 */
package com.talmeza.wangshangcheshi.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
	//使用了SingleTon（java高效并发实现模式，延迟加载模式：内部类方式）
	private static Gson getGson(){
		return GsonHolder.gson;
	}
	
	private static class GsonHolder{
		private static Gson gson = new Gson();
	}
	
	public static <T> T fromJsonReader(JsonReader reader, Type type)
			throws JsonIOException, JsonSyntaxException {
		return getGson().fromJson(reader, type);
	}

	public static <T> T fromReaderToClass(Reader json, Class<T> classOfT)
			throws JsonSyntaxException, JsonIOException {
		return getGson().fromJson(json, classOfT);
	}

	public static <T> T fromReader(Reader json, Type typeOfT)
			throws JsonIOException, JsonSyntaxException {
		return getGson().fromJson(json, typeOfT);
	}

	public static <T> T fromStringToClass(String json, Class<T> classOfT)
			throws JsonIOException, JsonSyntaxException {
		return getGson().fromJson(json, classOfT);
	}

	/**
	 * The Type overloads accept generic types such as a parameterized List, which a plain Class
	 * cannot express.
	 */
	public static <T> T fromString(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	public static String toJson2(Object src) {
		return getGson().toJson(src);
	}

	public static String toJsonWithType(Object src, Type typeOfT) {
		return getGson().toJson(src, typeOfT);
	}
}
