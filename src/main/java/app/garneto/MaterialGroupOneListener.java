/*
 * Reacts to a choice in spinner3, the material group one list. The select or please-wait entry
 * clears spinner1, spinner4 and spinner2 and resets the result button. A real group shows the
 * progress bar and requests material-one options for it.
 */
package app.garneto;

import app.support.LocalizedStrings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MaterialGroupOneListener implements AdapterView.OnItemSelectedListener {

    final GarneToFragment fragment;

    MaterialGroupOneListener(GarneToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_select")) || spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_please_wait"))) {
            Spinner[] spinners = {GarneToFragment.getBinding(fragment).spinner1, GarneToFragment.getBinding(fragment).spinner4, GarneToFragment.getBinding(fragment).spinner2};
            GarneToFragment.resetSpinners(fragment, spinners);
            GarneToFragment.resetResultButton(fragment);
        } else {
            GarneToFragment.getBinding(fragment).progressBar.setVisibility(View.VISIBLE);
            // spinner4 and spinner2 are not cleared in this branch; only the placeholder branch
            // clears them.
            fragment.loadMaterial1Options((String) spinner.getItemAtPosition(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
