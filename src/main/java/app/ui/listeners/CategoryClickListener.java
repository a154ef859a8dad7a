/*
 * The listener is built for one list together with the ZenteRaFragment whose child fragment
 * manager performs the swap. It reports the row left checked through getSelectedPosition, and
 * every tap ends in exactly one committed transaction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.filter2.FilterListFragment;
import app.model.ParameterNode;
import zentera.ZenteRaFragment;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Click on a main category: makes it the current category of the selection and shows its
 * parameters in a FilterListFragment tagged SUB_CATEGORIE_FRAGMENT. In two-pane mode the row
 * stays checked and the list beside it is replaced; in single-pane mode the list takes the place
 * of the categories on the back stack.
 */
public class CategoryClickListener implements AdapterView.OnItemClickListener
{
	private final ZenteRaFragment zenteRaFragment;
	private final ListView listView;
	private final ParameterNode selection;
	/**
	 * -1 means no row is checked; only navigation mode 2 stores a real index.
	 */
	private int selectedPosition = -1;

	public CategoryClickListener(ZenteRaFragment zenteRaFragment, ListView listView, ParameterNode selection)
	{
		this.zenteRaFragment = zenteRaFragment;
		this.listView = listView;
		this.selection = selection;
	}

	public int getSelectedPosition()
	{
		return selectedPosition;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		selection.setOrder(position);
		// Assumes the child of selection at the tapped index is a ParameterNode; its children
		// become the items of the new list.
		ParameterNode category = (ParameterNode) selection.getChildren().get(position);

		FilterListFragment filterListFragment = new FilterListFragment();
		filterListFragment.setItems(category.getChildren());

		FragmentManager fragmentManager = zenteRaFragment.getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (zenteRaFragment.getNavigationMode() == 2)
		{
			listView.setItemChecked(position, true);
			selectedPosition = position;
			// replace only removes fragments in its own container, so a FILTER_FRAGMENT held
			// elsewhere would otherwise stay. Removing it here drops it in the same commit.
			if (fragmentManager.findFragmentByTag("FILTER_FRAGMENT") != null)
			{
				transaction.remove(fragmentManager.findFragmentByTag("FILTER_FRAGMENT"));
			}
			transaction.replace(R.id.selected_category_fragment_container, filterListFragment, "SUB_CATEGORIE_FRAGMENT");
		}
		else
		{
			listView.setItemChecked(position, false);
			selectedPosition = -1;
			transaction.replace(R.id.frame, filterListFragment, "SUB_CATEGORIE_FRAGMENT");
			// Pressing back reverses this replace and restores what R.id.frame held before.
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
