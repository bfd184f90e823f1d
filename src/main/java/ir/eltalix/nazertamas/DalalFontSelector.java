package ir.eltalix.nazertamas;

import android.view.View;

class DalalFontSelector implements View.OnClickListener {
    final ActivitySetting activity;

    DalalFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nazaninFont.setChecked(false);
        activity.dimonaFont.setChecked(false);
        activity.koodakFont.setChecked(false);
    }
}
