/*
 * Builds a display item for one stored branch through a chain of RxJava steps: the stored branch
 * is converted, BranchInfoLoader adds its base info, then events, login data and the company's
 * opening-detail flag are attached, then holiday status, and the result is converted for display.
 * Each step changes the same BranchWithInfo and passes it on, cast back from the raw Observable
 * types. Event and holiday lookups fall back to an empty list and an UNKNOWN status on error, so
 * those failures do not end the stream. The order matters because loadHolidayInfo reads the
 * opening-detail flag set just before it.
 */
package app.shop2;

import app.tracking.BranchStore;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.BranchDisplayItemsConverter;
import com.torlera.core.helpers.converters.DefectBranchConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.OrderService;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

public class BranchInfoLoader2 {
    private final BranchStore branchRepository;
    private final BranchDisplayItemsConverter branchConverter;
    private final DefectBranchConverter branchInfoConverter;
    private final LoginService loginService;
    private final ConfigService companyConfigService;
    private final OrderService branchEventService;
    private final BranchInfoLoader branchInfoProvider;

    public BranchInfoLoader2(BranchStore branchRepository, BranchDisplayItemsConverter branchConverter, DefectBranchConverter branchInfoConverter, LoginService loginService, ConfigService companyConfigService, OrderService branchEventService, BranchInfoLoader branchInfoProvider) {
        this.branchRepository = branchRepository;
        this.branchConverter = branchConverter;
        this.branchInfoConverter = branchInfoConverter;
        this.loginService = loginService;
        this.companyConfigService = companyConfigService;
        this.branchEventService = branchEventService;
        this.branchInfoProvider = branchInfoProvider;
    }

    /**
     * Error fallback for the events call: the error is ignored and an empty list is returned, so
     * the branch continues with no events.
     */
    private static List emptyEvents(Throwable error) {
        return new ArrayList();
    }

    /**
     * Error fallback for the holiday call: a response with status UNKNOWN makes applyHolidayStatus
     * leave the holiday flag unset.
     */
    private static BranchHolidayInfoResponse unknownHolidayInfo(Throwable error) {
        BranchHolidayInfoResponse branchHolidayInfoResponse = new BranchHolidayInfoResponse();
        branchHolidayInfoResponse.setStatusCode("UNKNOWN");
        return branchHolidayInfoResponse;
    }

    /**
     * Only an OK status copies the holiday flag, read from the first holiday entry, since the
     * request is built for one plant and one date; any other status returns the branch unchanged.
     */
    private static BranchWithInfo applyHolidayStatus(BranchWithInfo branchWithInfo, BranchHolidayInfoResponse branchHolidayInfos) {
        if ("OK".equals(branchHolidayInfos.getStatusCode())) {
            branchWithInfo.setCurrentDayAHoliday(branchHolidayInfos.getHolidayInfos().get(0).isHolidays());
        }
        return branchWithInfo;
    }

    /**
     * Reads the login response and the config of the branch's company on every call;
     * setLoginResponse's return value is chained into setShowOpeningDetail and that result is what
     * flows on.
     */
    private BranchWithInfo attachLoginAndOpening(BranchWithInfo branchWithInfo) {
        return branchWithInfo.setLoginResponse(loginService.getLoginResponse()).setShowOpeningDetail(companyConfigService.getCompanyConfig(branchWithInfo.getBranch().getCompany()).isShowOpeningDetail());
    }

    /**
     * Fetches events by the branch's company and plant and stores them on the same object that was
     * passed in.
     */
    Observable loadBranchEvents(final BranchWithInfo noOpeningInfo) {
        final Branch b = noOpeningInfo.getBranch();
        return branchEventService.getPaymentUrlForOrder(b.getCompany(), b.getPlant())
                .onErrorReturn(error -> emptyEvents((Throwable) error))
                .map(events -> noOpeningInfo.setBranchEvents((List) events));
    }

    /**
     * When opening details are hidden no request is made and the branch is emitted as is.
     */
    Observable loadHolidayInfo(final BranchWithInfo branchWithNoHolidayInfo) {
        if (!branchWithNoHolidayInfo.isShowOpeningDetail()) {
            return Observable.just(branchWithNoHolidayInfo);
        }
        Branch b = branchWithNoHolidayInfo.getBranch();
        List<String> plant = new ArrayList<>();
        plant.add(b.getPlant());
        // Today's date in the device's default time zone, turned into the date string sent with
        // the request.
        String dateString = LocalTime.now().toDateTimeToday().toString("YYYY-MM-dd");
        return branchEventService.getOrderConfirmation(dateString, plant, b.getCompany())
                .onErrorReturn(error -> unknownHolidayInfo((Throwable) error))
                .map(holidayInfo -> applyHolidayStatus(branchWithNoHolidayInfo, (BranchHolidayInfoResponse) holidayInfo));
    }

    /**
     * Observable.just evaluates its argument here, so the branch is read from the store when this
     * method is called, not on subscription; each flatMap waits for its inner Observable before
     * the next step runs.
     */
    public Observable loadBranchInfo(String branchId) {
        return Observable.just(branchRepository.getBranch(branchId))
         .map(branchInfoConverter)
         .flatMap(branch -> branchInfoProvider.loadBranchWithInfo((Branch) branch))
         .flatMap(branchWithInfo -> loadBranchEvents((BranchWithInfo) branchWithInfo))
         .map(branchWithInfo -> attachLoginAndOpening((BranchWithInfo) branchWithInfo))
         .flatMap(branchWithInfo -> loadHolidayInfo((BranchWithInfo) branchWithInfo))
         .map(branchConverter);
    }
}
