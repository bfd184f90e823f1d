/*
 * Clicking the Koodak radio button unchecks the other three font choices, which keeps the
 * separately placed font buttons mutually exclusive.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class KoodakFontSelector implements View.OnClickListener {
    final ActivitySetting activity;

    KoodakFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dalalRadio.setChecked(false);
        activity.nazaninRadio.setChecked(false);
        activity.dimonaRadio.setChecked(false);
    }
}
