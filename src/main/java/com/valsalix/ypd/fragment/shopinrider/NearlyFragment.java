/*
 * Rider tab that loads the FJQSLB list and passes state 2 to its adapter.
 */
package com.valsalix.ypd.fragment.shopinrider;

import com.valsalix.ypd.application.BaseServerConfig;

public class NearlyFragment extends RiderTabFragment {
    public NearlyFragment() {
        super(BaseServerConfig.FJQSLB, 2);
    }
}
