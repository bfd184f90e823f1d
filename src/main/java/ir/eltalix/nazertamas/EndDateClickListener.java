/*
 * Opens the report's end-date dialog, with year, month and day pickers preset from the last saved
 * end date and a text line showing the picked date. OK and Cancel handlers get the pickers and the
 * dialog. EndDateOkListener saves the choice into Glb and the report.
 */
package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

class EndDateClickListener implements View.OnClickListener {
    final ActivityReport report;

    EndDateClickListener(ActivityReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        final NumberPicker yearPicker;
        final NumberPicker monthPicker;
        final NumberPicker dayPicker;
        TextView txtDate;
        Button btnDateOk;
        Button btnDateCancel;

        // Built on Glb.currentActivity, which must be the activity on screen.
        Dialog dialog = new Dialog(Glb.currentActivity);
        dialog.setTitle("تاریخ منتخب ...");
        dialog.setContentView(R.layout.datepicker_dialog);

        yearPicker = (NumberPicker) dialog.findViewById(R.id.npYear);
        monthPicker = (NumberPicker) dialog.findViewById(R.id.npMonth);
        dayPicker = (NumberPicker) dialog.findViewById(R.id.npDay);
        txtDate = (TextView) dialog.findViewById(R.id.txtDate);
        btnDateOk = (Button) dialog.findViewById(R.id.btnOk);
        btnDateCancel = (Button) dialog.findViewById(R.id.btnCancel);
        // ............................................

        btnDateOk.setOnClickListener(new EndDateOkListener(this, yearPicker, monthPicker, dayPicker, dialog));
        // A new dialog and new listeners are built on every click.
        btnDateCancel.setOnClickListener(new EndDateCancelListener(this, dialog));

        // Years run from 1390 to the year UiHelper.getCurrentYear returns.
        yearPicker.setMinValue(1390);
        yearPicker.setMaxValue(UiHelper.getCurrentYear());

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        dayPicker.setMinValue(1);
        // Every month offers days 1 to 31, whatever month is picked.
        dayPicker.setMaxValue(31);

        // Glb.endYear, Glb.endMonth and Glb.endDay hold the year, month and day last stored
        // by EndDateOkListener.
        yearPicker.setValue(Glb.endYear);
        monthPicker.setValue(Glb.endMonth);
        dayPicker.setValue(Glb.endDay);

        // Set Current Date
        txtDate.setText(Integer.toString(yearPicker.getValue()) + "/"+ String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) +"/"+ String.format(new Locale("en_US"), "%02d", dayPicker.getValue()));

        // on change value
        DateTextUpdater endDateChangeListener = new DateTextUpdater(this, yearPicker, monthPicker, dayPicker, txtDate);

        // All three pickers share one listener built from the same pickers and text line.
        yearPicker.setOnValueChangedListener(endDateChangeListener);
        monthPicker.setOnValueChangedListener(endDateChangeListener);
        dayPicker.setOnValueChangedListener(endDateChangeListener);

        dialog.show();
    }
}
