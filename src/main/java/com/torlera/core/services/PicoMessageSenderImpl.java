/*
 * Sends a chat message to the backend and returns the branches it answers with, filtered for a
 * company. getReceiptPaymentUrl first resolves a location, either from the cached lastLocation or,
 * when a coordinate is missing, from LocationProvider, which also writes the result into the
 * cache. Any location failure is turned into an empty Optional so the message is still sent
 * without a location. postMessage then executes an authenticated request checked by
 * PicoResponseChecker and maps the returned items through ChatMessageFactory.
 */
package com.torlera.core.services;

import app.exception.EmptyResultException;
import app.exception.NoBranchStockException;

import app.support.ChatMessageFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.SendPicoMessageRequest;
import com.torlera.core.models.services.SendPicoMessageResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.Optional;

import java.util.List;

public class PicoMessageSenderImpl implements ReceiptPaymentService {
    
    private final LocationProvider locationProvider;
    private final RequestExecutor apiClient;
    private final ChatMessageFactory branchMapper;
    /**
     * Mutable coordinate cache; updateLocation writes into it so later calls skip the lookup.
     */
    private final Location lastLocation;
    
    public PicoMessageSenderImpl(LocationProvider provider, RequestExecutor apiClient,
                                    ChatMessageFactory branchMapper, Location lastLocation) {
        this.locationProvider = provider;
        this.apiClient = apiClient;
        this.branchMapper = branchMapper;
        this.lastLocation = lastLocation;
    }
	
    /**
     * Only errors raised while resolving the location are recovered; errors from postMessage, such
     * as those thrown by PicoResponseChecker, reach the subscriber.
     */
    @Override
    public Observable getReceiptPaymentUrl(String message, String companyFilter, String senderId) {
        // The message and sender id go into the request, and companyFilter filters the
        // returned branches. Errors passed to fallbackEmptyOptional become an empty Optional,
        // which buildMessageRequest turns into a null currLocation.
        return resolveLocation().observeOn(io.reactivex.schedulers.Schedulers.io()).map(
            l -> Optional.of(l)).onErrorResumeNext((Function) t -> fallbackEmptyOptional((Throwable) t)).map(
            l -> buildMessageRequest(message, senderId, (Optional) l)).flatMap(
            l -> postMessage(companyFilter, (SendPicoMessageRequest) l));
    }

    /**
     * Example: latitude 52.37 and longitude 4.89 give "52.37;4.89".
     */
    public static String formatLocation(Location location) {
        return toCoordinateString(location);
    }

    private Observable resolveLocation() {
        // One missing coordinate is enough to trigger a fresh lookup; otherwise the cached object
        // itself is emitted.
        if (lastLocation.getLongitude() == null || lastLocation.getLatitude() == null) {
            return locationProvider.locate().map(l -> updateLocation((Location) l));
        }
        return Observable.just(lastLocation);
    }

    private Location updateLocation(Location newLocation) {
        // Copies the coordinates into the cache and passes the new location on unchanged.
        lastLocation.setLatitude(newLocation.getLatitude());
        lastLocation.setLongitude(newLocation.getLongitude());
        return newLocation;
    }

    private static ObservableSource fallbackEmptyOptional(Throwable error) {
        return Observable.just(Optional.empty());
    }

    private static String toCoordinateString(Location location) {
        return location.getLatitude() + ";" + location.getLongitude();
    }

    private static SendPicoMessageRequest buildMessageRequest(String message, String userId, Optional locationOpt) {
        
        // The string form comes from LocationStringMapper; an empty Optional leaves currLocation
        // null.
        String locationStr = (String) locationOpt.map(new LocationStringMapper()).orElse(null);
        SendPicoMessageRequest req = new SendPicoMessageRequest();
        req.setMessage(message);
        req.setSenderId(userId);
        req.setCurrLocation(locationStr);
        return req;
    }

    private List extractBranches(String companyFilter, SendPicoMessageResponse response) {
        // Relies on the error checker set in postMessage having rejected responses with a null
        // body or null item list.
        List rawBranches = response.getResponse().getItems();
        return branchMapper.mapItems(rawBranches, companyFilter);
    }

    private ObservableSource postMessage(String companyFilter, SendPicoMessageRequest request) {
        Request picoRequest = new Request(SendPicoMessageResponse.class)
            .setUrl("https://{domain}/EXT-REST-API/{company}/sendPicoMessage/{locale}/1.0;sid=")
            .setRequestBody(request)
            .setAuthenticationRequired(true)
            .setErrorChecker(new PicoResponseChecker());
        return apiClient.observeRequestWithRecovery(picoRequest).map(
            r -> extractBranches(companyFilter, (SendPicoMessageResponse) r));
    }
    
    static class PicoResponseChecker implements Function {
    
        @Override
        public Object apply(Object param) {
            return check((SendPicoMessageResponse) param);
        }
        
        public SendPicoMessageResponse check(SendPicoMessageResponse response) {
            // Checks run in order: a non-OK status, a missing response or a missing item list
            // gives NoBranchStockException, and only a present but empty list gives
            // EmptyResultException.
            if (!"OK".equals(response.getStatusCode()) || response.getResponse() == null || response.getResponse().getItems() == null) {
                throw new NoBranchStockException();
            } else if (response.getResponse().getItems().isEmpty()) {
                throw new EmptyResultException();
            }
            return response;
        }
    }
}
