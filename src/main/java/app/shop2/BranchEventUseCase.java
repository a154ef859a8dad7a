/*
 * Registers geofence regions for the branch events of the signed-in user's plant. loadBranchEvents
 * finds the plant id in the login response's subsidiary address and fetches that plant's events.
 * It then passes them to scheduleEvents, which adds one region per event at the branch's
 * coordinates and records a tracking call for each. Events whose region is already stored are
 * skipped, so reloading does not register them twice. The observable always ends in Boolean.TRUE
 * when no error is raised.
 */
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

    private final ShoppingCartService trackingService;
    private final OrderService branchEventService;
    private final BranchStore branchDao;
    private final ConfigService configService;
    private final GeofenceStore geofenceStore;
    private final GeofenceMonitor geofenceMonitor;
    private final LoginService loginService;

    public BranchEventUseCase(ShoppingCartService trackingService, OrderService branchEventService, BranchStore branchDao, ConfigService configService, GeofenceStore geofenceStore, GeofenceMonitor geofenceMonitor, LoginService loginService) {
        this.trackingService = trackingService;
        this.branchEventService = branchEventService;
        this.branchDao = branchDao;
        this.configService = configService;
        this.geofenceStore = geofenceStore;
        this.geofenceMonitor = geofenceMonitor;
        this.loginService = loginService;
    }

    /**
     * Each region's id is built from the plant id and the event's hashCode, so two events with
     * equal hash codes share an id, and only the first is registered.
     */
    private Boolean scheduleEvents(String plantId, Branch branch, List<BranchEventResponse> events) {
        for (BranchEventResponse event : events) {
            String requestId = "BRANCHEVENT_" + plantId + "_" + event.hashCode();
            if (geofenceStore.findGeofence(requestId) != null) {
                continue;
            }

            // The event end serves as the expiration, and the timeout is what remains from now
            // until then. For example, an end of 1,000,000 ms read at 400,000 ms gives a timeout
            // of 600,000 ms.
            long expirationDuration = event.getEnd();
            long currentTime = new Date().getTime();
            long timeout = expirationDuration - currentTime;
            geofenceMonitor.addRegion(requestId, (float) 15000, branch.getLatitude(), branch.getLongitude(), expirationDuration, timeout);
            trackingService.trackRegisterBranchGeofence("BRANCHEVENT", plantId);
        }

        return Boolean.TRUE;
    }

    public Observable loadBranchEvents() {
        String companyId = configService.getDefaultCompanyConfig().getCompanyID();
        // With no PlantId field there is nothing to schedule, so the method emits TRUE at once and
        // makes no service call.
        String plantId = FormFields.findFieldValue(loginService.getLoginResponse().getSubsidiary().getAddress(), "PlantId");
        if (plantId == null) {
            return Observable.just(Boolean.TRUE);
        }

        // The branch is read once, before the event request runs, and that same branch is used for
        // every event's coordinates.
        Branch branch = branchDao.getBranch(plantId);
        return branchEventService.getPaymentUrlForOrder(companyId, plantId).map(eventsObj -> scheduleEvents(plantId, branch, (List<BranchEventResponse>) eventsObj));
    }
}
