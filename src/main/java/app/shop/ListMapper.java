package app.shop;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public abstract class ListMapper {

    /**
     * Maps each element with ItemMapper. A null input yields a new empty list, never null.
     */
    public static List mapList(List objectList) {
        List<Object> displayItemList;

        if (objectList != null) {
            displayItemList = (List<Object>) Collection$_EL.stream(objectList)
                    .map(new ItemMapper())
                    .collect(Collectors.toList());
        } else {
            displayItemList = new ArrayList<>();
        }

        return displayItemList;
    }
}
