/*
 * Dialog-style page that shows a MaterialCalendarView and returns the tapped date to its caller.
 * Tapping the outer layout matrdsid closes it without a result; selecting a date stores it as
 * yyyy-MM-dd under the extra "timedate", sets result code 9000 and finishes.
 */
package com.valsalix.ypd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valsalix.ypd.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class SimpleCalendarDialogActivity extends AppCompatActivity implements OnDateSelectedListener, OnMonthChangedListener {
/**
 * The pattern yields a four-digit year and a zero-padded two-digit month and day, separated by
 * hyphens.
 */
private static final DateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
private RelativeLayout matrdsid;
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialcalendar);
        matrdsid= (RelativeLayout) findViewById(R.id.matrdsid);
        matrdsid.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        finish();
        }
        });

        MaterialCalendarView widget = findViewById(R.id.calendarView);
        widget.setOnDateChangedListener( this);
        widget.setOnMonthChangedListener(this);
        }

@Override
public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean cc) {
        // A null date is ignored and the page stays open.
        if (date != null) {
        Intent intent=new Intent();
        intent.putExtra("timedate",FORMATTER.format(date.getDate()));
        // Callers must test for result code 9000 before reading timedate.
        setResult(9000,intent);
        SimpleCalendarDialogActivity.this.finish();
        }
        }

@Override
public void onMonthChanged(@NonNull MaterialCalendarView view, @NonNull CalendarDay date) {


        }
        }
