package com.torlera.core.services;

import io.reactivex.Observable;

public interface StoreService {

    Observable login(final String username, final String password);

    Observable getUser();

    /**
     * The flags are boxed Booleans, so callers can pass null as well as true or false.
     */
    Observable getBranches(final String zipOrPlant, final Boolean sameDayDelivery, final Boolean fetchPredicted,
                           final String branchOfficeBook);

    void clearSession();

    Observable getStoreStatus();

}
