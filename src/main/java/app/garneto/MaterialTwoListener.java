/*
 * Reacts to a choice in spinner2, the last list. No spinner lies below it, so the select or
 * choose-other entry only resets the result button. A real material shows progress and requests
 * the count for all four selections.
 */
package app.garneto;

import app.support.LocalizedStrings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class MaterialTwoListener implements AdapterView.OnItemSelectedListener{

    final GarneToFragment fragment;

    MaterialTwoListener(GarneToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_select")) || spinner.getItemAtPosition(i).equals(LocalizedStrings.translateOrKey("applications_garneto_choose_other"))) {
            GarneToFragment.resetResultButton(fragment);
        } else {
            GarneToFragment.getBinding(fragment).progressBar.setVisibility(View.VISIBLE);
            // Values are passed as the spinners show them, in the order group one, material one,
            // group two, material two.
            fragment.loadResultCount((String) GarneToFragment.getBinding(fragment).spinner3.getSelectedItem(), (String) GarneToFragment.getBinding(fragment).spinner1.getSelectedItem(),
                    (String) GarneToFragment.getBinding(fragment).spinner4.getSelectedItem(), (String) spinner.getItemAtPosition(i));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
