package com.torlera.core.services;

import bd.c_2;

/**
 * WalletPassServiceImpl requests this as byte[], so no JSON parsing takes place.
 */
public interface WalletPassService {
    c_2 getWalletPass();
}
