package ir.eltalix.nazertamas;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * A moment as a date of the Persian (Jalali) calendar, converted by the platform's ICU calendar in
 * the default time zone. Month runs from 1 to 12.
 */
class PersianDate {
	int year;
	int month;
	int day;

	PersianDate() {
		this(new Date());
	}

	PersianDate(Date date) {
		Calendar calendar = Calendar.getInstance(new ULocale("@calendar=persian"));
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
}
