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
        Glb.database.execSQL("update setting set setDelayTime = " + String.valueOf(activity.delayPicker.a()));
        String str = null;
        if (activity.dalalFont.isChecked()) {
            str = "dalal";
        }
        if (activity.nazaninFont.isChecked()) {
            str = "nazanin";
        }
        if (activity.koodakFont.isChecked()) {
            str = "koodak";
        }
        if (activity.dimonaFont.isChecked()) {
            str = "dimona";
        }
        Glb.database.execSQL("update setting set setFontName = '" + str + "'");
        int lineType = 0;
        if (activity.lineTypeRadio1.isChecked()) {
            lineType = 0;
        } else if (activity.lineTypeRadio2.isChecked()) {
            lineType = 1;
        }
        Glb.database.execSQL("update setting set setLineType =" + String.valueOf(lineType));
        int sortType = 0;
        if (activity.sortRadio1.isChecked()) {
            sortType = 0;
        } else if (activity.sortRadio2.isChecked()) {
            sortType = 1;
        } else if (activity.sortRadio3.isChecked()) {
            sortType = 2;
        }
        Glb.database.execSQL("update setting set setRepSort = " + String.valueOf(sortType));
        if (activity.vibrateCheck.isChecked()) {
            Glb.database.execSQL("update setting set setVibrate = 1");
        } else {
            Glb.database.execSQL("update setting set setVibrate = 0");
        }
        int showInfoType = 0;
        if (activity.infoRadio1.isChecked()) {
            showInfoType = 0;
        } else if (activity.infoRadio2.isChecked()) {
            showInfoType = 1;
        } else if (activity.infoRadio3.isChecked()) {
            showInfoType = 2;
        } else if (activity.infoRadio4.isChecked()) {
            showInfoType = 3;
        } else if (activity.infoRadio5.isChecked()) {
            showInfoType = 4;
        }
        Glb.database.execSQL("update setting set setShowServiceInfo = " + String.valueOf(showInfoType));
        int calcType = 0;
        if (!activity.calcRadio1.isChecked() && activity.calcRadio2.isChecked()) {
            calcType = 1;
        }
        Glb.database.execSQL("update setting set setCalcType =" + String.valueOf(calcType));
        CallUtils.showToast("تغییرات ذخیره گردید");
    }
}
