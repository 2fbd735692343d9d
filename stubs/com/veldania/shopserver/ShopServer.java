// Stand-in for the shop's server (the real one can't be had): serves stubs/shop-data.json over HTTP as the app expects.
package com.veldania.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The shop server on the port of WEB_DOMAIN: POST /api/name with a form body answers
 * {"code":0,"msg":"","data":..} (code 1 and a reason when refused), GET /kp/module/product/showDesc
 * gives a product's description page and GET /img/.. a solid-colour PNG.
 */
public final class ShopServer {
	private static final String DATA_FILE = "stubs/shop-data.json";
	private static final String STRINGS_FILE = "src/main/res/values/strings.xml";
	private static HttpServer server;
	private static JSONObject data;
	private static List<JSONObject> orders = new ArrayList<JSONObject>();
	/** The clock time of the last reset; kill goods times count from it. */
	private static long loadedAt;
	private static long nextAddressId;

	private ShopServer() {
	}

	/** Starts the server once per JVM; its threads are daemons. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		reset();
		final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				if (path.startsWith("/api/")) {
					api(ex, path.substring("/api/".length()));
				} else if (path.equals("/kp/module/product/showDesc")) {
					desc(ex);
				} else if (path.startsWith("/img/")) {
					image(ex);
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
			}
		});
		http.setExecutor(Executors.newFixedThreadPool(8, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "shop-server");
				t.setDaemon(true);
				return t;
			}
		}));
		// The dispatcher thread inherits daemon status from the thread that starts the server.
		Thread starter = new Thread() {
			@Override
			public void run() {
				http.start();
			}
		};
		starter.setDaemon(true);
		starter.start();
		starter.join();
		server = http;
	}

	/** Reloads the data file, dropping every change and stored order. */
	public static synchronized void reset() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
		orders = new ArrayList<JSONObject>();
		loadedAt = System.currentTimeMillis();
		nextAddressId = 1;
		for (JSONObject a : list(data, "addresses")) {
			nextAddressId = Math.max(nextAddressId, a.getLongValue("id") + 1);
		}
	}

	/** The orders submitted since the last reset, each as sent plus its "id". */
	public static synchronized List<JSONObject> orders() {
		return new ArrayList<JSONObject>(orders);
	}

	private static int port() throws IOException {
		String xml = new String(Files.readAllBytes(Paths.get(STRINGS_FILE)), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("name=\"WEB_DOMAIN\">([^<]*)<").matcher(xml);
		if (!m.find()) {
			throw new IOException("no WEB_DOMAIN in " + STRINGS_FILE);
		}
		return URI.create(m.group(1).trim()).getPort();
	}

	/** A refusal whose message goes back to the app with code 1. */
	private static final class Refusal extends RuntimeException {
		Refusal(String msg) {
			super(msg);
		}
	}

	private static void api(HttpExchange ex, String name) throws IOException {
		JSONObject answer = new JSONObject(true);
		try (InputStream in = ex.getRequestBody()) {
			Map<String, String> p = form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			Object result;
			synchronized (ShopServer.class) {
				result = call(name, p);
			}
			answer.put("code", 0);
			answer.put("msg", "");
			answer.put("data", result);
		} catch (Refusal r) {
			answer.put("code", 1);
			answer.put("msg", r.getMessage());
		} catch (RuntimeException e) {
			answer.put("code", 1);
			answer.put("msg", "请求参数不正确");
		}
		send(ex, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static Object call(String name, Map<String, String> p) {
		switch (name) {
		case "getProduct": {
			JSONObject detail = copy(product(p.get("id")));
			detail.remove("discusses");
			detail.remove("consults");
			detail.remove("desc");
			return detail;
		}
		case "getGoodsDesc":
			return product(p.get("id")).getString("desc");
		case "getProductDiscuss":
			return page(list(product(p.get("id")), "discusses"), 10, num(p, "page", 1));
		case "getProductConsult":
			return page(list(product(p.get("id")), "consults"), 10, num(p, "page", 1));
		case "getSameCateTopSale": {
			JSONObject g = product(p.get("id"));
			List<JSONObject> same = new ArrayList<JSONObject>();
			for (JSONObject o : list(data, "products")) {
				if (o.getLongValue("cate_id") == g.getLongValue("cate_id") && o != g) {
					same.add(o);
				}
			}
			sort(same, "sellNum desc");
			return items(same.subList(0, Math.min(same.size(), num(p, "size", 10))));
		}
		case "loadProducts":
			return items(find(list(data, "products"), p));
		case "loadKillProducts":
			return killProducts(p);
		case "loadRebateActs": {
			List<JSONObject> acts = new ArrayList<JSONObject>();
			for (JSONObject o : list(data, "products")) {
				if (!empty(o.getString("actInfo"))) {
					acts.add(o);
				}
			}
			return items(page(acts, num(p, "size", 10), num(p, "page", 1)));
		}
		case "loadLoopImages":
			return list(data, "loopImages");
		case "loadCategories":
			return categories(Long.parseLong(p.get("parent_id")));
		case "getAddressList":
			return addresses(Long.parseLong(p.get("user_id")));
		case "deleteAddress":
			return list(data, "addresses").remove(address(p.get("id"))) ? 1 : 0;
		case "setDefaultAddress":
			return setDefault(address(p.get("id")));
		case "saveAddress":
			return saveAddress(JSON.parseObject(p.get("address")));
		case "getCheckInfo":
			return checkInfo(Long.parseLong(p.get("user_id")));
		case "submitOrder":
			return submit(JSON.parseObject(p.get("order")));
		case "addQuestion": {
			List<JSONObject> consults = list(product(p.get("id")), "consults");
			JSONObject c = new JSONObject(true);
			c.put("question", p.get("question"));
			c.put("name", "用户" + Long.parseLong(p.get("user_id")));
			c.put("level", "铜牌");
			c.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			c.put("answer", "");
			consults.add(c);
			return consults.size();
		}
		case "getShopInfo":
			return data.getJSONObject("shop");
		default:
			throw new Refusal("没有这个接口：" + name);
		}
	}

	/** The products that match key, cate_id and attrs, sorted by order, that page. */
	private static List<JSONObject> find(List<JSONObject> rows, Map<String, String> p) {
		String key = p.get("key") == null ? "" : p.get("key").toLowerCase();
		Set<Long> cates = empty(p.get("cate_id")) ? null : Collections.singleton(Long.parseLong(p.get("cate_id")));
		JSONArray attrs = empty(p.get("attrs")) ? null : JSON.parseArray(p.get("attrs"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : rows) {
			boolean hit = o.getString("name").toLowerCase().contains(key) || o.getString("title").replaceAll("<[^>]*>", "").toLowerCase().contains(key);
			hit &= cates == null || cates.contains(o.getLong("cate_id"));
			for (int i = 0; attrs != null && i < attrs.size(); i++) {
				JSONObject a = attrs.getJSONObject(i);
				JSONObject own = o.getJSONObject("attrs");
				hit &= own != null && a.getString("value") != null && a.getString("value").equals(own.getString(a.getString("name")));
			}
			if (hit) {
				found.add(o);
			}
		}
		sort(found, p.get("order"));
		return page(found, num(p, "size", 10), num(p, "page", 1));
	}

	/** Sorts by an order such as "sellNum desc" or "mobilePrice asc" (mobilePrice is the price). */
	private static void sort(List<JSONObject> rows, String order) {
		final String key = order == null ? "" : order.split(" ")[0].replace("mobilePrice", "price");
		final int sign = order != null && order.endsWith(" desc") ? -1 : 1;
		if (key.matches("sellNum|price|startTime")) {
			Collections.sort(rows, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return sign * Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
				}
			});
		}
	}

	private static <T> List<T> page(List<T> rows, int size, int page) {
		int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** Products as the lists show them (model.Product). */
	private static List<JSONObject> items(List<JSONObject> products) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject o : products) {
			JSONObject item = new JSONObject(true);
			item.put("gd_id", o.get("gd_id"));
			item.put("name", o.get("name"));
			item.put("price", o.get("price"));
			item.put("mprice", o.get("market_price"));
			item.put("promote", o.get("promote"));
			item.put("img", o.get("img"));
			item.put("actInfo", o.get("actInfo"));
			items.add(item);
		}
		return items;
	}

	/** Kill goods with their times: the section runs from the earliest start to the latest end. */
	private static JSONObject killProducts(Map<String, String> p) {
		long now = System.currentTimeMillis();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject k : list(data, "killGoods")) {
			JSONObject row = copy(product(k.getString("gd_id")));
			row.put("price", k.get("price"));
			row.put("kill", k);
			rows.add(row);
		}
		long start = Long.MAX_VALUE, end = Long.MIN_VALUE;
		JSONArray goods = new JSONArray();
		for (JSONObject row : find(rows, p)) {
			JSONObject k = row.getJSONObject("kill");
			JSONObject g = new JSONObject(true);
			g.put("gd_id", row.get("gd_id"));
			g.put("gd_name", row.get("name"));
			g.put("image", row.get("img"));
			g.put("price", k.get("price"));
			g.put("discount", k.getString("discount"));
			g.put("num", k.get("num"));
			g.put("start_time", loadedAt + k.getLongValue("start") * 60000);
			g.put("end_time", g.getLongValue("start_time") + k.getLongValue("minutes") * 60000);
			g.put("now_time", now);
			start = Math.min(start, g.getLongValue("start_time"));
			end = Math.max(end, g.getLongValue("end_time"));
			goods.add(g);
		}
		JSONObject result = new JSONObject(true);
		result.put("start_time", goods.isEmpty() ? now : start);
		result.put("end_time", goods.isEmpty() ? now : end);
		result.put("now_time", now);
		result.put("actgoods", goods);
		return result;
	}

	private static List<JSONObject> categories(long parentId) {
		long parent = parentId == 0 ? -1 : parentId;
		List<JSONObject> level = new ArrayList<JSONObject>();
		for (JSONObject c : list(data, "categories")) {
			if (c.getLongValue("parent_id") == parent) {
				int children = 0;
				for (JSONObject child : list(data, "categories")) {
					children += child.getLongValue("parent_id") == c.getLongValue("id") ? 1 : 0;
				}
				JSONObject item = new JSONObject(true);
				item.put("id", c.get("id"));
				item.put("name", c.get("name"));
				item.put("child_num", children);
				level.add(item);
			}
		}
		return level;
	}

	private static List<JSONObject> addresses(long userId) {
		List<JSONObject> own = new ArrayList<JSONObject>();
		for (JSONObject a : list(data, "addresses")) {
			if (a.getLongValue("user_id") == userId) {
				own.add(a);
			}
		}
		return own;
	}

	private static JSONObject address(String id) {
		for (JSONObject a : list(data, "addresses")) {
			if (a.getLongValue("id") == Long.parseLong(id)) {
				return a;
			}
		}
		return null;
	}

	private static int setDefault(JSONObject address) {
		if (address == null) {
			return 0;
		}
		for (JSONObject a : addresses(address.getLongValue("user_id"))) {
			a.put("is_default", a == address ? 1 : 0);
		}
		return 1;
	}

	/** Adds (id 0 or missing) or edits an address; a user's first address becomes the default. */
	private static long saveAddress(JSONObject in) {
		JSONObject a = in.getLongValue("id") == 0 ? null : address(in.getString("id"));
		if (a == null && in.getLongValue("id") != 0) {
			throw new Refusal("收货地址不存在");
		}
		if (a == null) {
			a = new JSONObject(true);
			a.put("id", nextAddressId++);
			a.put("user_id", in.getLongValue("user_id"));
			a.put("is_default", addresses(in.getLongValue("user_id")).isEmpty() ? 1 : in.getIntValue("is_default"));
			list(data, "addresses").add(a);
		}
		a.put("name", in.getString("name"));
		a.put("phone", in.getString("phone"));
		a.put("address", in.getString("address"));
		if (a.getIntValue("is_default") == 1 || in.getIntValue("is_default") == 1) {
			setDefault(a);
		}
		return a.getLongValue("id");
	}

	private static JSONObject checkInfo(long userId) {
		JSONObject info = new JSONObject(true);
		for (JSONObject a : addresses(userId)) {
			if (a.getIntValue("is_default") == 1) {
				info.put("address", a);
			}
		}
		List<JSONObject> coupons = new ArrayList<JSONObject>();
		for (JSONObject c : list(data, "coupons")) {
			if (c.getLongValue("user_id") == userId) {
				coupons.add(c);
			}
		}
		info.put("coupons", coupons);
		info.put("payMethods", list(data, "payMethods"));
		info.put("paymentOptions", list(data, "paymentOptions"));
		return info;
	}

	/** Checks an order and stores it; returns its new id. */
	private static String submit(JSONObject order) {
		long userId = Long.parseLong(order.getString("userid"));
		JSONArray artis = order.getJSONArray("artis");
		double goods = 0;
		for (int i = 0; i < artis.size(); i++) {
			JSONObject item = artis.getJSONObject(i);
			goods += Double.parseDouble(item.getString("price")) * Integer.parseInt(item.getString("count"));
		}
		JSONObject address = empty(order.getString("addrid")) ? null : address(order.getString("addrid"));
		if (address == null || address.getLongValue("user_id") != userId) {
			throw new Refusal("收货地址不正确");
		}
		double goodsAmount = amount(order, "goods_amount");
		if (!empty(order.getString("couid"))) {
			JSONObject coupon = byId(list(data, "coupons"), "id", order.getString("couid"));
			if (goodsAmount < coupon.getDoubleValue("minAmount")) {
				throw new Refusal("订单金额不足以使用优惠券");
			}
		}
		double total = goodsAmount + amount(order, "freight") - amount(order, "coupon_amount");
		if (Math.abs(goods - goodsAmount) > 0.01 || Math.abs(total - amount(order, "total_amount")) > 0.01) {
			throw new Refusal("订单金额不正确");
		}
		String id = String.valueOf(orders.size() + 1);
		order.put("id", id);
		orders.add(order);
		return id;
	}

	private static double amount(JSONObject order, String key) {
		return empty(order.getString(key)) ? 0 : Double.parseDouble(order.getString(key));
	}

	private static JSONObject byId(List<JSONObject> rows, String key, String id) {
		for (JSONObject o : rows) {
			if (!empty(id) && o.getLongValue(key) == Long.parseLong(id)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject product(String id) {
		JSONObject found = byId(list(data, "products"), "gd_id", id);
		if (found == null) {
			throw new Refusal("商品不存在");
		}
		return found;
	}

	/** The array under key as a live list of its objects (an empty one is added when missing). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static List<JSONObject> list(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) {
			o.put(key, new JSONArray());
		}
		return (List) o.getJSONArray(key);
	}

	/** A shallow copy (fastjson's map constructor shares the map). */
	private static JSONObject copy(JSONObject o) {
		return new JSONObject(new HashMap<String, Object>(o));
	}

	private static int num(Map<String, String> p, String key, int missing) {
		return empty(p.get(key)) ? missing : Integer.parseInt(p.get(key));
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static Map<String, String> form(String body) {
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void desc(HttpExchange ex) throws IOException {
		Map<String, String> q = form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
		JSONObject g;
		synchronized (ShopServer.class) {
			g = byId(list(data, "products"), "gd_id", q.get("gd_id"));
		}
		if (g == null) {
			send(ex, 404, "text/plain; charset=utf-8", "商品不存在".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String html = g.getString("desc") == null ? "" : g.getString("desc");
		String width = empty(q.get("width")) ? "100%" : Integer.parseInt(q.get("width")) + "px";
		String page = "<html><head><meta charset=\"utf-8\"><style>img{max-width:" + width
				+ ";height:auto}</style></head><body>" + html + "</body></html>";
		send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	/** A 64x64 PNG of one colour, taken from the path, so that different images differ. */
	private static void image(HttpExchange ex) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(ex.getRequestURI().getPath().hashCode() | 0x404040).getRGB();
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		send(ex, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		send(ex, 200, type, body);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
