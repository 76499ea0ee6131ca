/*
 * Lets the user pick up to five images from the gallery and returns them as the activity result.
 * Each image view's index in ids is used as the request code, so onActivityResult knows which slot
 * to fill, and that slot's entry in tus is replaced with the picked URI string. Pressing done
 * returns all five entries under "tu" to "tu4"; slots that were never picked still hold "1".
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;

public class GraphicDetails extends Activity implements View.OnClickListener {
    private final int[] ids = {R.id.img_tu, R.id.img_tu1, R.id.img_tu2, R.id.img_tu3, R.id.img_tu4};
    /**
     * One entry per image view, in the same order as ids; each holds "1" until an image is picked
     * for it.
     */
    private final String[] tus = {"1", "1", "1", "1", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphicdetails_activity);
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.textwc)).setOnClickListener(this);
        for (int id : ids) {
            ((ImageView) findViewById(id)).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textwc:
                Intent intent = new Intent();
                intent.putExtra("tu", tus[0]);
                intent.putExtra("tu1", tus[1]);
                intent.putExtra("tu2", tus[2]);
                intent.putExtra("tu3", tus[3]);
                intent.putExtra("tu4", tus[4]);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // Maps the clicked view to its slot; for example, a tap on img_tu2 starts the
                // picker with request code 2.
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == v.getId()) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), i);
                    }
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and request codes beyond the five slots are ignored, so the slot keeps
        // its previous value.
        if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < ids.length) {
            tus[requestCode] = data.getData().toString();
            ((ImageView) findViewById(ids[requestCode])).setImageURI(data.getData());
        }
    }
}
