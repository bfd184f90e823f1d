/*
 * Part of the hand-built exclusive font group: selecting Dimona clears the Dalal, Nazanin and
 * Koodak radio buttons, so only one font stays checked.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class DimonaFontSelector
        implements View.OnClickListener {
    final ActivitySetting activity;

    DimonaFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dalalRadio.setChecked(false);
        activity.nazaninRadio.setChecked(false);
        activity.koodakRadio.setChecked(false);
    }
}
