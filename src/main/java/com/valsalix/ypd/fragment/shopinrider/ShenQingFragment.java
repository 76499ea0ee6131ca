package com.valsalix.ypd.fragment.shopinrider;

import com.valsalix.ypd.application.BaseServerConfig;

public class ShenQingFragment extends RiderTabFragment {
    public ShenQingFragment() {
        super(BaseServerConfig.SQLB, 3);
    }
}
