package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.BusEvents;

/**
 * Implemented by OrderServiceImpl. Each detail lookup sends only one identifier. getOrderDetail
 * prefers the uuid over the ERP number, while getOrderHistoryDetail prefers the ERP number over
 * the requisition number.
 */
public interface OrderHistoryService {
    /**
     * request the order history overview from the server
     *
     * @param filter search parameters e.g. search term and search type
     *               or dateFrom and dateTo
     * @return observable
     */
    Observable getOrderHistoryOverview(BusEvents.OrderHistoryFilterEvent filter);

    /**
     * request the order history detail from the server
     *
     * @param requisitionNumber requisition number
     * @param hmac              order checksum
     * @param erpOrderNumber    only for orders which don't have a requisition number
     * @return observable
     */
    Observable getOrderHistoryDetail(String requisitionNumber, String hmac, String erpOrderNumber);

    /**
     * request the order detail from the server
     *
     * @param erpOrderNumber order number from ERP
     * @param orderUuid      order uuid (alternative to erpOrderNumber)
     * @param cacheable      if the backend request can be used by the cache or not
     * @return observable
     */
    Observable getOrderDetail(String erpOrderNumber, String orderUuid, boolean cacheable);
}
