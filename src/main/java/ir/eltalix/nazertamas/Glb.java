/*
 * Application class that keeps process-wide state in static fields: the application context, the
 * layout inflater, the fonts, the report date range and SQL, the current activity and the open
 * SQLite database. onCreate sets the context and inflater, loads the fonts and opens the database
 * before any activity is created, so other classes can read Glb.database and Glb.appContext
 * directly.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;

public class Glb extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("NAZERTAMAS", "nazertamas Started ... ");
		Glb.appContext = this.getApplicationContext();
		Glb.inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		UiHelper.loadFonts();
		initDatabase();

	}

	public static Handler uiHandler = new Handler();
	static public Context appContext;
	static public Typeface activeFont;
	static public Typeface titleFont;
	static public Typeface bodyFont;
	static public Typeface listFont;
	static public LayoutInflater inflater;
	static public int startDay;
	static public int endYear;
	static public int startYear;
	static public int startMonth;
	static public int endMonth;
	static public String storageDir;
	static public String dbPath;
	static public String appDir;
	static public String endDate;
	static public String reportSql;
	static public String startDate;
	static public int endDay;
	static public SQLiteDatabase database;
	/**
	 * Used by CallLongClickListener and CallActionListener to build popups and start intents.
	 */
	static public Activity currentActivity;
	static public ArrayList reportCalls = new ArrayList();

	private void initDatabase() {

		// Picks the database location: the package's databases directory when external storage is
		// not mounted, otherwise a nazertamas folder under the app's files directory.
		boolean sdAvailable = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		if (!sdAvailable) {
			Glb.storageDir = "/data/data/" + this.getPackageName()
					+ "/databases/";
			Glb.appDir = Glb.storageDir;
			Glb.dbPath = Glb.appDir + "nazertamas.sqlite";
		} else {
			Glb.storageDir = this.getFilesDir().getAbsolutePath();
			Glb.appDir = Glb.storageDir + "/nazertamas";
			Glb.dbPath = Glb.appDir + "/nazertamas.sqlite";
		}
		File databasesDir = new File(Glb.appDir);
		// Creates any missing parent folders, because openOrCreateDatabase fails if the directory
		// does not exist.
		databasesDir.mkdirs();
		Log.i("NAZERTAMAS", "file maked ... ");
		Glb.database = SQLiteDatabase.openOrCreateDatabase(
				Glb.dbPath, null);
		Log.i("NAZERTAMAS", "db created  ... ");
		Glb.database
				.execSQL("CREATE  TABLE  IF NOT EXISTS setting ( setSysCode INTEGER PRIMARY KEY  NOT NULL  UNIQUE , setCalcFromSetup INTEGER, setFontName TEXT, setDelayTime INTEGER, setLineType INTEGER, setSyncCallLog INTEGER, setVibrate INTEGER, setShowServiceInfo INTEGER, setRepSort INTEGER, setstate INTEGER)");
		// SQLite has no ADD COLUMN IF NOT EXISTS, so on a database that already has setCalcType
		// the ALTER throws and is caught. Both new and existing databases end up with the column,
		// defaulting to 0.
		try {
			Glb.database
					.execSQL("ALTER TABLE setting ADD COLUMN setCalcType INTEGER DEFAULT 0 ");
		} catch (SQLException e) {
			Log.i("NAZERTAMAS", "setCalcType already exists");
		}
		Glb.database
				.execSQL("CREATE  TABLE  IF NOT EXISTS log_outcalls (logSysCode INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL  UNIQUE ,logNumber TEXT,logTime INTEGER,logDate TEXT,logName TEXT,logContactID INTEGER,logprice INTEGER)");
		Log.i("NAZERTAMAS", "table created  ... ");
		// The fixed key 1 makes this insert a no-op after the first run, so saved settings are
		// never reset. The defaults are the koodak font, a 25 s delay and vibration on.
		Glb.database
				.execSQL(" insert or ignore into setting  (setSysCode,setCalcFromSetup,setFontName,setDelayTime,setLineType,setSyncCallLog,setVibrate,setShowServiceInfo,setRepSort,setstate) values  (1,1,'koodak',25,0,0,1,0,0,0) ");
		Log.i("NAZERTAMAS", "setting init  ... ");

	}

}
