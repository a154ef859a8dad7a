/*
 * Shows a list of products: either every product from ProductImageMap's three groups, or, for a
 * measured level, the group that ProductGroupLookup returns for it. Each key names a string-array
 * resource whose index 3 is the title and index 1 the article number. getView reads that array for
 * each row, and a click reads it again to open that article's document. The group arrays fill the
 * list in order, so openProductAt recovers a key from a position by walking through them.
 */
package telvanor;

import app.resources3.ListItemView;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.ui.binding6.ListBinding;
import app.common2.BaseViewFragment;

import android.content.Context;
import android.net.ParseException;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;

public class ProductListFragment extends BaseViewFragment {

    private ListBinding binding;
    ShoppingCartService service;
    ConfigService session;
    // Injected with fragmentargs:
    int dbValue = -1;
    private Vector items;
    private ProductItem item;
    private String[] firstGroup;
    private String[] secondGroup;
    private String[] thirdGroup;

    private ProductAdapter buildAdapter() {

        // -1 means the full list. Any other value is a measured level, and a level below 80 yields
        // no keys, so the empty view is shown.
        if (dbValue == -1) {
            ProductImageMap map = new ProductImageMap();
            firstGroup = map.getGroupOne();
            secondGroup = map.getGroupTwo();
            thirdGroup = map.getGroupThree();

            items = new Vector();
            for (int i = 0; i < firstGroup.length; i++) {
                try {
                    item = new ProductItem(map.getImageId(firstGroup[i]), firstGroup[i]);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                items.add(item);
            }
            for (int i = 0; i < secondGroup.length; i++) {
                try {
                    item = new ProductItem(map.getImageId(secondGroup[i]), secondGroup[i]);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                items.add(item);
            }
            for (int i = 0; i < thirdGroup.length; i++) {
                try {
                    item = new ProductItem(map.getImageId(thirdGroup[i]), thirdGroup[i]);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                items.add(item);
            }
        } else {
            // The company ID becomes the lookup's variant, which selects the key lists fillGroups
            // stores; session must be injected for this branch.
            ProductGroupLookup.variant = session.getDefaultCompanyConfig().getCompanyID();
            // Only firstGroup is set here; since the list holds just these keys, openProductAt
            // never reaches secondGroup or thirdGroup in this mode.
            firstGroup = ProductGroupLookup.groupsFor(dbValue);
            ProductImageMap map = new ProductImageMap();
            items = new Vector();
            for (int i = 0; i < firstGroup.length; i++) {
                try {
                    item = new ProductItem(map.getImageId(firstGroup[i]), firstGroup[i]);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                items.add(item);
            }
        }
        ProductAdapter adapter = new ProductAdapter(getActivity(), R.layout.stocklist_item_singleline, R.id.singlelineTitle, items);
        return adapter;
    }

    private class ProductItem {

        protected int imageId;
        protected String key;

        ProductItem(int id, String key) {
            imageId = id;
            this.key = key;
        }

        public String toString() {
            return String.valueOf(imageId + " " + key);
        }
    }

    private View createEmptyView() {
        TextView view = new TextView(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setText(LocalizedStrings.translateOrKey("applications_telvanor_no_entries"));
        return view;
    }

    private void setupList() {
        ProductAdapter adapter = buildAdapter();
        binding.listView.setAdapter(adapter);
        // The empty view appears when the adapter has no items, such as when a level's group is
        // empty.
        binding.listView.setEmptyView(createEmptyView());

    }

    private class ProductAdapter extends ArrayAdapter {

        public ProductAdapter(Context context, int resource,
                              int textViewResourceId, List objects) {
            super(context, resource, textViewResourceId, objects);
        }

        /**
         * Reuses convertView as a ListItemView when one is given. The key becomes the resource
         * name: "_0899300331" resolves "array/_0899300331". If no such array exists, getIdentifier
         * returns 0 and getStringArray throws.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItem item = (ProductItem) getItem(position);
            ListItemView listItemView;

            if (convertView == null) {
                listItemView = ListItemView.create(getContext());
            } else {
                listItemView = (ListItemView) convertView;
            }

            listItemView.setTitle(item.key);


            String id = "array/" + item.key;
            int arrayId = getResources().getIdentifier(id, null, getActivity().getPackageName());
            String[] details = getResources().getStringArray(arrayId);


            listItemView.setTitle(details[3]);
            listItemView.setSubtitle(MessageFormat.format(LocalizedStrings.translateOrKey("productdetail_articlenumber"), details[1]));
            listItemView.setLeadingIcon(getResources().getDrawable(item.imageId));

            return listItemView;
        }
    }

    private void onItemClick(android.widget.AdapterView parent, View v, int position, long id) {
        openProductAt(position);
    }

    private void bindListeners() {
        binding.listView.setOnItemClickListener(this::onItemClick);
    }

    private void openProduct(final String id, final MaterialDialog pDialog) {
        service.trackSelectContent("product");
        // The article number from the resource array, not the key, identifies the product shown.
        ProductDetailState state = ProductDetailState.ofProductNumberMedia(id, "FS008");

        final MainActivity activity = (MainActivity) requireActivity();
        activity.showDocument(state);
    }

    private void openProductAt(int position) {
        // With a header row, position 0 is the header, and every other position is shifted down by
        // one before indexing.
        if (binding.listView.getHeaderViewsCount() > 0 && position == 0)
            return; // clicked on header
        if (binding.listView.getHeaderViewsCount() > 0)
            position --;
        String id;
        // Example with 7 keys in the first group and 2 in the second: position 8 falls past the
        // first group and picks secondGroup[1].
        if (position < firstGroup.length) {
            id = firstGroup[position];
        } else if (position < firstGroup.length + secondGroup.length) {
            id = secondGroup[position - firstGroup.length];
        } else {
            id = thirdGroup[position - firstGroup.length - secondGroup.length];
        }

        // Spaces and hyphens become underscores so the key forms a valid resource name; the keys
        // shown contain neither.
        id = id.replace(" ", "_");
        id = id.replace("-", "_");
        id = "array/" + id;
        int arrayId = getResources().getIdentifier(id, null, requireActivity().getPackageName());
        String[] details = getResources().getStringArray(arrayId);
        WuerthActivity act = (WuerthActivity) getActivity();
        openProduct(details[1], act.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null)
            binding = ListBinding.inflate(inflater, container, false);

        return createView(binding, this::bindListeners);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupList runs here because it needs the binding inflated in onCreateView.
        setupList();
    }

}
