// Stand-in for the SwitchDateTimePicker library: a dialog whose header switches between a date and a time picker, limited to min/max, answering the button listener.
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SwitchDateTimeDialogFragment extends DialogFragment {
    private Date minimumDateTime, maximumDateTime, defaultDateTime;
    private SimpleDateFormat monthAndDayFormat = new SimpleDateFormat("MMMM dd");
    private boolean startAtCalendar;
    private OnButtonWithNeutralClickListener listener;

    public interface OnButtonWithNeutralClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);

        void onNeutralButtonClick(Date date);
    }

    public static class SimpleDateMonthAndDayFormatException extends RuntimeException {
    }

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("positive", positiveButton);
        args.putString("negative", negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public Date getMaximumDateTime() {
        return maximumDateTime;
    }

    public void setDefaultDateTime(Date date) {
        defaultDateTime = date;
    }

    public void startAtCalendarView() {
        startAtCalendar = true;
    }

    public void setOnButtonClickListener(OnButtonWithNeutralClickListener listener) {
        this.listener = listener;
    }

    public void setSimpleDateMonthAndDayFormat(SimpleDateFormat format) throws SimpleDateMonthAndDayFormatException {
        monthAndDayFormat = format;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        if (defaultDateTime != null) calendar.setTime(defaultDateTime);
        final DatePicker datePicker = new DatePicker(getActivity());
        final TimePicker timePicker = new TimePicker(getActivity());
        if (minimumDateTime != null) datePicker.setMinDate(minimumDateTime.getTime());
        if (maximumDateTime != null && (minimumDateTime == null || !maximumDateTime.before(minimumDateTime))) datePicker.setMaxDate(maximumDateTime.getTime());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        final Button header = new Button(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(header);
        layout.addView(datePicker);
        layout.addView(timePicker);
        final Runnable refresh = () -> {
            Date date = picked(datePicker, timePicker);
            header.setText(monthAndDayFormat.format(date) + "  " + new SimpleDateFormat("HH:mm").format(date));
        };
        refresh.run();
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), (v, y, m, d) -> refresh.run());
        timePicker.setOnTimeChangedListener((v, h, m) -> refresh.run());
        datePicker.setVisibility(startAtCalendar ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(startAtCalendar ? View.GONE : View.VISIBLE);
        header.setOnClickListener(v -> {
            boolean showDate = datePicker.getVisibility() != View.VISIBLE;
            datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
            timePicker.setVisibility(showDate ? View.GONE : View.VISIBLE);
        });
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("label"))
                .setView(layout)
                .setPositiveButton(args.getString("positive"), (d, w) -> {
                    if (listener != null) listener.onPositiveButtonClick(picked(datePicker, timePicker));
                })
                .setNegativeButton(args.getString("negative"), (d, w) -> {
                    if (listener != null) listener.onNegativeButtonClick(picked(datePicker, timePicker));
                })
                .create();
    }

    private Date picked(DatePicker datePicker, TimePicker timePicker) {
        Calendar c = Calendar.getInstance();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        c.set(Calendar.MILLISECOND, 0);
        Date date = c.getTime();
        if (minimumDateTime != null && date.before(minimumDateTime)) date = minimumDateTime;
        if (maximumDateTime != null && date.after(maximumDateTime)) date = maximumDateTime;
        return date;
    }
}
