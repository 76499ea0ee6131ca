/*
 * Shows the details of one sign-up record passed in by the caller. onCreate reads the Serializable
 * extra jihe, sets up both lists in initView, then gives the same getReduces() list to two
 * adapters, one for each RecyclerView.
 */
package com.valsalix.ypd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.adapter.EventShowRegDetaiTlAdapter;
import com.valsalix.ypd.adapter.EventShowRegDetailAdapter;
import com.valsalix.ypd.bean.EventShowRegBean;

public class EventRegDetailsActivity extends Activity implements View.OnClickListener {
    private RelativeLayout iv_back;
    private EventShowRegBean jihe;
    private RecyclerView detailrecycler;
    private RecyclerView detailrecyclert;
    private EventShowRegDetailAdapter regDetailAdapter;
    private LinearLayoutManager mLayoutManager;
    private EventShowRegDetaiTlAdapter detaiTlAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_reg_details);
        // The caller must put an EventShowRegBean under the key jihe, because getReduces() is
        // called on it directly below.
        jihe = (EventShowRegBean) getIntent().getSerializableExtra("jihe");
        initView();
        // initView must already have run so both adapters exist; if the reduces list is empty,
        // both lists stay empty.
        if (jihe.getReduces().size() > 0) {
            regDetailAdapter.clearr();
            regDetailAdapter.setData(jihe.getReduces());
            detaiTlAdapter.clearr();
            detaiTlAdapter.setData(jihe.getReduces());
        }
    }

    private void initView() {
        detailrecycler = (RecyclerView) findViewById(R.id.detailrecycler);
        detailrecyclert = (RecyclerView) findViewById(R.id.detailrecyclert);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        regDetailAdapter = new EventShowRegDetailAdapter(this);
        detailrecycler.setAdapter(regDetailAdapter);
        mLayoutManager = new LinearLayoutManager(EventRegDetailsActivity.this);
        detailrecycler.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that changes to the items do not change the size of
        // the view itself.
        detailrecycler.setHasFixedSize(true);

        detaiTlAdapter = new EventShowRegDetaiTlAdapter(this);
        detailrecyclert.setAdapter(detaiTlAdapter);
        detailrecyclert.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailrecyclert.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EventRegDetailsActivity.this.finish();
                break;
        }
    }
}
