/*
 * Maps each application-world response entry to a display item, in input order, copying title,
 * description and ID and switching the image URL to its larger size variant.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetApplicationWorldsResponse;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ApplicationWorldConverter implements Function<List<GetApplicationWorldsResponse.ApplicationWorld>, List<ApplicationWorldDisplayItem>> {

    /**
     * Package-private, so instances come from the factory in this package.
     */
    ApplicationWorldConverter() {}

    @Override
    public List<ApplicationWorldDisplayItem> apply(List<GetApplicationWorldsResponse.ApplicationWorld> applicationWorlds) {
        List<ApplicationWorldDisplayItem> displayItems = new ArrayList<>();
        for (GetApplicationWorldsResponse.ApplicationWorld applicationWorld : applicationWorlds) {
            // String.replace swaps every occurrence of the token; a URL without it passes through
            // unchanged, and a null image URL throws.
            ApplicationWorldDisplayItem displayItem = new ApplicationWorldDisplayItem()
                    .setTitle(applicationWorld.getTitle())
                    .setDescription(applicationWorld.getDescription())
                    // use the 800px image variant instead of the 123px one
                    .setImageUrl(applicationWorld.getImageUrl().replace("123px", "800px"))
                    .setAppWorldID(applicationWorld.getAppWorldID());
            displayItems.add(displayItem);
        }

        return displayItems;
    }
}
