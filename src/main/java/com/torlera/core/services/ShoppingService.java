/*
 * Declares shopping list operations (paged listing, summary, lookup by id, a list's items and
 * deletion), each returned as a raw Observable. Unlike in ShopService, page number and page size
 * here are ints.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ShoppingService {

    Observable getShoppingListPage(String listTitle, String sortOrder, int pageNo, int pageSize);

    Observable getShoppingListSummary(boolean productSearch);

    Observable getShoppingListById(String listId);

    Observable getShoppingItems(String listRefId, String listId);

    Observable deleteShoppingList(String listId);

}
