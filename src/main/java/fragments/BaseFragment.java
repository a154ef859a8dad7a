package fragments;

import androidx.fragment.app.Fragment;

/**
 * Common base of the app's screens.
 */
public class BaseFragment extends Fragment {
}
