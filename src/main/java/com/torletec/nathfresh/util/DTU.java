package com.torletec.nathfresh.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Dates shown to the user read dd-MM-yyyy; the service takes yyyy-MM-dd.
 */
public class DTU {
	private static final String DMY = "dd-MM-yyyy", YMD = "yyyy-MM-dd";

	public static String getCurrentDateTimeStamp(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * yyyy-MM-dd to dd-MM-yyyy; text in another form is returned as it is.
	 */
	public static String getddmmyyDate(String date) {
		return convert(date, YMD, DMY);
	}

	/**
	 * dd-MM-yyyy to yyyy-MM-dd; text in another form is returned as it is.
	 */
	public static String getyymmddDate(String date) {
		return convert(date, DMY, YMD);
	}

	private static String convert(String date, String from, String to) {
		try {
			SimpleDateFormat in = new SimpleDateFormat(from);
			in.setLenient(false);
			return new SimpleDateFormat(to).format(in.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * Picks a date into the field as dd-MM-yyyy, starting from the date it holds. Type 1 offers
	 * only today and later days.
	 */
	public static void showDatePickerDialog(Context context, int type, final EditText editText) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(DMY).parse(editText.getText().toString()));
		} catch (ParseException e) {
			// an empty or odd field starts from today
		}
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar picked = Calendar.getInstance();
				picked.set(year, month, day);
				editText.setText(new SimpleDateFormat(DMY).format(picked.getTime()));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		if (type == 1) {
			// from the start of today: the picker refuses a shown date before its minimum
			Calendar today = Calendar.getInstance();
			today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			today.set(Calendar.MILLISECOND, 0);
			dialog.getDatePicker().setMinDate(today.getTimeInMillis());
		}
		dialog.show();
	}
}
