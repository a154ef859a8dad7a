/*
 * Copies a branch's plant, coordinates, name and address into a map display item. apply is the
 * RxJava Function entry point: it casts its argument to Branch and then delegates.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.views.BranchMapDisplayItem;

import io.reactivex.functions.Function;

public class BranchMapConverter implements Function {

    public BranchMapDisplayItem toMapDisplayItem(Branch branch) {
        BranchMapDisplayItem item = new BranchMapDisplayItem();

        item.setPlant(branch.getPlant());
        item.setLatitude(branch.getLatitude());
        item.setLongitude(branch.getLongitude());
        item.setName(branch.getBranch());
        item.setAddressLine1(branch.getAddress());
        // The second address line joins zip and location with one space, so zip 12345 and location
        // Town give "12345 Town".
        item.setAddressLine2(branch.getZip() + " " + branch.getLocation());
        item.setImageUrl(branch.getImageUrl());

        return item;
    }

    @Override
    public Object apply(Object branch) {
        return toMapDisplayItem((Branch) branch);
    }
}
