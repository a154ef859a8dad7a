/*
 * Reacts to a choice in spinner1, the material one list. The select or choose-other entry clears
 * spinner4 and spinner2 and resets the result button. A real material shows progress and requests
 * material-group-two options for it.
 */
package app.garneto;

import app.support.LocalizedStrings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MaterialOneListener implements AdapterView.OnItemSelectedListener {

    final GarneToFragment fragment;

    MaterialOneListener(GarneToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_select")) || spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other"))) {
            Spinner[] spinners = {GarneToFragment.getBinding(fragment).spinner4, GarneToFragment.getBinding(fragment).spinner2};
            GarneToFragment.resetSpinners(fragment, spinners);
            GarneToFragment.resetResultButton(fragment);
        } else {
            GarneToFragment.getBinding(fragment).progressBar.setVisibility(View.VISIBLE);
            // The current spinner3 group is sent along with the material, since the request takes
            // both.
            fragment.loadMaterialGroup2Options((String) GarneToFragment.getBinding(fragment).spinner3.getSelectedItem(), (String) spinner.getItemAtPosition(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
