/*
 * Shows recording feedback in a popup: a drawable whose level follows the input level, and a text
 * of elapsed time. After construction, setLevel and setTime update the two views.
 */
package com.valsalix.ypd.audiorecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsalix.ypd.R;

public class AudioRecoderDialog extends BasePopupWindow {

    private final ImageView imageView;

    @SuppressLint("InflateParams")
    public AudioRecoderDialog(Context context) {
        super(context);
        View view=LayoutInflater.from(context).inflate(R.layout.layout_recoder_dialog,null);

        // The layout must hold an ImageView with id progress and a TextView with id text1, or the
        // updates below fail.
        imageView=(ImageView)view.findViewById(android.R.id.progress);
        textView=(TextView)view.findViewById(android.R.id.text1);
        setContentView(view);
    }
    // maps a 0-100 level onto drawable levels 3000..9000
    public void setLevel(int level){
        // Example: level 33 gives 198000/100+3000 = 4980 with integer division; out-of-range input
        // is not clamped.
        imageView.getDrawable().setLevel(level*6000/100+3000);
    }

    private final TextView textView;

    public void setTime(long time){
        textView.setText(ProgressTextUtils.getProgressText(time));
    }

}
