/*
 * Stores and reads saved CartoonInfo records in two SQLite tables, collect and g_collect, which
 * share one column mapping, and reads each record's comments from cc_fc. Every call opens a new
 * LoveDatabaseHelper through openDatabase, works on its writable database and closes that helper
 * through closeDatabase, so no connection is kept between calls. The static lock is shared by all
 * instances: inserts and reads hold it, while the delete methods do not. Reading a saved record
 * also loads its comments by key, which opens and closes another helper for each row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CollectDao {

	/**
	 * Replaced on every openDatabase call, so it refers to the database opened most recently by
	 * this instance.
	 */
	private SQLiteDatabase database = null;
	/**
	 * closeDatabase closes whichever helper is stored here at that moment, so nested opens must be
	 * undone in order.
	 */
	private LoveDatabaseHelper dbHelper = null;
	/**
	 * A zero-length static array used only as a monitor, so one lock covers every CollectDao
	 * instance in the process.
	 */
	private final static byte[] lock = new byte[0];
	private Context context = null;

	public CollectDao(Context context) {
		this.context = context;
	}

	/**
	 * 收藏表
	 */
	public long insertCollect(CartoonInfo cartoon) {
		// Column names do not match the getters. This mapping must agree with the column indexes
		// read in getCollects. For example, c_id stores getKey() and is read back as index
		// 4 to key comments and deletes. mg_a and dl_url are always stored as "".
		ContentValues values = new ContentValues();
		values.put("uid", cartoon.getCartoonId());
		values.put("name", cartoon.getUserId());
		values.put("u_img_head", cartoon.getName());
		values.put("c_id", cartoon.getKey());
		values.put("img", cartoon.getPictureUrl());
		values.put("img_w", cartoon.getImageWidth());
		values.put("img_h", cartoon.getImageHeight());
		values.put("img_a", cartoon.getDownloadUrl());
		values.put("mg_a", "");
		values.put("mg", cartoon.getTitle());
		values.put("dl_url", "");
		values.put("time", cartoon.getDescription());
		values.put("commnet_count", cartoon.getTagName());
		values.put("dls", cartoon.getPageUrl());
		values.put("dlt", cartoon.getDescriptionUrl());
		values.put("wu", cartoon.getHeadImageUrl());
		values.put("intr", cartoon.getCategoryId());
		values.put("fs", cartoon.getImageUrl());
		values.put("co", cartoon.getImageAlt());
		values.put("u_id", cartoon.getAuthorId());
		values.put("u_na", cartoon.getAuthorName());
		values.put("u_im", cartoon.getAuthorAvatar());
		values.put("u_vs", cartoon.getAuthorSignature());
		values.put("za", cartoon.getLikeCount());
		values.put("tUR", cartoon.getBuyUrl());
		values.put("tPR", cartoon.getPrice());
		values.put("xPR", cartoon.getListPrice());

		// SQLiteDatabase.insert returns the new row ID, or -1 when the row could not be written.
		long id = 0;
		// Java monitors are reentrant, so openDatabase and closeDatabase can take this same lock
		// again inside the block.
		synchronized (lock) {
			openDatabase();
			// The "id" argument is the null-column hack, which applies only to empty values, and
			// the values here are never empty.
			id = database.insert("collect", "id", values);
			closeDatabase();
		}
		return id;
	}

	/**
	 * Deletes by c_id, which holds getKey(). The result is true only if at least one row
	 * was removed. This runs outside the lock.
	 */
	public Boolean deleteCollect(String id) {
		Boolean result = false;
		openDatabase();
		// String.valueOf turns a null id into the text "null", so a null key matches only rows
		// whose c_id holds that text.
		int num = database.delete("collect", "c_id=?", new String[] { String.valueOf(id) });
		if (num > 0) {
			result = true;
		}
		closeDatabase();
		return result;
	}

	/**
	 * Returns every collect row as a CartoonInfo, ordered by id descending, with its comments
	 * attached. The column indexes read here must agree with the table's column order.
	 */
	public ArrayList getCollects() {
		openDatabase();
		// loadComments replaces dbHelper per row; this one is put back to be closed at the end.
		LoveDatabaseHelper helper = dbHelper;
		ArrayList articleList = new ArrayList();
		synchronized (lock) {
			Cursor cursor = database.query("collect", null, null, null, null, null, "id desc ", null);
			// On an empty table isAfterLast is true at once, so the loop does not run and an empty
			// list is returned.
			cursor.moveToFirst();
			// Reading also stops at the first row whose column 1 is null, and any rows after it
			// are dropped even though they exist.
			while (!(cursor.isAfterLast()) && (cursor.getString(1) != null)) {
				CartoonInfo cartoon = new CartoonInfo();
				cartoon.setCartoonId(cursor.getString(1));
				cartoon.setUserId(cursor.getString(2));
				cartoon.setName(cursor.getString(3));
				String id = cursor.getString(4);
				cartoon.setKey(id);
				cartoon.setPictureUrl(cursor.getString(5));
				cartoon.setImageWidth(cursor.getInt(6));
				cartoon.setImageHeight(cursor.getInt(7));
				cartoon.setDownloadUrl(cursor.getString(8));

				// Indexes 9 and 11 are never read, so those fields are not set from the table.
				cartoon.setTitle(cursor.getString(10));
				cartoon.setDescription(cursor.getString(12));
				cartoon.setTagName(cursor.getString(13));
				cartoon.setDescriptionUrl(cursor.getString(14));
				cartoon.setPageUrl(cursor.getString(15));
				cartoon.setHeadImageUrl(cursor.getString(16));
				cartoon.setCategoryId(cursor.getString(17));
				cartoon.setImageUrl(cursor.getString(18));
				cartoon.setImageAlt(cursor.getString(19));
				cartoon.setAuthorId(cursor.getString(20));
				cartoon.setAuthorName(cursor.getString(21));
				cartoon.setAuthorAvatar(cursor.getString(22));
				cartoon.setAuthorSignature(cursor.getString(23));
				cartoon.setLikeCount(cursor.getInt(24));
				cartoon.setBuyUrl(cursor.getString(25));
				cartoon.setPrice(cursor.getString(26));
				cartoon.setListPrice(cursor.getString(27));
				// Runs while this thread holds the lock. The reentrant lock lets loadComments
				// proceed, but that call opens and closes its own helper and overwrites dbHelper
				// for every row.
				cartoon.setItems(loadComments(id));
				articleList.add(cartoon);
				cursor.moveToNext();
			}
			cursor.close();
			dbHelper = helper;
		}
		closeDatabase();
		return articleList;
	}

	/**
	 * Returns the cc_fc rows whose c_id equals the given key, in ascending id order. Each row
	 * becomes a SerializableArticle with column 1 as its title and column 2 as its author. Like
	 * the readers above, it stops at the first row with a null column 1.
	 */
	public ArrayList loadComments(String cartoonId) {
		openDatabase();
		ArrayList commentList = new ArrayList();
		synchronized (lock) {

			Cursor cursor = database.query("cc_fc", null, "c_id=?", new String[] { String.valueOf(cartoonId) }, null, null, "id asc ", null);
			cursor.moveToFirst();
			while (!(cursor.isAfterLast()) && (cursor.getString(1) != null)) {
				SerializableArticle comment = new SerializableArticle();
				comment.setTitle(cursor.getString(1));
				comment.setAuthor(cursor.getString(2));
				commentList.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		return commentList;
	}

	/**
	 * Reads g_collect the same way getCollects reads collect, so both tables must keep the same
	 * column order. Comments still come from cc_fc, keyed by the same c_id values.
	 */
	public ArrayList getGCollects() {
		openDatabase();
		LoveDatabaseHelper helper = dbHelper;
		ArrayList articleList = new ArrayList();
		synchronized (lock) {
			Cursor cursor = database.query("g_collect", null, null, null, null, null, "id desc ", null);
			cursor.moveToFirst();
			while (!(cursor.isAfterLast()) && (cursor.getString(1) != null)) {
				CartoonInfo cartoon = new CartoonInfo();
				cartoon.setCartoonId(cursor.getString(1));
				cartoon.setUserId(cursor.getString(2));
				cartoon.setName(cursor.getString(3));
				String id = cursor.getString(4);
				cartoon.setKey(id);
				cartoon.setPictureUrl(cursor.getString(5));
				cartoon.setImageWidth(cursor.getInt(6));
				cartoon.setImageHeight(cursor.getInt(7));
				cartoon.setDownloadUrl(cursor.getString(8));

				cartoon.setTitle(cursor.getString(10));
				cartoon.setDescription(cursor.getString(12));
				cartoon.setTagName(cursor.getString(13));
				cartoon.setDescriptionUrl(cursor.getString(14));
				cartoon.setPageUrl(cursor.getString(15));
				cartoon.setHeadImageUrl(cursor.getString(16));
				cartoon.setCategoryId(cursor.getString(17));
				cartoon.setImageUrl(cursor.getString(18));
				cartoon.setImageAlt(cursor.getString(19));
				cartoon.setAuthorId(cursor.getString(20));
				cartoon.setAuthorName(cursor.getString(21));
				cartoon.setAuthorAvatar(cursor.getString(22));
				cartoon.setAuthorSignature(cursor.getString(23));
				cartoon.setLikeCount(cursor.getInt(24));
				cartoon.setBuyUrl(cursor.getString(25));
				cartoon.setPrice(cursor.getString(26));
				cartoon.setListPrice(cursor.getString(27));
				cartoon.setItems(loadComments(id));
				articleList.add(cartoon);
				cursor.moveToNext();
			}
			cursor.close();
			dbHelper = helper;
		}
		closeDatabase();
		return articleList;
	}

	/**
	 * Empties the cartoon table, which this class neither inserts into nor reads. Returns false
	 * when the table was already empty.
	 */
	public Boolean deleteCartoons() {
		Boolean result = false;
		openDatabase();
		int num = database.delete("cartoon", null, null);
		if (num > 0) {
			result = true;
		}
		closeDatabase();
		return result;
	}

	/**
	 * Deletes from g_collect by c_id and returns true only when at least one row matched. Like the
	 * other deletes, it runs without the lock.
	 */
	public Boolean deleteGCollect(String id) {
		Boolean result = false;
		openDatabase();
		int num = database.delete("g_collect", "c_id=?", new String[] { String.valueOf(id) });
		if (num > 0) {
			result = true;
		}
		closeDatabase();
		return result;
	}

	/**
	 * Clears collect and returns false if the table was already empty. This method leaves the
	 * comments in cc_fc in place.
	 */
	public Boolean deleteAllCollects() {
		Boolean result = false;
		openDatabase();
		int num = database.delete("collect", null, null);
		if (num > 0) {
			result = true;
		}
		closeDatabase();
		return result;
	}

	public Boolean deleteAllGCollects() {
		Boolean result = false;
		openDatabase();
		int num = database.delete("g_collect", null, null);
		if (num > 0) {
			result = true;
		}
		closeDatabase();
		return result;
	}

	/**
	 * Writes the same column mapping as insertCollect, but into g_collect. A change to one mapping
	 * must be made in both inserts and in both readers.
	 */
	public long insertGCollect(CartoonInfo cartoon) {
		ContentValues values = new ContentValues();
		values.put("uid", cartoon.getCartoonId());
		values.put("name", cartoon.getUserId());
		values.put("u_img_head", cartoon.getName());
		values.put("c_id", cartoon.getKey());
		values.put("img", cartoon.getPictureUrl());
		values.put("img_w", cartoon.getImageWidth());
		values.put("img_h", cartoon.getImageHeight());
		values.put("img_a", cartoon.getDownloadUrl());
		values.put("mg_a", "");
		values.put("mg", cartoon.getTitle());
		values.put("dl_url", "");
		values.put("time", cartoon.getDescription());
		values.put("commnet_count", cartoon.getTagName());
		values.put("dls", cartoon.getPageUrl());
		values.put("dlt", cartoon.getDescriptionUrl());
		values.put("wu", cartoon.getHeadImageUrl());
		values.put("intr", cartoon.getCategoryId());
		values.put("fs", cartoon.getImageUrl());
		values.put("co", cartoon.getImageAlt());
		values.put("u_id", cartoon.getAuthorId());
		values.put("u_na", cartoon.getAuthorName());
		values.put("u_im", cartoon.getAuthorAvatar());
		values.put("u_vs", cartoon.getAuthorSignature());
		values.put("za", cartoon.getLikeCount());
		values.put("tUR", cartoon.getBuyUrl());
		values.put("tPR", cartoon.getPrice());
		values.put("xPR", cartoon.getListPrice());

		long id = 0;
		synchronized (lock) {
			openDatabase();
			id = database.insert("g_collect", "id", values);
			closeDatabase();
		}
		return id;
	}

	/**
	 * Creates a new helper on every call instead of reusing one, so each openDatabase must be
	 * paired with a closeDatabase while the same helper is still stored.
	 */
	public void openDatabase() {
		synchronized (lock) {
			dbHelper = new LoveDatabaseHelper(context);
			database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * Closes the helper stored at this moment, which is why getCollects and getGCollects put their
	 * own helper back before calling it.
	 */
	public void closeDatabase() {
		synchronized (lock) {
			dbHelper.close();
		}
	}
}
