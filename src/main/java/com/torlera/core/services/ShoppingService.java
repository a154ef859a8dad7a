package com.torlera.core.services;

import bd.c_2;

/**
 * Shopping list queries; paging uses ints here, unlike ShopService.
 */
public interface ShoppingService {

    c_2 getShoppingListPage(String listTitle, String sortOrder, int pageNo, int pageSize);

    c_2 getShoppingListSummary(boolean productSearch);

    c_2 getShoppingListById(String listId);

    c_2 getShoppingItems(String listRefId, String listId);

    c_2 deleteShoppingList(String listId);

}
