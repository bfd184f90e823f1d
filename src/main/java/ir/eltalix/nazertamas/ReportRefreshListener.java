package ir.eltalix.nazertamas;

import android.view.View;

/**
 * Refresh button handler; all work is done by ActivityReport.loadReport.
 */
class ReportRefreshListener implements View.OnClickListener {
    final ActivityReport report;

    ReportRefreshListener(ActivityReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        report.loadReport();
    }
}
