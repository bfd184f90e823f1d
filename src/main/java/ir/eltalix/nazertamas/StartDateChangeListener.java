/*
 * Keeps the start-date dialog's text line in step with its three pickers: a change on any picker
 * rewrites the whole text.
 */
package ir.eltalix.nazertamas;

import android.widget.TextView;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

class StartDateChangeListener implements NumberPicker.OnValueChangeListener {

    final StartDateClickListener owner;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final TextView dateText;

    StartDateChangeListener(StartDateClickListener owner,
            NumberPicker yearPicker, NumberPicker monthPicker,
            NumberPicker dayPicker, TextView txtDate) {
        this.owner = owner;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.dateText = txtDate;
    }

    @Override
    public void onValueChange(NumberPicker v, int ValOld, int ValNew) {
        // Reads all three pickers instead of ValNew, so one instance serves every picker; year
        // 1395, month 3 and day 7 show as 1395/03/07.
        dateText.setText(Integer.toString(yearPicker.getValue()) + "/"+ String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) +"/"+ String.format(new Locale("en_US"), "%02d", dayPicker.getValue()));
    }

}
