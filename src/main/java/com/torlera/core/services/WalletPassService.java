/*
 * Declares fetching the wallet pass as an untyped Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface WalletPassService {
    Observable getWalletPass();
}
