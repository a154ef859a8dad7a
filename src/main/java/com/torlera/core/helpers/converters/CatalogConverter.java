/*
 * Maps the catalog list from a login response to selectable display items, as an RxJava Function,
 * keeping only catalogs that have both a name and an id.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CatalogConverter implements Function {

    public List toCatalogItems(List catalogs) {
        List list= new ArrayList<DisplayItem>();
        for (LoginResponse.Catalog catalog : (List<LoginResponse.Catalog>) catalogs) {
            DisplayItem displayItem = new DisplayItem();
            displayItem.setTitle(catalog.getName());
            displayItem.setIdentifier1(catalog.getId());
            // Each item is built before the check and thrown away if either field is null, so the
            // output can be shorter than the input.
            if (catalog.getName() != null && catalog.getId() != null) {
                list.add(displayItem);
            }
        }
        return list;
    }

    @Override
    public Object apply(Object t) {
        return toCatalogItems((List) t);
    }
}
