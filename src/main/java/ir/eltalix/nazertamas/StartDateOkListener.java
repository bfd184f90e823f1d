package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Confirms the start date chosen in the dialog.
 */
class StartDateOkListener implements View.OnClickListener {

    final StartDateClickListener owner;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Dialog dialog;

    StartDateOkListener(StartDateClickListener owner, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, Dialog dialog) {
        this.owner = owner;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Text has the form "1395/03/07", with month and day zero padded. It goes to
        // Glb.startDate and the report's start field, and its parts are kept for the next
        // opening.
        Glb.startDate = Integer.toString(yearPicker.getValue()) + "/"+ String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) +"/"+ String.format(new Locale("en_US"), "%02d", dayPicker.getValue());
        owner.report.dateFromText.setText(Glb.startDate);

        Glb.startYear = yearPicker.getValue();
        Glb.startMonth = monthPicker.getValue();
        Glb.startDay = dayPicker.getValue(); 

        dialog.dismiss();
    }
}
