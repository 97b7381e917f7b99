/*
 * Copies a prebuilt SQLite file from the app's assets into the app's database folder on first use
 * and opens it read-write. It then reads question rows from a table whose name comes from a string
 * resource. Two side tables, favorite and customquesations, are created in onCreate; the second
 * stores per-question favourite, strong and weak flags as "true"/"false" text keyed by question
 * number. The two-argument constructor sets the static path, name and table fields and opens the
 * file. The one-argument constructor relies on those statics already being set. Several methods
 * close the helper's connection, so the next getReadableDatabase or getWritableDatabase call opens
 * a new one.
 */
package com.valnomex.nclexpnexamprep.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.model.Question;
import com.valnomex.nclexpnexamprep.model.StrongWeakModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	/**
	 * DB_PATH and DB_NAME are static, so every instance shares them, and the last two-argument
	 * construction decides their values.
	 */
	public static String DB_PATH;

	public static String DB_NAME;

	/**
	 * Static and set only by the two-argument constructor from R.string.table_name. Every question
	 * query concatenates it into its SQL.
	 */
	private static String TABLE_NAME = "";

	public SQLiteDatabase getDb() {
		return database;
	}

	/**
	 * Starts as the handle opened in openDataBase. The query methods later overwrite it with the
	 * helper's own readable handle.
	 */
	public SQLiteDatabase database;

	private static final String TABLE_FAVORITE = "favorite";
	private static final String TABLE_CUSTOM_QUESATIONS = "customquesations";

	// Question Table Columns names
	private static final String SNO = "Sno";
	private static final String QUESTION = "Question";
	private static final String OPTION_A = "Option_A";
	private static final String OPTION_B = "Option_B";
	private static final String OPTION_C = "Option_C";
	private static final String OPTION_D = "Option_D";
	private static final String ANSWER = "Answer";
	private static final String EXPLANATION = "Explanation";

	// Favorite questions columns
	private static final String FAVNO = "favno";

	/**
	 * Columns of the customquesations table. favno, strongq and weakq hold "true" or "false" as
	 * text, and qno is the key.
	 */
	private static final String QNO = "qno";
	private static final String STRONG = "strongq";
	private static final String WEAK = "weakq";

	public final Context context;

	public ExternalDbOpenHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		// Takes the folder Android would use for dbName and adds a trailing slash, so DB_PATH +
		// DB_NAME is the full file path.
		DB_PATH = context.getDatabasePath(dbName).getParent() + "/";
		Log.d("DB Path is:", DB_PATH);
		DB_NAME = dbName;
		this.context = context;
		TABLE_NAME = context.getString(R.string.table_name);
		// Opening here copies the asset on first run, so a constructed instance is ready to query.
		this.openDataBase();

	}

	public ExternalDbOpenHelper(Context context) {
		// Uses the static DB_NAME left by an earlier two-argument construction and opens nothing
		// itself.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// This makes the helper create the databases directory and an empty file, which the
			// copy then overwrites. The helper's handle is closed first, so no open connection or
			// journal is left over that file. On later opens the helper goes by the copied file's
			// own schema version, not the tables onCreate made here.
			this.getReadableDatabase();
			this.close();
			try {
				this.copyDataBase();
			} catch (IOException e) {
				Log.e(this.getClass().toString(), "Copying error");
				// Error is unchecked and is not caught by catch (Exception) blocks. A failed copy
				// therefore ends the caller's flow.
				throw new Error("Error copying database!");
			}
		} else {
			Log.i(this.getClass().toString(), "Database already exists");
		}
	}

	/**
	 * The file counts as present only if SQLite can open it read-only. A missing or unreadable
	 * file reads as absent and triggers a fresh copy.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDb = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLException e) {
			Log.e(this.getClass().toString(), "Error while checking db");
		}

		if (checkDb != null) {
			checkDb.close();
		}

		return checkDb != null;

	}

	private void copyDataBase() throws IOException {
		InputStream externalDbStream = context.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream localDbStream = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int bytesRead;
		// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
		while ((bytesRead = externalDbStream.read(buffer)) > 0) {
			localDbStream.write(buffer, 0, bytesRead);
		}
		localDbStream.close();
		externalDbStream.close();
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// Only the first call copies and opens the file. Later calls return the cached handle.
		if (database == null) {
			createDataBase();
			database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}

		return this.database;
	}

	@Override
	public synchronized void close() {
		// Closes the handle from openDataBase, then lets the superclass close the helper's own
		// connection.
		if (database != null) {
			database.close();
		}
		super.close();
	}

	// Getting All Questions
	public List<Question> getAllQuestions() {
		List<Question> quesList = new ArrayList<Question>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		database = this.getReadableDatabase();
		// Columns are read by position: 0 Sno, 1 question, 2 to 5 options A to D, 6 answer and 8
		// explanation. Column 7 is read by getChapterNames. A table with another column order
		// would fill the wrong fields.
		Cursor cursor = database.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Question quest = new Question();
				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(1));
				quest.setANSWER(cursor.getString(6));
				quest.setOPTA(cursor.getString(2));
				quest.setOPTB(cursor.getString(3));
				quest.setOPTC(cursor.getString(4));
				quest.setOPTD(cursor.getString(5));
				quest.setEXPLANATION(cursor.getString(8));
				// Adding Question to list
				quesList.add(quest);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return quesList
		return quesList;
	}

	public List<Question> getSelectedQuestions(List<Integer> selectedQuestions) {
		List<Question> quesList = new ArrayList<Question>();
		database = this.getReadableDatabase();

		// Runs one query per requested Sno, in the order given. A number with no row is skipped,
		// so the result can be shorter and later entries shift. For example, [3, 99, 5] with no
		// row 99 returns two questions, and the second is Sno 5.
		for (int i = 0; i < selectedQuestions.size(); i++) {
			String[] selectionArgs = { String.valueOf(selectedQuestions.get(i)) };
			Log.v("dbhelper>>", ">>>>>" + String.valueOf(selectedQuestions.get(i)));
			String selectQuery = "SELECT  * FROM " + TABLE_NAME
					+ " where Sno=?";

			Cursor cursor = database.rawQuery(selectQuery, selectionArgs);
			Log.v("dbhelper>>", ">>>>>111" + cursor.getCount());
			// reading the matching row and adding it to list
			if (cursor.moveToFirst()) {
				Question quest = new Question();
				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(1));
				quest.setANSWER(cursor.getString(6));
				quest.setOPTA(cursor.getString(2));
				quest.setOPTB(cursor.getString(3));
				quest.setOPTC(cursor.getString(4));
				quest.setOPTD(cursor.getString(5));
				quest.setEXPLANATION(cursor.getString(8));
				Log.v("dbhelper>>", ">>>>>" + cursor.getString(1));
				// Adding Question to list
				quesList.add(quest);
			}
			cursor.close();
		}
		// return quesList
		return quesList;
	}

	/**
	 * Counts the rows by fetching the whole question table and taking the cursor's size.
	 */
	public int rowcount() {
		int row = 0;
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db1 = this.getWritableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, null);
		row = cursor.getCount();
		cursor.close();
		return row;
	}

	// Creating tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// favorite holds only an integer key. customquesations has the qno key plus three text
		// flags.
		String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_FAVORITE + "("
				+ FAVNO + " INTEGER PRIMARY KEY)";

		String CREATE_CUSTOM_TABLE = "CREATE TABLE " + TABLE_CUSTOM_QUESATIONS
				+ "(" + QNO + " INTEGER PRIMARY KEY, " + FAVNO + " TEXT, "
				+ STRONG + " TEXT, " + WEAK + " TEXT" + ")";

		db.execSQL(CREATE_FAVORITE_TABLE);
		db.execSQL(CREATE_CUSTOM_TABLE);

		Log.v("dbhelper??", "...... Created");

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
		// An upgrade drops both side tables, losing every stored favourite and strong/weak flag.
		// The question table is not touched.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_QUESATIONS);
		// Create tables again
		onCreate(db);
	}

	/**
	 * Returns column 0 (Sno) of every row whose Chapter equals the argument, in table order. It
	 * returns an empty list if none match.
	 */
	public List<Integer> getChapterQuestions(String chapter) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		String[] selectionArgs = { chapter };
		database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME
				+ "  where Chapter =?", selectionArgs);
		database = this.getReadableDatabase();
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getInt(0));

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;

	}

	public List<String> getChapterNames() {
		List<String> list = new ArrayList<String>();

		database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		database = this.getReadableDatabase();
		if (cursor.moveToFirst()) {
			do {

				// Keeps distinct chapter values in first-seen order. Each contains check scans the
				// list built so far.
				if (!list.contains(cursor.getString(7))) {
					list.add(cursor.getString(7));
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;

	}

	public void addFavorite(int no) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FAVNO, no);
		Log.v("dbhelper", "......" + values);
		// insert returns -1 instead of throwing when the number is already stored, because favno
		// is the primary key.
		long id = db.insert(TABLE_FAVORITE, null, values);
		Log.v("dbhelper", "......id no is: " + id);
		// This closes the helper's shared connection, so the next helper call opens a new one.
		db.close(); // Closing database connection
	}

	public List<Integer> getFavoriteQuestions() {
		List<Integer> quesList = new ArrayList<Integer>();
		// Select All Query
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.getCount() > 0) {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					quesList.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		// return quesList
		return quesList;
	}

	/**
	 * Adds or updates the row for one question: it updates when a row with this qno exists and
	 * inserts otherwise. Each boolean is stored as String.valueOf, giving "true" or "false".
	 */
	public void customQuestions(StrongWeakModel model) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(QNO, model.getQno());
		values.put(FAVNO, String.valueOf(model.isFavorite()));
		values.put(STRONG, String.valueOf(model.isStrong()));
		values.put(WEAK, String.valueOf(model.isWeak()));

		String[] selectionArgs = { String.valueOf(model.getQno()) };

		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + QNO + "=?",
				selectionArgs);

		// update the existing row, otherwise insert a new one
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {

				ContentValues vals = new ContentValues();
				vals.put(FAVNO, String.valueOf(model.isFavorite()));
				vals.put(STRONG, String.valueOf(model.isStrong()));
				vals.put(WEAK, String.valueOf(model.isWeak()));

				// The where clause is built from the integer qno, so no selection arguments are
				// needed.
				db.update(TABLE_CUSTOM_QUESATIONS, vals, QNO + "="
						+ model.getQno(), null);
			}

		} else {

			long id = db.insert(TABLE_CUSTOM_QUESATIONS, null, values);
			Log.v("dbhelper??", "......" + id);
		}

		cursor.close();
		db.close(); // Closing database connection
	}

	/**
	 * Both paths set favno to the given value and reset strongq and weakq to "false". For example,
	 * calling this for row 12 with strongq "true" leaves favno set and strongq "false".
	 */
	public void addFavoriteQues(int id, String value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FAVNO, value);
		values.put(STRONG, "false");
		values.put(WEAK, "false");

		String[] selectionArgs = { String.valueOf(id) };

		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + QNO + "=?",
				selectionArgs);

		// update the existing row, otherwise insert a new one
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				db.update(TABLE_CUSTOM_QUESATIONS, values, QNO + "=" + id, null);
			}

		} else {

			// qno is added only for the insert, because the update path already matches it in the
			// where clause.
			values.put(QNO, id);
			db.insert(TABLE_CUSTOM_QUESATIONS, null, values);

		}
		cursor.close();

		Log.v("dbhelper>>", ">>>>>>>   Updated" + id + ">>>" + values);
	}

	/**
	 * Reads column 1 (favno). Boolean.valueOf is true only for "true", ignoring case, so a missing
	 * row or any other text gives false.
	 */
	public boolean getFavoriteQues(int qid) {
		boolean status = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String[] selectionArgs = { String.valueOf(qid) };

		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + QNO + "=?",
				selectionArgs);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				status = Boolean.valueOf(cursor.getString(1));
				Log.v("as", ">>>>>" + status);
			}

		}

		else {
			Log.v("as", ">>>>>11" + "false");
		}
		cursor.close();

		return status;
	}

	public List<Integer> getFavoriteQuestion() {
		List<Integer> quesList = new ArrayList<Integer>();
		SQLiteDatabase db = this.getWritableDatabase();
		// Matching is an exact text comparison with "true". The result is the qno of each matching
		// row.
		String[] selectionArgs = { "true" };
		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + FAVNO + "=?",
				selectionArgs);

		if (cursor.getCount() > 0) {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					quesList.add(cursor.getInt(0));
					Log.v("dbhelper>>", ">>>>>" + cursor.getInt(0));

				} while (cursor.moveToNext());
			}

		}
		cursor.close();

		return quesList;
	}

	/**
	 * Same query shape as getFavoriteQuestion but filtered on strongq.
	 */
	public List<Integer> getStrongQuestions() {
		List<Integer> quesList = new ArrayList<Integer>();
		SQLiteDatabase db = this.getWritableDatabase();
		String[] selectionArgs = { "true" };
		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + STRONG + "=?",
				selectionArgs);

		if (cursor.getCount() > 0) {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					quesList.add(cursor.getInt(0));
					Log.v("dbhelper>>", ">>>>>" + cursor.getInt(0));

				} while (cursor.moveToNext());
			}

		}
		cursor.close();

		return quesList;
	}

	/**
	 * Same query shape as getFavoriteQuestion but filtered on weakq.
	 */
	public List<Integer> getWeakQuestions() {
		List<Integer> quesList = new ArrayList<Integer>();
		SQLiteDatabase db = this.getWritableDatabase();
		String[] selectionArgs = { "true" };
		Cursor cursor = db.rawQuery("SELECT * FROM "
				+ TABLE_CUSTOM_QUESATIONS + " where " + WEAK + "=?",
				selectionArgs);

		if (cursor.getCount() > 0) {
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					quesList.add(cursor.getInt(0));
					Log.v("dbhelper>>", ">>>>>" + cursor.getInt(0));

				} while (cursor.moveToNext());
			}

		}
		cursor.close();

		return quesList;
	}

	/**
	 * `text` is a column name and is concatenated into both the where clause and the values. Every
	 * row holding "true" in that column is set to "false", so updateCustomTable("weakq") clears
	 * all weak flags at once.
	 */
	public void updateCustomTable(String text) {
		SQLiteDatabase db = this.getWritableDatabase();

		String where = text + " = ? ";
		String[] selarr = new String[] { "true" };

		ContentValues values = new ContentValues();
		values.put(text, "false");

		db.update(TABLE_CUSTOM_QUESATIONS, values, where, selarr);

		db.close(); // Closing database connection
	}
}
