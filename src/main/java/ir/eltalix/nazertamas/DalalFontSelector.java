/*
 * Keeps the four font radio buttons exclusive as one group: clicking Dalal unchecks the Nazanin,
 * Dimona and Koodak buttons.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class DalalFontSelector implements View.OnClickListener {
    final ActivitySetting activity;

    DalalFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nazaninRadio.setChecked(false);
        activity.dimonaRadio.setChecked(false);
        activity.koodakRadio.setChecked(false);
    }
}
