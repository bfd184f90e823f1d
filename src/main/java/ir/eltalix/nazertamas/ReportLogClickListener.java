/*
 * On click, reads every row of log_outcalls and writes each row's name and date to the log under
 * the NAZERTAMAS tag.
 */
package ir.eltalix.nazertamas;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

class ReportLogClickListener implements View.OnClickListener {
    final ActivityReport report;

    ReportLogClickListener(ActivityReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {

        // Each row fills a fresh PersonRecord that is logged; the records are not kept after the
        // loop.
        Cursor resultSet = Glb.database.rawQuery("Select * from log_outcalls",null);
        while (resultSet.moveToNext())
        {
            PersonRecord newItem = new PersonRecord();
            newItem.number = resultSet.getString(resultSet.getColumnIndex("logNumber"));
            newItem.date = resultSet.getString(resultSet.getColumnIndex("logDate"));
            newItem.name = resultSet.getString(resultSet.getColumnIndex("logName"));
            Log.i("NAZERTAMAS", newItem.name + " - " + newItem.date);
        }
        resultSet.close();
    }
}
