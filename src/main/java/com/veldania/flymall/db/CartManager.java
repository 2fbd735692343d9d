/*
 * Static methods lazily open one shared helper for the current AppContext. All of them are
 * synchronized on the class, so cart changes never interleave. addItem merges repeats, getItems
 * and getItemsByIds read rows back as CartItem, and deleteByIds removes rows. A row keeps the name
 * and price it was first added with.
 */
package com.veldania.flymall.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.db.entity.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart, kept in SQLite. The same article with the same stock attribute is one row whose num
 * grows.
 */
public final class CartManager extends SQLiteOpenHelper {
	/**
	 * Replaced whenever AppContext.getInstance returns a different object.
	 */
	private static CartManager instance;
	private final AppContext app;

	private CartManager(AppContext app) {
		super(app, "cart.db", null, 1);
		this.app = app;
	}

	private static synchronized SQLiteDatabase db() {
		// When the application object has changed, the old helper is closed before a new one is
		// made for the new context.
		if (instance == null || instance.app != AppContext.getInstance()) {
			if (instance != null) {
				instance.close();
			}
			instance = new CartManager(AppContext.getInstance());
		}
		// Opens or creates cart.db on first use, which runs onCreate that one time.
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id grows with each insert, so ordering by id lists rows oldest first.
		db.execSQL("CREATE TABLE cart (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, gd_id INTEGER,"
				+ " article_id INTEGER, act_id INTEGER, name TEXT, stock_attr TEXT,"
				+ " price REAL, num INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static synchronized void addItem(CartItem item) {
		// A null attribute is stored as "" because "stock_attr = ?" never matches NULL. Without
		// this, the same article would be inserted again instead of counted up.
		String attr = item.getStock_attr() == null ? "" : item.getStock_attr();
		SQLiteDatabase db = db();
		// Rows match on user, article and attribute: adding article 7 with attribute "" twice for
		// user 3 leaves one row with num 2.
		Cursor c = db.rawQuery("SELECT id FROM cart WHERE user_id = ? AND article_id = ? AND stock_attr = ?",
				new String[] { String.valueOf(item.getUser_id()), String.valueOf(item.getArticle_id()), attr });
		if (c.moveToFirst()) {
			// Only num changes, so a different price or name on a repeat add is ignored.
			db.execSQL("UPDATE cart SET num = num + 1 WHERE id = ?", new Object[] { c.getLong(0) });
		} else {
			ContentValues values = new ContentValues();
			values.put("user_id", item.getUser_id());
			values.put("gd_id", item.getGd_id());
			values.put("article_id", item.getArticle_id());
			values.put("act_id", item.getAct_id());
			values.put("name", item.getName());
			values.put("stock_attr", attr);
			values.put("price", item.getPrice());
			// A new row always starts at 1, whatever num the item carries.
			values.put("num", 1);
			db.insert("cart", null, values);
		}
		c.close();
	}

	public static synchronized void deleteByIds(List<Long> ids) {
		for (Long id : ids) {
			// One delete per id; an id with no row deletes nothing.
			db().delete("cart", "id = ?", new String[] { String.valueOf(id) });
		}
	}

	/** The user's cart rows, oldest first. */
	public static synchronized List<CartItem> getItems(long userId) {
		return query("user_id = ?", new String[] { String.valueOf(userId) });
	}

	/** The rows with the given ids. */
	public static synchronized List<CartItem> getItemsByIds(String[] ids) {
		List<CartItem> items = new ArrayList<CartItem>();
		for (String id : ids) {
			// Results follow the order of ids. A missing id adds nothing, and a repeated id adds
			// its row twice.
			items.addAll(query("id = ?", new String[] { id }));
		}
		return items;
	}

	private static List<CartItem> query(String where, String[] args) {
		List<CartItem> items = new ArrayList<CartItem>();
		Cursor c = db().query("cart", null, where, args, null, null, "id");
		while (c.moveToNext()) {
			CartItem item = new CartItem();
			// user_id is not read back, so returned items keep user_id 0.
			item.setId(c.getLong(c.getColumnIndexOrThrow("id")));
			item.setGd_id(c.getLong(c.getColumnIndexOrThrow("gd_id")));
			item.setArticle_id(c.getLong(c.getColumnIndexOrThrow("article_id")));
			item.setAct_id(c.getLong(c.getColumnIndexOrThrow("act_id")));
			item.setName(c.getString(c.getColumnIndexOrThrow("name")));
			item.setStock_attr(c.getString(c.getColumnIndexOrThrow("stock_attr")));
			item.setPrice(c.getDouble(c.getColumnIndexOrThrow("price")));
			item.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
			items.add(item);
		}
		c.close();
		return items;
	}
}
