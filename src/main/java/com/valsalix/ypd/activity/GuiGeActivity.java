/*
 * Edits a list of specifications handed in under the "specifications" extra and returns it under
 * "guige" with result code 66 when the finish button is tapped. Two parallel lists are kept in
 * step: guiGes holds the Specifications objects and names holds only their names for the
 * ArrayAdapter. Every add or remove therefore touches both lists at the same index. Tapping a row
 * deletes it, and the add button appends a new entry built from the text field.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.Specifications;
import com.valsalix.ypd.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuiGeActivity extends Activity implements View.OnClickListener {
    private EditText et_guigename;
    /**
     * Always the same length and order as names, so row position i in the ListView is index i
     * here.
     */
    private final List<Specifications> guiGes = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guige_activity);
        ((RelativeLayout) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tianjia)).setOnClickListener(this);
        ((TextView) findViewById(R.id.textwc)).setOnClickListener(this);
        et_guigename = (EditText) findViewById(R.id.et_guigename);
        // Unchecked cast; null when the caller passed no list, and then editing starts empty. The
        // incoming objects are added as they are, not rebuilt.
        List<Specifications> old = (List<Specifications>) getIntent().getSerializableExtra("specifications");
        if (old != null) {
            for (Specifications s : old) {
                guiGes.add(s);
                names.add(s.name);
            }
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView lv_guige = (ListView) findViewById(R.id.lv_guige);
        lv_guige.setAdapter(adapter);
        // One tap removes the row with no confirmation; removing the same position from both lists
        // keeps them aligned before the adapter is told to redraw.
        lv_guige.setOnItemClickListener((parent, view, position, id) -> {
            guiGes.remove(position);
            names.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tianjia:
                // Trimmed, so input of only spaces is rejected as empty; duplicate names are not
                // checked and are added again.
                String name = et_guigename.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入规格名称");
                    return;
                }
                Specifications s = new Specifications();
                s.name = name;
                guiGes.add(s);
                names.add(name);
                adapter.notifyDataSetChanged();
                // Cleared only after a successful add, so a rejected empty entry leaves the field
                // as it was.
                et_guigename.setText("");
                break;
            case R.id.textwc:
                Intent intent = new Intent();
                intent.putExtra("guige", (Serializable) guiGes);
                // The caller must check for 66; the back button finishes without setResult, so the
                // caller then gets the default canceled result and no list.
                setResult(66, intent);
                finish();
                break;
        }
    }
}
