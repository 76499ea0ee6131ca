/*
 * Collects a red-packet start and end time through chained date and time pickers, then opens
 * OpenRedFoundActivity with both strings. showDialogPick builds "yyyy-MM-dd HH:mm" in one
 * StringBuffer: the date callback appends the date and opens the time picker, whose callback
 * appends the time and writes the field. The btn_next click checks the two texts with timeCompare,
 * which parses the same pattern, and only then shows the progress dialog. requestData makes no
 * server call; it checks connectivity, dismisses the dialog and starts the next screen.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.CheckUtil;
import com.valsalix.ypd.utils.DateDialogTwo;
import com.valsalix.ypd.utils.TimeDialogTwo;
import com.valsalix.ypd.utils.ToastUtil;
import com.valsalix.ypd.view.AnimDrawableAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewOpenRedActivity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private EditText openredstart, openredover,openredpeople;
    private RelativeLayout btn_next;
    /**
     * Set by the picker callbacks; the btn_next check reads the edit text instead.
     */
    private String kssj = "",jssj = "";
    private String tv_openredstart,tv_openredover,tv_openredpeople;
    AnimDrawableAlertDialog progressDrawableAlertDialog;
    private String message,url;
    private String resultCode;
    private final String txgz = "0";


    // 对结束与开始时间进行比较
    public static int timeCompare(String startTime, String endTime) {
        int i = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(startTime);
            Date dt2 = df.parse(endTime);
            // 如果dt2的时间比dt1的时间小的话就返回1
            if (dt2.getTime() < dt1.getTime()) {
                i = 1;
            } else if (dt2.getTime() == dt1.getTime()) {
                i = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                i = 3;
            }
        } catch (Exception exception) {
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_open_red);
        initView();
    }

    /**
     * Only the two time fields, the next button and back are bound; openredpeople is never looked
     * up.
     */
    private void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        openredstart = (EditText) findViewById(R.id.openredstart);
        openredover = (EditText) findViewById(R.id.openredover);
        btn_next = (RelativeLayout) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        openredstart.setOnClickListener(this);
        openredover.setOnClickListener(this);

        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
//下一步

                tv_openredstart = openredstart.getText().toString().trim();
                tv_openredover = openredover.getText().toString().trim();

                // timeCompare != 3 on its own already rejects empty text (0) and equal times (2);
                // any failure shows one combined toast.
                if (tv_openredstart.equals(tv_openredover) ||  timeCompare(tv_openredstart, tv_openredover) != 3 || tv_openredstart.equals("") || tv_openredover.equals("")) {
                    ToastUtil.showShort("开始时间、结束时间不能为空并且结束时间要大于开始时间");
                }else {
                    // Created before requestData, which dismisses it on both branches.
                    progressDrawableAlertDialog = new AnimDrawableAlertDialog(NewOpenRedActivity.this);
                    progressDrawableAlertDialog.show();
                    progressDrawableAlertDialog.text("加载中...");
                    requestData();
                }
                break;

            case R.id.openredstart:
                // "1" tells the picker callbacks to store into kssj, any other value into jssj.
                showDialogPick(openredstart,"1");
                break;
            case R.id.openredover:
                showDialogPick(openredover,"0");
                break;
        }
    }

    private void showDialogPick(final EditText timeText, final String which) {

        // A fresh buffer per call, shared by both callbacks, so the date is appended first and the
        // time second, matching timeCompare's pattern.
        final StringBuffer time = new StringBuffer();

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Created before the date dialog so the date callback can show it; the final true selects
        // 24-hour mode.
        final TimePickerDialog timePickerDialog = new TimeDialogTwo(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Zero-pads to two digits: 9 becomes "09", and 14 stays "14".
                String hour = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay);
                String minute = (minuteOfHour < 10 ? "0" + minuteOfHour : "" + minuteOfHour);
                time.append(" ").append(hour).append(":").append(minute);
                timeText.setText(time);
                String select = time.toString();
//                开始
                if ("1".equals(which)){
                    kssj = select;
                }else {
//                    结束
                    jssj = select;
                }
            }
        }, hour, minute, true);


        DatePickerDialog datePickerDialog = new DateDialogTwo(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
                // DatePicker months are 0-based, so January (0) becomes "01".
                mMonth += 1;
                String month = (mMonth < 10 ? "0" + mMonth : "" + mMonth);
                String day = (mDay < 10 ? "0" + mDay : "" + mDay);
                time.append(mYear).append("-").append(month).append("-").append(day);
                timePickerDialog.show();
            }
        }, mYear, mMonth, mDay);
        // Subtracting one second keeps today selectable while earlier days are disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Sends the raw field texts as extras, plus the resultCode field, to OpenRedFoundActivity.
     */
    public void requestData() {
        if (!CheckUtil.isNetworkConnected(this)) {
            ToastUtil.showShort("网络连接失败！");
            progressDrawableAlertDialog.dismiss();
        } else {
            progressDrawableAlertDialog.dismiss();
            Intent i = new Intent(NewOpenRedActivity.this, OpenRedFoundActivity.class);
            i.putExtra("starttime", tv_openredstart);
            i.putExtra("overtime", tv_openredover);

            i.putExtra("resultCode", resultCode);
//红包发放
            startActivity(i);
        }
    }


    /**
     * Bound to the main Looper: case 2 starts the same screen with the same extras as requestData,
     * while cases 1 and 3 show a toast and dismiss the dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        ToastUtil.showShort("连接服务器失败！");
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

                case 2:

                    try {
                        Intent i = new Intent(NewOpenRedActivity.this, OpenRedFoundActivity.class);
                        i.putExtra("starttime", tv_openredstart);
                        i.putExtra("overtime", tv_openredover);
                        i.putExtra("resultCode", resultCode);
//红包发放
                        startActivity(i);
                        progressDrawableAlertDialog.dismiss();

                    } catch (Exception e) {

                    }
                    break;

                case 3:
                    try {
                        ToastUtil.showShort(message);
                        progressDrawableAlertDialog.dismiss();
                    } catch (Exception e) {

                    }
                    break;

            }
        }
    };
}
