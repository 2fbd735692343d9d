/*
 * A screen creates this with itself as callback, calls prepare once, then calls the request
 * methods. Each request method only names the server action, the callback method for its answer
 * and the key/value pairs to send. send runs post on a new thread, and deliver finds the answer
 * method by reflection and converts the data. Requests run in parallel, so answers may arrive in
 * any order. Errors reach the screen only when it implements DataCallback; for any other callback
 * they are dropped.
 */
package com.veldania.flymall.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldania.flymall.AppContext;
import com.veldania.flymall.bean.CategoryAttr;
import com.veldania.flymall.model.Address;
import com.veldania.flymall1004289.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the screens' requests to the shop server. Each request is a POST to WEB_DOMAIN/api/name
 * on a background thread; the answer {"code":0,"msg":..,"data":..} goes back on the main thread
 * to the callback's public one-argument method named for the request, data turned into that
 * method's parameter type. A failure or a code other than 0 goes to DataCallback.onError.
 */
public class AddressPresenter {
	/**
	 * Any object can be the callback: its answer methods are found by name among its public
	 * methods.
	 */
	private final Object callback;
	/**
	 * Bound to the main looper, so answers and errors always run on the UI thread, whichever
	 * thread posts them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Null until prepare runs. A request sent before that builds the address "null/api/..." and
	 * fails as a malformed URL, which is reported through onError.
	 */
	private String domain;

	public AddressPresenter(Object callback) {
		this.callback = callback;
	}

	/** Reads the server address; call it before any request. */
	public void prepare() {
		domain = AppContext.getInstance().getString(R.string.WEB_DOMAIN);
	}

	public void getProduct(long id) {
		send("getProduct", "getProductSuccess", "id", id);
	}

	public void getGoodsDesc(long id) {
		send("getGoodsDesc", "getGoodsDescSuccess", "id", id);
	}

	public void getProductDiscuss(String id, String page) {
		send("getProductDiscuss", "getProductDiscussSuccess", "id", id, "page", page);
	}

	public void getProductConsult(String id, String page) {
		send("getProductConsult", "getProductConsultSuccess", "id", id, "page", page);
	}

	public void getSameCateTopSale(long id, int size) {
		send("getSameCateTopSale", "getSameCateTopSaleSuccess", "id", id, "size", size);
	}

	public void loadProductsByKeyword(String key, int size, int page, String order) {
		// Keyword and category searches both use the loadProducts action and answer to
		// loadLvProductDataSuccess. They differ only in the fields sent.
		send("loadProducts", "loadLvProductDataSuccess", "key", key, "size", size, "page", page, "order", order);
	}

	public void loadProductsByCategory(long cateId, List<CategoryAttr> attrs, int size, int page, String order) {
		// The attribute filters travel as one JSON array string in the attrs field.
		send("loadProducts", "loadLvProductDataSuccess", "cate_id", cateId, "attrs", JSON.toJSONString(attrs), "size", size,
				"page", page, "order", order);
	}

	public void loadKillProducts(String key, int size, int page, String order) {
		send("loadKillProducts", "getKillProItemSuccess", "key", key, "size", size, "page", page, "order", order);
	}

	public void loadHotProducts(String key, int size, int page, String order) {
		// Same server action as the searches, but the answer goes to getHotProItemSuccess.
		send("loadProducts", "getHotProItemSuccess", "key", key, "size", size, "page", page, "order", order);
	}

	public void loadRebateActs(int size, int page) {
		send("loadRebateActs", "getRebateActItemSuccess", "size", size, "page", page);
	}

	public void loadLoopImages(String type) {
		send("loadLoopImages", "getLoopImagesSuccess", "type", type);
	}

	public void loadCategories(long parentId) {
		send("loadCategories", "getCategorySuccess", "parent_id", parentId);
	}

	public void getAddressList(long userId) {
		send("getAddressList", "getAddressDataSuccess", "user_id", userId);
	}

	public void deleteAddress(long id) {
		send("deleteAddress", "delAddressSuccess", "id", id);
	}

	public void setDefaultAddress(long id) {
		send("setDefaultAddress", "setDefaultAddressSuccess", "id", id);
	}

	public void saveAddress(Address address) {
		// The whole address is sent as a JSON string in a single form field.
		send("saveAddress", "saveAddressSuccess", "address", JSON.toJSONString(address));
	}

	public void getCheckInfo(long userId) {
		send("getCheckInfo", "getCheckInfoSuccess", "user_id", userId);
	}

	public void submitOrder(JSONObject order) {
		send("submitOrder", "submitOrderSuccess", "order", order.toJSONString());
	}

	public void addQuestion(long gdId, long userId, String question) {
		send("addQuestion", "addQuestionSuccess", "id", gdId, "user_id", userId, "question", question);
	}

	public void getShopInfo() {
		send("getShopInfo", "getShopInfoSuccess");
	}

	/**
	 * params alternates names and values: ("id", 5, "page", "2") becomes the body id=5&page=2.
	 */
	private void send(final String request, final String answer, final Object... params) {
		new Thread() {
			@Override
			public void run() {
				String error;
				try {
					// A body that is not JSON throws here and ends in the catch block as an error
					// message.
					JSONObject result = JSON.parseObject(post(request, params));
					// fastjson's getIntValue gives 0 for a missing code, so an answer without a
					// code is treated as success.
					if (result.getIntValue("code") == 0) {
						// If deliver throws, for example because no matching method exists or the
						// data does not parse, the catch turns that into an onError call.
						deliver(answer, result.getString("data"));
						return;
					}
					error = result.getString("msg");
				} catch (Exception ex) {
					// String.valueOf turns a null exception message into the text "null" rather
					// than passing null on.
					error = String.valueOf(ex.getMessage());
				}
				final String msg = error;
				handler.post(new Runnable() {
					public void run() {
						if (callback instanceof DataCallback) {
							((DataCallback) callback).onError(msg);
						}
					}
				});
			}
		}.start();
	}

	private String post(String request, Object... params) throws Exception {
		StringBuilder body = new StringBuilder();
		// The i + 1 < length guard drops an unpaired trailing name. Null values are sent as an
		// empty string, and values are URL-encoded in UTF-8 while names are sent raw.
		for (int i = 0; i + 1 < params.length; i += 2) {
			body.append(i > 0 ? "&" : "").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : String.valueOf(params[i + 1]), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(domain + "/api/" + request).openConnection();
		// Ten seconds each to connect and to read. A timeout throws and is reported through
		// onError.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200 fails the request with text such as "HTTP 500".
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reading stops when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	/** Finds the callback's method named answer and hands it data in that method's parameter type. */
	private void deliver(String answer, String data) throws Exception {
		Method target = null;
		// getMethods lists public methods, inherited ones included. If several one-argument
		// methods share the name, the last one listed wins.
		for (Method method : callback.getClass().getMethods()) {
			if (method.getName().equals(answer) && method.getParameterTypes().length == 1) {
				target = method;
			}
		}
		if (target == null) {
			throw new Exception("no " + answer);
		}
		Class<?> type = target.getParameterTypes()[0];
		final Object value;
		if (type == String.class) {
			value = data;
		} else if (List.class.isAssignableFrom(type)) {
			// The element type comes from the declared generic parameter, so the callback must
			// declare List<Foo>. A raw List has no ParameterizedType and this cast throws.
			Type item = ((ParameterizedType) target.getGenericParameterTypes()[0]).getActualTypeArguments()[0];
			List<?> list = data == null ? null : JSON.parseArray(data, (Class<?>) item);
			// Null data gives an empty list, so list callbacks never receive null. Other parameter
			// types can receive null.
			value = list == null ? new ArrayList<Object>() : list;
		} else {
			value = data == null ? null : JSON.parseObject(data, type);
		}
		final Method method = target;
		// Allows the invoke below when the callback's class itself is not public, such as an
		// anonymous or inner class.
		method.setAccessible(true);
		handler.post(new Runnable() {
			public void run() {
				try {
					// An exception thrown by the callback is rethrown on the main thread; it is
					// not routed to onError.
					method.invoke(callback, value);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
		});
	}
}
