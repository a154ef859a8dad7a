/*
 * Shows one list row per GlueProductResponse, in list order, using getProduktname, getProduktbild,
 * getArtikelnummer, getInhaltsgewicht and getFarbe.
 */
package app.garneto;

import static app.support.LocalizedStrings.translate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torlera.core.models.services.GlueProductResponse;

import java.text.MessageFormat;
import java.util.List;

import app.resources3.ListItemView;

public class ProductAdapter extends BaseAdapter {

    /**
     * Held untyped; getView casts each element back to GlueProductResponse.
     */
    private List items;
    private Context context;

    public ProductAdapter(Context context, List<GlueProductResponse> products) {
        this.context = context;
        this.items = products;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GlueProductResponse product = (GlueProductResponse) getItem(position);
        // Reuses convertView when one is given. Every 78px in the image URL becomes 348px, so
        // .../78px/a.jpg becomes .../348px/a.jpg. MessageFormat inserts the article number into
        // the translated applications_wiperfinder_article_nr_abbreviation pattern.
        ListItemView view = convertView == null ? ListItemView.create(context) : (ListItemView) convertView;
        // request the larger variant of the product image
        view.setTitle(product.getProduktname())
                .setLeadingImageUrl(product.getProduktbild().replace("78px", "348px"))
                .setSubtitle(MessageFormat.format(translate("applications_wiperfinder_article_nr_abbreviation"), product.getArtikelnummer()))
                .setFootnote(product.getInhaltsgewicht())
                .setCaption(product.getFarbe());
        return view;
    }

}
