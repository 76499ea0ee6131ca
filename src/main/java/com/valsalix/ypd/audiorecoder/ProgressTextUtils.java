package com.valsalix.ypd.audiorecoder;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class ProgressTextUtils {
    // formats the minute and second fields of the given time as mm:ss
    public static String getProgressText(long l){
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(l));
        double min=instance.get(Calendar.MINUTE);
        double second=instance.get(Calendar.SECOND);
        // "00" pads to two digits, so 5 seconds shows as "05".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(min) +":"+ decimalFormat.format(second);
    }
}
