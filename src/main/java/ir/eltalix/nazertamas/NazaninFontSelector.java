/*
 * Selecting Nazanin unchecks the Dalal, Dimona and Koodak buttons, so that Nazanin is the font
 * found checked when the settings are saved.
 */
package ir.eltalix.nazertamas;

import android.view.View;

class NazaninFontSelector
        implements View.OnClickListener {
    final ActivitySetting activity;

    NazaninFontSelector(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dalalRadio.setChecked(false);
        activity.dimonaRadio.setChecked(false);
        activity.koodakRadio.setChecked(false);
    }
}
