package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Confirms the end date chosen in the dialog.
 */
class EndDateOkListener implements View.OnClickListener {

    final EndDateClickListener owner;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Dialog dialog;

    EndDateOkListener(EndDateClickListener owner, NumberPicker yearPicker, NumberPicker monthPicker,NumberPicker dayPicker, Dialog dialog) {
        this.owner = owner;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Text has the form "1395/03/07", with month and day zero padded. It goes to
        // Glb.endDate and the report's end field, and its parts are kept for the next opening.
        Glb.endDate = Integer.toString(yearPicker.getValue()) + "/"+ String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) +"/"+ String.format(new Locale("en_US"), "%02d", dayPicker.getValue());
        owner.report.dateToText.setText(Glb.endDate);

        Glb.endYear = yearPicker.getValue();
        Glb.endMonth = monthPicker.getValue();
        Glb.endDay = dayPicker.getValue(); 

        dialog.dismiss();
    }
}
