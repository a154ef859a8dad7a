/*
 * A plain fragment that inflates fragment_filter_controller without attaching it to the container;
 * the subclasses that follow override onCreateView with their own layouts.
 */
package app.filter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welsaza.android.wuerth.wuerthapp.R;

public class BaseFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_filter_controller, container, false);
  }
}
