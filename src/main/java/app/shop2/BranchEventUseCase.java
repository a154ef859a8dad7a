package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.LoginService;

import app.support.FormFields;

import app.tracking.BranchStore;
import app.tracking.GeofenceMonitor;
import app.tracking.GeofenceStore;

import java.util.Date;
import java.util.List;

import io.reactivex.Observable;

public class BranchEventUseCase {

    private final ShoppingCartService eventService;
    private final OrderService stockService;
    private final BranchStore branchDao;
    private final ConfigService sessionService;
    private final GeofenceStore cacheStore;
    private final GeofenceMonitor eventScheduler;
    private final LoginService profileService;

    public BranchEventUseCase(ShoppingCartService eventService, OrderService stockService, BranchStore branchDao, ConfigService sessionService, GeofenceStore cacheStore, GeofenceMonitor eventScheduler, LoginService profileService) {
        this.eventService = eventService;
        this.stockService = stockService;
        this.branchDao = branchDao;
        this.sessionService = sessionService;
        this.cacheStore = cacheStore;
        this.eventScheduler = eventScheduler;
        this.profileService = profileService;
    }

    private Boolean scheduleEvents(String plantId, Branch branch, List<BranchEventResponse> events) {
        for (BranchEventResponse event : events) {
            // Events already stored under the same ID are skipped. Skipping a repeat therefore
            // depends on hashCode giving the same value for the same event across loads.
            String requestId = "BRANCHEVENT_" + plantId + "_" + event.hashCode();
            if (cacheStore.findGeofence(requestId) != null) {
                continue;
            }

            // getEnd is compared with Date.getTime(), so it is taken as epoch milliseconds. An end
            // in the past gives a negative timeout, which is not checked.
            long expirationDuration = event.getEnd();
            long currentTime = new Date().getTime();
            long timeout = expirationDuration - currentTime;
            eventScheduler.addRegion(requestId, (float) 15000, branch.getLatitude(), branch.getLongitude(), expirationDuration, timeout);
            // Logged once for each newly registered event only.
            eventService.trackRegisterBranchGeofence("BRANCHEVENT", plantId);
        }

        return Boolean.TRUE;
    }

    public Observable loadBranchEvents() {
        String companyId = sessionService.getDefaultCompanyConfig().getCompanyID();
        String plantId = FormFields.findFieldValue(profileService.getLoginResponse().getSubsidiary().getAddress(), "PlantId");
        // When the login address has no PlantId field there is nothing to schedule, and TRUE is
        // emitted right away.
        if (plantId == null) {
            return Observable.just(Boolean.TRUE);
        }

        // Loaded before the request is made, and read only when an event is new.
        Branch branch = branchDao.getBranch(plantId);
        return stockService.getPaymentUrlForOrder(companyId, plantId).map(eventsObj -> scheduleEvents(plantId, branch, (List<BranchEventResponse>) eventsObj));
    }
}
