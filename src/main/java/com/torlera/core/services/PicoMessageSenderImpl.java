package com.torlera.core.services;

import app.exception.EmptyResultException;
import app.exception.NoBranchStockException;

import app.support.ChatMessageFactory;

import bd.c_2;
import bd.f_2;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.SendPicoMessageRequest;
import com.torlera.core.models.services.SendPicoMessageResponse;
import com.torlera.core.models.services.helpers.Request;

import ed.k_2;

import j$.util.Optional;

import java.util.List;

public class PicoMessageSenderImpl implements ReceiptPaymentService {
    
    private final LocationProvider locationProvider;
    private final WebServiceExecutor apiClient;
    private final ChatMessageFactory branchMapper;
    private final Location lastLocation;
    
    public PicoMessageSenderImpl(LocationProvider provider, WebServiceExecutor apiClient,
                                    ChatMessageFactory branchMapper, Location lastLocation) {
        this.locationProvider = provider;
        this.apiClient = apiClient;
        this.branchMapper = branchMapper;
        this.lastLocation = lastLocation;
    }
	
    @Override
    public c_2 getReceiptPaymentUrl(String param1, String param2, String param3) {
        // param1 becomes the message, param3 the sender id, and param2 the company filter for the
        // returned branches. Errors passed to fallbackEmptyOptional become an empty Optional,
        // which buildMessageRequest turns into a null currLocation.
        return resolveLocation().Q(rd.a_2.b()).O(
            l -> Optional.of(l)).U(t -> fallbackEmptyOptional((Throwable) t)).O(
            l -> buildMessageRequest(param1, param3, (Optional) l)).G(
            l -> postMessage(param2, (SendPicoMessageRequest) l));
    }

    public static String formatLocation(Location location) {
        return toCoordinateString(location);
    }

    private c_2 resolveLocation() {
        // Cached coordinates are reused only when both are set. Otherwise a fresh location is
        // requested and copied into lastLocation.
        if (lastLocation.getLongitude() == null || lastLocation.getLatitude() == null) {
            return locationProvider.locate().O(l -> updateLocation((Location) l));
        }
        return c_2.N(lastLocation);
    }

    /**
     * Copies the fields because lastLocation is final and injected, so the same Location object
     * keeps the new coordinates for later calls.
     */
    private Location updateLocation(Location newLocation) {
        lastLocation.setLatitude(newLocation.getLatitude());
        lastLocation.setLongitude(newLocation.getLongitude());
        return newLocation;
    }

    private static f_2 fallbackEmptyOptional(Throwable error) {
        return c_2.N(Optional.empty());
    }

    /**
     * For latitude 48.1 and longitude 9.7 this gives "48.1;9.7". A null coordinate is written as
     * "null".
     */
    private static String toCoordinateString(Location location) {
        return location.getLatitude() + ";" + location.getLongitude();
    }

    private static SendPicoMessageRequest buildMessageRequest(String message, String userId, Optional locationOpt) {
        
        // An empty Optional, or a mapper result of null, leaves currLocation null.
        String locationStr = (String) locationOpt.map(new LocationStringMapper()).orElse(null);
        SendPicoMessageRequest req = new SendPicoMessageRequest();
        req.setMessage(message);
        req.setSenderId(userId);
        req.setCurrLocation(locationStr);
        return req;
    }

    private List extractBranches(String companyFilter, SendPicoMessageResponse response) {
        List rawBranches = response.getResponse().getItems();
        return branchMapper.mapItems(rawBranches, companyFilter);
    }

    private f_2 postMessage(String companyFilter, SendPicoMessageRequest request) {
        Request picoRequest = new Request(SendPicoMessageResponse.class)
            .setUrl("https://{domain}/EXT-REST-API/{company}/sendPicoMessage/{locale}/1.0;sid=")
            .setRequestBody(request)
            .setAuthenticationRequired(true)
            .setErrorChecker(new PicoResponseChecker());
        return apiClient.observeRequestWithRecovery(picoRequest).O(
            r -> extractBranches(companyFilter, (SendPicoMessageResponse) r));
    }
    
    static class PicoResponseChecker implements k_2 {
    
        @Override
        public Object apply(Object param) {
            return check((SendPicoMessageResponse) param);
        }
        
        public SendPicoMessageResponse check(SendPicoMessageResponse response) {
            // The null checks come first so isEmpty is never called on a missing list. An empty
            // list raises EmptyResultException rather than NoBranchStockException.
            if (!"OK".equals(response.getStatusCode()) || response.getResponse() == null || response.getResponse().getItems() == null) {
                throw new NoBranchStockException();
            } else if (response.getResponse().getItems().isEmpty()) {
                throw new EmptyResultException();
            }
            return response;
        }
    }
}
