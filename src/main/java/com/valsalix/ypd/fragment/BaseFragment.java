/*
 * Plain Fragment subclass with no added behaviour; subclasses get only what Fragment itself
 * provides.
 */
package com.valsalix.ypd.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
