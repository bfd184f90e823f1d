/*
 * Keeps a text view showing the date chosen in three number pickers, rebuilding the whole string
 * whenever any of the pickers changes.
 */
package ir.eltalix.nazertamas;

import android.widget.TextView;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

class DateTextUpdater implements NumberPicker.OnValueChangeListener {
    final EndDateClickListener owner;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final TextView dateText;

    DateTextUpdater(EndDateClickListener owner, NumberPicker yearPicker, NumberPicker monthPicker,
                    NumberPicker dayPicker, TextView dateText) {
        this.owner = owner;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.dateText = dateText;
    }

    /**
     * The changed picker and its old and new values are ignored; all three pickers are read again.
     * Month and day are zero-padded to two digits, so year 1395, month 3 and day 7 give
     * 1395/03/07.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        String str = Integer.toString(this.yearPicker.getValue()) + "/" + String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) + "/" +
                String.format(new Locale("en_US"), "%02d", this.dayPicker.getValue());
        this.dateText.setText(str);
    }
}
