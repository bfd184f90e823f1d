/*
 * Writes every option on the settings screen into the setting table, one UPDATE per column, then
 * confirms with a toast. None of the updates has a WHERE clause, so each one changes every row of
 * setting.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class SaveSettingsClickListener
        implements View.OnClickListener {
    final ActivitySetting activity;

    SaveSettingsClickListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        Glb.database.execSQL("update setting set setDelayTime = " + String.valueOf(activity.delayPicker.getValue()));
        // The font checks run in order and the last checked button wins; if none is checked, str
        // stays null and the literal text null is stored.
        String str = null;
        if (activity.dalalRadio.isChecked()) {
            str = "dalal";
        }
        if (activity.nazaninRadio.isChecked()) {
            str = "nazanin";
        }
        if (activity.koodakRadio.isChecked()) {
            str = "koodak";
        }
        if (activity.dimonaRadio.isChecked()) {
            str = "dimona";
        }
        Glb.database.execSQL("update setting set setFontName = '" + str + "'");
        // Radio buttons map to codes by their position, debit 0 and credit 1; if nothing is
        // checked, the default 0 is kept.
        int lineType = 0;
        if (activity.debitRadio.isChecked()) {
            lineType = 0;
        } else if (activity.creditRadio.isChecked()) {
            lineType = 1;
        }
        Glb.database.execSQL("update setting set setLineType =" + String.valueOf(lineType));
        int sortType = 0;
        if (activity.sortPriceRadio.isChecked()) {
            sortType = 0;
        } else if (activity.sortCountRadio.isChecked()) {
            sortType = 1;
        } else if (activity.sortDurRadio.isChecked()) {
            sortType = 2;
        }
        Glb.database.execSQL("update setting set setRepSort = " + String.valueOf(sortType));
        if (activity.vibrateCheck.isChecked()) {
            Glb.database.execSQL("update setting set setVibrate = 1");
        } else {
            Glb.database.execSQL("update setting set setVibrate = 0");
        }
        // Operator codes run from 0 for automatic to 4 for the last option, and default to 0.
        int showInfoType = 0;
        if (activity.operatorAuto.isChecked()) {
            showInfoType = 0;
        } else if (activity.operatorMci.isChecked()) {
            showInfoType = 1;
        } else if (activity.operatorIrancell.isChecked()) {
            showInfoType = 2;
        } else if (activity.operatorRightel.isChecked()) {
            showInfoType = 3;
        } else if (activity.operatorTaliya.isChecked()) {
            showInfoType = 4;
        }
        Glb.database.execSQL("update setting set setShowServiceInfo = " + String.valueOf(showInfoType));
        int calcType = 0;
        // Per-second calculation (1) is stored only when the second option is checked and the
        // minute option is not; if both are checked, 0 is still saved.
        if (!activity.calcByMinute.isChecked() && activity.calcBySecond.isChecked()) {
            calcType = 1;
        }
        Glb.database.execSQL("update setting set setCalcType =" + String.valueOf(calcType));
        CallUtils.showToast("تغییرات ذخیره گردید");
    }
}
