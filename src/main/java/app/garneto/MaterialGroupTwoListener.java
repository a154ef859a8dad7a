/*
 * Reacts to a choice in spinner4, the material group two list. The select or choose-other entry
 * clears spinner2 and resets the result button. A real group shows progress and requests
 * material-two options.
 */
package app.garneto;

import app.support.LocalizedStrings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MaterialGroupTwoListener implements AdapterView.OnItemSelectedListener {

    final GarneToFragment fragment;

    MaterialGroupTwoListener(GarneToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_select")) || spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other"))) {
            Spinner[] spinners = {GarneToFragment.getBinding(fragment).spinner2};
            GarneToFragment.resetSpinners(fragment, spinners);
            GarneToFragment.resetResultButton(fragment);
        } else {
            GarneToFragment.getBinding(fragment).progressBar.setVisibility(View.VISIBLE);
            // Group one and material one are read from spinner3 and spinner1 as they are currently
            // selected, so the request follows the choices made above this spinner.
            fragment.loadMaterial2Options((String) GarneToFragment.getBinding(fragment).spinner3.getSelectedItem(), (String) GarneToFragment.getBinding(fragment).spinner1.getSelectedItem(), (String) spinner.getItemAtPosition(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
