/*
 * Stands in for the system around the app. reset gives each test a fresh app database and a new
 * in-memory database behind SystemProvider, which serves both the call log and contacts
 * authorities. addCall and addContact fill that database, start walks the launch from the splash
 * into ActivityMain, openTab builds a tab's activity, and idle advances the main looper for the
 * app's delayed and posted work. reset must run before the other helpers, which use the database
 * it creates.
 */
package ir.eltalix.nazertamas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the system hands the app in these tests: its launch, a fresh database, and the call log
 * and contacts providers, which answer from their own tables as the system's do.
 */
final class Host {
	private static SQLiteDatabase system;
	static Activity splash;

	/** Fresh app database with Glb's default setting row, and empty call log and contacts. */
	static void reset() {
		// The old database is closed before its file is deleted, and onCreate then rebuilds it;
		// ActivitySetting.fullVersion is static and would otherwise carry over from the previous
		// test.
		Glb.database.close();
		SQLiteDatabase.deleteDatabase(new File(Glb.dbPath));
		RuntimeEnvironment.getApplication().onCreate();
		ActivitySetting.fullVersion = false;
		// create(null) makes an in-memory database, so call log and contacts start empty on every
		// reset.
		system = SQLiteDatabase.create(null);
		system.execSQL("create table calls (_id integer primary key, number text, name text, date integer,"
				+ " duration integer, type integer, new integer, numberlabel text, numbertype text)");
		system.execSQL("create table contacts (_id integer primary key, display_name text, number text)");
		system.execSQL("create table data (_id integer primary key, contact_id integer, mimetype text)");
		Robolectric.setupContentProvider(SystemProvider.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(SystemProvider.class, ContactsContract.AUTHORITY);
	}

	static void addCall(String number, String name, long date, Object duration, int type) {
		ContentValues v = new ContentValues();
		v.put("number", number);
		v.put("name", name);
		v.put("date", date);
		// Duration is stored as the argument's text, so 125 becomes "125" and "" stays empty,
		// while null stays SQL NULL; tests can thus feed durations the app must cope with.
		v.put("duration", duration == null ? null : duration.toString());
		v.put("type", type);
		v.put("new", 1);
		system.insert("calls", null, v);
	}

	static void addContact(long id, String name, String number, boolean photo) {
		system.execSQL("insert into contacts values (?,?,?)", new Object[] { id, name, number });
		// A photo is marked only by a data row with the photo MIME type for the contact id.
		if (photo)
			system.execSQL("insert into data (contact_id, mimetype) values (?,?)",
					new Object[] { id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE });
	}

	/** The launcher activity from the manifest, its delay let pass, and the screen it opens. */
	static ActivityMain start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.eltalix.nazertamas");
		splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
		// 2000 ms lets the splash's delayed start of the next activity run before it is read.
		idle(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(ActivityMain.class, next).setup().get();
	}

	/** Starts the tab's activity from the intent that ActivityMain gave that tab. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openTab(ActivityMain main, String tag) throws Exception {
		// The class comes from the tab's intent, so the unchecked cast to T holds only if the
		// caller names the matching type.
		Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The text of the last toast that CallUtils.showToast showed. */
	static String toast() {
		View view = ShadowToast.getLatestToast().getView();
		return ((TextView) view.findViewById(R.id.textView1)).getText().toString();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static class SystemProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The first path segment picks the table: phone_lookup matches contacts by the number
			// in the last segment, and any other segment is used as the table name with the
			// caller's selection and order.
			String path = uri.getPathSegments().get(0);
			if (path.equals("phone_lookup"))
				return system.query("contacts", projection, "number=?",
						new String[] { uri.getLastPathSegment() }, null, null, null);
			return system.query(path, projection, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes are ignored: insert returns null, and delete and update report no rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
