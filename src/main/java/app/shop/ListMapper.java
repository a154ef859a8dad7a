/*
 * Maps each element of a list through ItemMapper into a new list, returning an empty list for null
 * input.
 */
package app.shop;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public abstract class ListMapper {

    public static List mapList(List objectList) {
        List<Object> displayItemList;

        if (objectList != null) {
            displayItemList = (List<Object>) objectList.stream()
                    .map(new ItemMapper())
                    .collect(Collectors.toList());
        } else {
            displayItemList = new ArrayList<>();
        }

        return displayItemList;
    }
}
