package com.valsalix.ypd.fragment.shopinrider;

import com.valsalix.ypd.application.BaseServerConfig;

public class RuzhuFragment extends RiderTabFragment {
    public RuzhuFragment() {
        super(BaseServerConfig.QSZDLB, 1);
    }
}
