/*
 * Opens the report's start-date dialog, with year, month and day pickers preset from Glb's last
 * saved start date. A text line is kept current by StartDateChangeListener. OK goes to
 * StartDateOkListener, which stores the choice in Glb and the report's start field; Cancel only
 * closes the dialog.
 */
package ir.eltalix.nazertamas;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

class StartDateClickListener implements View.OnClickListener {
    final ActivityReport report;

    StartDateClickListener(ActivityReport report) {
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

        txtDate.setTypeface(Glb.activeFont);
        // The date line uses Glb.activeFont at 18 sp.
        txtDate.setTextSize(18);
        // ............................................
        
        btnDateOk.setOnClickListener(new StartDateOkListener(this, yearPicker, monthPicker, dayPicker, dialog));
        // A new dialog and new listeners are created on every click.
        btnDateCancel.setOnClickListener(new StartDateCancelListener(this, dialog));

        // Years run from 1390 to the year UiHelper.getCurrentYear returns, and months from 1 to
        // 12.
        yearPicker.setMinValue(1390);
        yearPicker.setMaxValue(UiHelper.getCurrentYear());

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        dayPicker.setMinValue(1);
        // Days go up to 31 in every month, independent of the month picked.
        dayPicker.setMaxValue(31);

        // Glb.startYear, Glb.startMonth and Glb.startDay hold the year, month and day last
        // stored by StartDateOkListener.
        yearPicker.setValue(Glb.startYear);
        monthPicker.setValue(Glb.startMonth);
        dayPicker.setValue(Glb.startDay);

        // Set Current Date
        txtDate.setText(Integer.toString(yearPicker.getValue()) + "/"+ String.format(new Locale("en_US"), "%02d", monthPicker.getValue()) +"/"+ String.format(new Locale("en_US"), "%02d", dayPicker.getValue()));

        // on change value
        StartDateChangeListener startDateChangeListener = new StartDateChangeListener(this, yearPicker, monthPicker, dayPicker, txtDate);

        // One listener on all three pickers, so a change on any of them refreshes the whole text.
        yearPicker.setOnValueChangedListener(startDateChangeListener);
        monthPicker.setOnValueChangedListener(startDateChangeListener);
        dayPicker.setOnValueChangedListener(startDateChangeListener);

        dialog.show();

    }
}
