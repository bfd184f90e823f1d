package ir.eltalix.nazertamas;

import android.view.View;

class KoodakFontSelector implements View.OnClickListener {
    final ActivitySetting activity;

    KoodakFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dalalFont.setChecked(false);
        activity.nazaninFont.setChecked(false);
        activity.dimonaFont.setChecked(false);
    }
}
