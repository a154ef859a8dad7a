/*
 * Shows one button that reports a result count and, when the count is positive, opens the dowel
 * overview in the hosting MainActivity.
 */
package com.welsaza.android.wuerth.wuerthapp.views.applications.zentera.fragments;

import zentera.DowelOverviewFragmentBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.text.DecimalFormat;

public class ShowResultFragment extends Fragment {

    private Button actionButton;
    private int count = 0;

    /**
     * Taps do nothing while the count is zero or negative; the host must be MainActivity, or the
     * cast fails.
     */
    private void onActionClicked(View view)
    {
        if (count <= 0)
        {
            return;
        }
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.addFragment(new DowelOverviewFragmentBuilder()
                .build());
    }

    /**
     * Must run after onCreateView, because actionButton is only set there. The number uses the
     * default locale's grouping, so 1234 may show as 1,234; a count of zero or less uses
     * rbdf_result and disables the button.
     */
    public void setCount(int count) {
        String resNum = new DecimalFormat().format(count);
        this.count = count;

        if (this.count <= 0) {
            actionButton.setText(resNum + " " + getActivity().getString(R.string.rbdf_result));
            actionButton.setEnabled(false);
        }
        else {
            actionButton.setText(resNum + " " + getActivity().getString(R.string.rbdf_results));
            actionButton.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_result, container, false);

        actionButton = root.findViewById(R.id.action_button);
        actionButton.setOnClickListener(view -> this.onActionClicked(view));

        return root;
    }
}
