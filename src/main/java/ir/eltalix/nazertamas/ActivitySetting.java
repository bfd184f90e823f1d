/*
 * Settings tab: it loads the setting row into the widgets, starts in-app billing setup and wires
 * listeners that save settings, pick fonts, clear the call log, toggle DetectService, sync the
 * call log and start a purchase. onCreate creates the BillingHelper and starts its setup, binds
 * views, loads settings, then attaches listeners; loadSettings depends on bindViews having run
 * first. The static fullVersion flag decides, in onResume, the look of the mode area, and
 * ActivityReport reads it to hide prices. onDestroy disposes the billing helper.
 */
package ir.eltalix.nazertamas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import billing.BillingHelper;

import net.simonvt.numberpicker.NumberPicker;

public class ActivitySetting extends Activity {

	ToggleButton stateToggle;
	boolean serviceRunning;
	ToggleButton syncLogToggle;

	NumberPicker delayPicker;

	RadioButton dalalRadio;
	RadioButton koodakRadio;
	RadioButton dimonaRadio;
	RadioButton nazaninRadio;

	RadioButton debitRadio;
	RadioButton creditRadio;

	RadioButton operatorMci;
	RadioButton operatorIrancell;
	RadioButton operatorRightel;
	RadioButton operatorTaliya;
	
	RadioButton operatorAuto;
	
	RadioButton calcByMinute;
	RadioButton calcBySecond;
	
	
	CheckBox	vibrateCheck;
	
	
	RadioButton sortPriceRadio;
	RadioButton sortCountRadio;
	RadioButton sortDurRadio;

	private ImageView saveImage;
	private ImageView deleteCallsImage;

	private TextView checkText;
	private TextView appStateText;
	private TextView callCountText;
	TextView helpText;
	
	Button		appModeButton;
	
	
	
	private RadioGroup sortOrderGroup;

	private RadioGroup operatorGroup;
	
	LinearLayout modeLayout;
	
	/**
	 * Static, so one value is shared by all instances and by ActivityReport; it starts false and
	 * is changed only outside the code shown here.
	 */
	static boolean fullVersion = false ;

	/**
	 * Copies every row of the setting table into the widgets, so with several rows the last row
	 * wins. Each coded column checks the radio whose code matches: setShowServiceInfo 0 is
	 * automatic and 1 to 4 are MCI, Irancell, Rightel and Taliya. A code with no match leaves the
	 * whole group unchecked; for example setRepSort 3 checks none of the three sort radios.
	 */
	final void loadSettings() {
		Cursor cursor = Glb.database.rawQuery("Select * from setting",
				null);

		while (cursor.moveToNext()) {
			// The picker range of 5 to 30 is set in bindViews, which must have run before this
			// line.
			delayPicker.setValue(cursor.getInt(cursor
					.getColumnIndex("setDelayTime")));

			syncLogToggle.setChecked(cursor.getInt(cursor
					.getColumnIndex("setSyncCallLog")) > 0 ? true : false);

			// set Bill Type

			creditRadio.setChecked(cursor.getInt(cursor
					.getColumnIndex("setLineType")) > 0 ? true : false);

			// Any setLineType above 0 means credit and exactly 0 means debit, so a negative value
			// checks neither radio.
			debitRadio.setChecked(cursor.getInt(cursor
					.getColumnIndex("setLineType")) == 0 ? true : false);

			// Same codes that ActivityReport.loadReport uses to pick its ORDER BY.
			sortPriceRadio.setChecked(cursor.getInt(cursor
					.getColumnIndex("setRepSort")) == 0 ? true : false);

			sortCountRadio.setChecked(cursor.getInt(cursor
					.getColumnIndex("setRepSort")) == 1 ? true : false);

			sortDurRadio.setChecked(cursor.getInt(cursor
					.getColumnIndex("setRepSort")) == 2 ? true : false);

		
			operatorAuto.setChecked(cursor.getInt(cursor
					.getColumnIndex("setShowServiceInfo")) == 0 ? true : false);
	
			operatorMci.setChecked(cursor.getInt(cursor
					.getColumnIndex("setShowServiceInfo")) == 1 ? true : false);
	
			operatorIrancell.setChecked(cursor.getInt(cursor
					.getColumnIndex("setShowServiceInfo")) == 2 ? true : false);
			
			operatorRightel.setChecked(cursor.getInt(cursor
					.getColumnIndex("setShowServiceInfo")) == 3 ? true : false);
			
			operatorTaliya.setChecked(cursor.getInt(cursor
					.getColumnIndex("setShowServiceInfo")) == 4 ? true : false);

			
			//0 min 1 sec
			
			calcByMinute.setChecked(cursor.getInt(cursor
					.getColumnIndex("setCalcType")) == 0 ? true : false);
	
			
			calcBySecond.setChecked(cursor.getInt(cursor
					.getColumnIndex("setCalcType")) ==1  ? true : false);
			
			
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			
			// The automatic operator label depends on the network operator name. IRANCELL, RIGHTEL
			// and TALIYA are compared case-insensitively. The MCI label is chosen for IR-MCI in
			// any case, or for a name ending in MCI or TCI, where endsWith is case-sensitive. Any
			// other name gets the fallback label; for example "Ir-Mci" matches, and so does
			// "XMCI".
			String opCode=telephonyManager.getNetworkOperatorName();
		
			String OperatorName = opCode.equalsIgnoreCase("IRANCELL")?"ایرانسل":	  opCode.equalsIgnoreCase("RIGHTEL")?"رایتل": opCode.equalsIgnoreCase("TALIYA")?"تالیا":opCode.equalsIgnoreCase("IR-MCI")||opCode.endsWith("MCI")||opCode.endsWith("TCI")?"همراه اول":"عدم شناخت"	;
				
			 operatorAuto.setText("خودکار ( " +  OperatorName  +" ) ");
			
			
			int checkVibrate = cursor.getInt(cursor
					.getColumnIndex("setVibrate"));
			
			// Only the value 1 checks the box; 0 or any other value leaves it unchecked.
			if (checkVibrate == 1)
				vibrateCheck.setChecked(true);
			else
				vibrateCheck.setChecked(false);

			// Read as text; a null value here would throw on equalsIgnoreCase. At most one of the
			// four radios ends up checked, and a name matching none of them checks none.
			String selectedFont = cursor.getString(cursor
					.getColumnIndex("setFontName"));

			if (selectedFont.equalsIgnoreCase("koodak")) {
				koodakRadio.setChecked(true);
			} else
				koodakRadio.setChecked(false);

			if (selectedFont.equalsIgnoreCase("dalal")) {
				dalalRadio.setChecked(true);
			} else
				dalalRadio.setChecked(false);

			if (selectedFont.equalsIgnoreCase("nazanin")) {
				nazaninRadio.setChecked(true);
			} else
				nazaninRadio.setChecked(false);

			if (selectedFont.equalsIgnoreCase("dimona")) {
				dimonaRadio.setChecked(true);
			} else
				dimonaRadio.setChecked(false);

		}

		cursor.close();

		// Shows how many rows log_outcalls holds; the single aggregate row is read as text from
		// column 0.
		cursor = Glb.database.rawQuery(
				"Select Count(*) as cnt from log_outcalls", null);
		while (cursor.moveToNext()) {
			callCountText.setText("تعداد تماس های ثبت شده خروجی : " + cursor.getString(0));
		}
		cursor.close();
	}

	/**
	 * Looks up every widget this screen uses and applies fixed toggle labels and fonts; it must
	 * run before loadSettings and before any listener is attached.
	 */
	private void bindViews() {

		stateToggle = (ToggleButton) findViewById(R.id.tbState);
		syncLogToggle = (ToggleButton) findViewById(R.id.tbSyncLog);

		appModeButton = (Button) findViewById(R.id.btnAppMode);
		
		checkText = (TextView) findViewById(R.id.txtCheck);

		delayPicker = (NumberPicker) findViewById(R.id.npDelay);

		dalalRadio = (RadioButton) findViewById(R.id.rbDalal);
		koodakRadio = (RadioButton) findViewById(R.id.rbKoodak);
		dimonaRadio = (RadioButton) findViewById(R.id.rbDimona);
		nazaninRadio = (RadioButton) findViewById(R.id.rbNazanin);

		debitRadio = (RadioButton) findViewById(R.id.rbDebit);
		creditRadio = (RadioButton) findViewById(R.id.rbCredit);

		saveImage = (ImageView) findViewById(R.id.imgSave);
		deleteCallsImage = (ImageView) findViewById(R.id.imgDeleteCalls);

		helpText = (TextView) findViewById(R.id.txtHelp);

		callCountText = (TextView) findViewById(R.id.txtCallCount);
		appStateText = (TextView) findViewById(R.id.txtAppState);

		sortCountRadio = (RadioButton) findViewById(R.id.rbSortCount);
		sortDurRadio = (RadioButton) findViewById(R.id.rbSortDur);
		sortPriceRadio = (RadioButton) findViewById(R.id.rbSortPrice);

		vibrateCheck = (CheckBox) findViewById(R.id.chkVibrate);
		 
		sortOrderGroup = (RadioGroup) findViewById(R.id.rgSortOrder);

		operatorGroup = (RadioGroup) findViewById(R.id.rgOpr);

		modeLayout = (LinearLayout) findViewById(R.id.layout_mode);
		
		operatorAuto = (RadioButton) findViewById(R.id.rbOprAUTO);
		operatorMci = (RadioButton) findViewById(R.id.rbOprMCI);
		operatorIrancell = (RadioButton) findViewById(R.id.rbOprIRANCELL);
		operatorRightel = (RadioButton) findViewById(R.id.rbOprRIGHTEL);
		operatorTaliya = (RadioButton) findViewById(R.id.rbOprTALIYA);
		
		calcByMinute = (RadioButton) findViewById(R.id.rbCalcByMin);
		calcBySecond = (RadioButton) findViewById(R.id.rbCalcBySec);
		
		
		stateToggle.setTextOn("روشن");
		stateToggle.setTextOff("خاموش");

		syncLogToggle.setTextOn("انجام شده");
		syncLogToggle.setTextOff("انجام نشده");

		// Each font radio is drawn in a different shared typeface from Glb.
		dalalRadio.setTypeface(Glb.bodyFont);
		dimonaRadio.setTypeface(Glb.titleFont);
		koodakRadio.setTypeface(Glb.activeFont);
		nazaninRadio.setTypeface(Glb.listFont);

		// Limits the delay picker to the range 5 to 30.
		delayPicker.setMaxValue(30);
		delayPicker.setMinValue(5);

	}

	/**
	 * Handed to BillingHelper in onCreate. The two listener fields below are built when the
	 * activity is constructed, and each is given this activity.
	 */
	String publicKey="YOUR_BASE64_PUBLIC_KEY";
	BillingHelper.InventoryCallback inventoryListener = new InventoryQueryListener(this);
	BillingHelper.PurchaseCallback purchaseListener = new PurchaseFinishedListener(this);
	/**
	 * Set to null in onDestroy; onActivityResult checks for null before using it.
	 */
	BillingHelper billingHelper;
	boolean billingReady;
	
	/**
	 * Activity results, including purchase flow results, are offered to
	 * billingHelper.handleActivityResult whenever the helper exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // not handled by the helper
            super.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            Log.d("NAZERTAMAS", "onActivityResult handled by IABUtil.");
        }
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		

		String base64EncodedPublicKey = publicKey;
		

		// Create the helper, passing it our context and the public key to
		// verify signatures with
        billingHelper = new BillingHelper(
                this, base64EncodedPublicKey);
		// Start billing setup
        billingHelper.startSetup(new SetupFinishedListener(this));

		// Must come before loadSettings, which writes into the widgets that bindViews looks up.
		bindViews();

		
		loadSettings();

		checkText.performClick();

		

		koodakRadio.setOnClickListener(new KoodakFontSelector(this));

		dimonaRadio.setOnClickListener(new DimonaFontSelector(this));

		nazaninRadio.setOnClickListener(new NazaninFontSelector(this));

		dalalRadio.setOnClickListener(new DalalFontSelector(this));
		
		deleteCallsImage.setOnClickListener(new ClearCallLogClickListener(this));

		saveImage.setOnClickListener(new SaveSettingsClickListener(this));
		
		checkText.setOnClickListener(new CheckStateClickListener(this));
		
		
		// DetectService is not started here; the intent is only handed to ServiceToggleListener,
		// which the state toggle calls on each click.
		Intent serviceIntent = new Intent(this, DetectService.class);
		
		
		stateToggle.setOnClickListener(new ServiceToggleListener(this,serviceIntent	));
		
		
		appModeButton.setOnClickListener(new PurchaseClickListener(this));

		syncLogToggle.setOnClickListener(new SyncCallLogClickListener(this));

	}

	
	 
	@Override
	protected void onDestroy()
    {
        super.onDestroy();

        // Disposes the helper and then clears the reference, so a late onActivityResult does not
        // reach a disposed helper.
        if (billingHelper != null)
        {
            billingHelper.dispose();
        }
        billingHelper = null;
    }
	
	
	@Override
	protected void onResume() {
		
		Glb.currentActivity = this;

		// By the time onResume runs, onCreate has attached CheckStateClickListener, so this
		// re-runs that listener's check each time the screen returns.
		checkText.performClick();

		// The static fullVersion flag chooses the background drawable and the texts of the mode
		// area; the help text shown before purchase is longer.
		if (fullVersion)	{
			 modeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.p5));	
			 appModeButton.setText("نسخه کامل می باشد");
				helpText.setText("لطفا جهت اعمال تغییرات از دگمه روبرو استفاده نمائید");			
		}
			
		else{
			 modeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.p4));
			 appModeButton.setText("تهیه نسخه کامل");
				helpText.setText("لطفا جهت اعمال تغییرات از دگمه روبرو استفاده نمائید . با تهیه نسخه اصلی مبالغ نمایش داده می شوند");	
		}

		super.onResume();
	}

}
