/*
 * Turns the distance-to-branch map from NearbyBranchesLoader into BranchWithInfo items and, when a
 * location was resolved, marks branches closed today and attaches store info to each. Data runs
 * from withHolidays through loadBranchesByLocation and toBranchList into attachHolidayInfo.
 * Holidays are requested once per company, and the per-company results are zipped back into one
 * list before store info is loaded branch by branch. HolidayPredicate and HolidayApplier call back
 * into the public static helpers here to match and flag branches. Companies whose config hides
 * opening details get no holiday request.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse;
import com.torlera.core.models.services.BranchHolidayInfoResponse.HolidayInfo;
import com.torlera.core.services.ConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.LocalTime;

public class BranchHolidayLoader {

    /**
     * Used only for the per-company holiday request in loadHolidays.
     */
    private final com.torlera.core.services.OrderService branchService;
    private final NearbyBranchesLoader nearbyBranchesLoader;
    /**
     * Supplies the store info that attachStoreInfo copies onto each branch.
     */
    private final BranchInfoLoader storeInfoLoader;
    /**
     * Company config decides both the showOpeningDetail flag on each branch and whether holidays
     * are requested at all.
     */
    private final ConfigService companyService;

    public BranchHolidayLoader(
            com.torlera.core.services.OrderService branchService,
            NearbyBranchesLoader nearbyBranchesLoader,
            BranchInfoLoader storeInfoLoader,
            ConfigService companyService
    ) {
        this.branchService = branchService;
        this.nearbyBranchesLoader = nearbyBranchesLoader;
        this.storeInfoLoader = storeInfoLoader;
        this.companyService = companyService;
    }

    /**
     * Emits one list per distance map that NearbyBranchesLoader emits, so a caller can receive
     * several lists over time.
     */
    public Observable withHolidays(List branches) {
        return loadBranchesByLocation(branches).flatMap(list -> attachHolidayInfo((List<BranchWithInfo>) list));
    }

    private Observable loadBranchesByLocation(List branches) {
        return nearbyBranchesLoader.findNearbyBranches(branches).flatMap(map -> toBranchList((Map) map));
    }

    /**
     * Each map key is a distance and each value a Branch; the result keeps the map's iteration
     * order, not a sorted one.
     */
    private ObservableSource toBranchList(Map branches) {
        List<BranchWithInfo> withInfos = new ArrayList<>();
        for (Map.Entry branch : (Set<Map.Entry>) branches.entrySet()) {
            withInfos.add(toBranchWithInfo(branch));
        }
        return Observable.just(withInfos);
    }

    private ObservableSource attachHolidayInfo(List<BranchWithInfo> branches) {
        // A location error reaches here as a one-entry list with a non-OK status, and a missing
        // location as an empty list, so checking only the first element is enough to skip holidays
        // and store info.
        if (branches.isEmpty() || !"OK".equals(branches.get(0).getDistanceStatus())) {
            return Observable.just(branches);
        }
        // Store info is loaded per branch with flatMap, so the collected list follows completion
        // order rather than input order.
        return loadAllHolidays(branches)
                .flatMap(list -> Observable.fromIterable((Iterable) list))
                .flatMap(branch -> attachStoreInfo((BranchWithInfo) branch))
                .toList()
                .toObservable();
    }

    private ObservableSource attachStoreInfo(BranchWithInfo branch) {
        return Observable.zip(
                Observable.just(branch),
                storeInfoLoader.loadBranchWithInfo(branch.getBranch()),
                BranchHolidayLoader::copyStoreInfo
        );
    }

    private Observable loadAllHolidays(List<BranchWithInfo> branches) {
        // Waits for every company request to emit, then concatenates their lists; company order
        // follows the grouping map's iteration.
        return Observable.zip(
                buildHolidayRequests(branches),
                BranchHolidayLoader::flattenLists
        );
    }

    private List buildHolidayRequests(List<BranchWithInfo> branches) {
        List requests = new ArrayList();
        for (Map.Entry<String, List<BranchWithInfo>> entry : groupByCompany(branches).entrySet()) {
            requests.add(loadHolidays(entry.getValue(), entry.getKey()));
        }
        return requests;
    }

    /**
     * Each element is one company's branch list from loadHolidays; a company with no branches
     * cannot occur because grouping only creates non-empty groups.
     */
    private static List flattenLists(Object[] arrays) {
        List combined = new ArrayList();
        for (Object array : arrays) {
            combined.addAll((List) array);
        }
        return combined;
    }

    private Observable loadHolidays(List<BranchWithInfo> branches, String companyId) {
        // Companies without opening details skip the request, so their branches pass through with
        // no holiday flag set.
        if (!hasOpeningDetail(companyId)) {
            return Observable.just(branches);
        }
        List plantIds = (List) branches.stream().map(BranchHolidayLoader::getPlant).collect(Collectors.toList());
        String date = LocalTime.now().toDateTimeToday().toString("YYYY-MM-dd");

        // On any error the branches are emitted unchanged, so one failing company does not drop
        // the others from the zip.
        return branchService.getOrderConfirmation(date, plantIds, companyId)
                .map(response -> applyHolidays(branches, (BranchHolidayInfoResponse) response))
                .onErrorReturn(error -> keepBranches(branches, (Throwable) error));
    }

    /**
     * Mutates the given branches in place and returns the same list; each holiday entry flags only
     * the first branch with a matching plant, so a duplicate plant id marks just one branch.
     */
    private static List applyHolidays(List<BranchWithInfo> branches, BranchHolidayInfoResponse response) {
        List<BranchWithInfo> result = branches;

        // Any status other than "OK" leaves every holiday flag untouched.
        if ("OK".equals(response.getStatusCode())) {
            for (HolidayInfo info : response.getHolidayInfos()) {
                branches.stream()
                        .filter(new HolidayPredicate(info))
                        .findFirst()
                        .ifPresent(new HolidayApplier(info));
            }
        }
        return result;
    }

    private static List keepBranches(List<BranchWithInfo> branches, Throwable error) {
        return branches;
    }

    private BranchWithInfo toBranchWithInfo(Map.Entry<Double, Branch> branch) {
        // Distances of -1 and -2 are the marker keys NearbyBranchesLoader writes on location
        // errors, with a null Branch as value.
        String status = distanceStatus(branch.getKey());
        BranchWithInfo entry = new BranchWithInfo().setDistanceStatus(status).setBranch(branch.getValue());

        // Distance and the opening-detail flag are set only for real distances; for marker entries
        // the branch stays null.
        if ("OK".equals(status)) {
            boolean hasOpeningDetail = hasOpeningDetail(branch.getValue().getCompany());
            entry.setDistance(branch.getKey())
                .setShowOpeningDetail(hasOpeningDetail);
        }

        return entry;
    }

    private Map<String, List<BranchWithInfo>> groupByCompany(List<BranchWithInfo> branches) {
        return branches.stream().collect(Collectors.groupingBy(BranchHolidayLoader::getCompany));
    }

    /**
     * A null company means no opening details, which also keeps hasOpeningDetail from querying the
     * config.
     */
    private boolean hasOpeningDetail(String companyId) {
        if (companyId == null) {
            return false;
        }
        return companyService.getCompanyConfig(companyId).isShowOpeningDetail();
    }

    private static String distanceStatus(Double distance) {
        if (distance.equals(-1d)) {
            return "NO_LOCATION_FOUND";
        } else if (distance.equals(-2d)) {
            return "NO_LOCATION_PERMISSION";
        }
        return "OK";
    }

    public static boolean matchesPlant(HolidayInfo holidayInfo, BranchWithInfo branch) {
        return isSamePlant(holidayInfo, branch);
    }

    public static String getPlant(BranchWithInfo branch) {
        return readPlant(branch);
    }

    public static void applyHoliday(HolidayInfo holidayInfo, BranchWithInfo branch) {
        setHolidayFlag(holidayInfo, branch);
    }

    private static boolean isSamePlant(HolidayInfo holidayInfo, BranchWithInfo branch) {
        return branch.getBranch().getPlant().equals(holidayInfo.getPlantId());
    }

    private static String readPlant(BranchWithInfo branch) {
        return branch.getBranch().getPlant();
    }

    private static void setHolidayFlag(HolidayInfo holidayInfo, BranchWithInfo branch) {
        branch.setCurrentDayAHoliday(holidayInfo.isHolidays());
    }

    private static BranchWithInfo copyStoreInfo(BranchWithInfo segment, BranchWithInfo response) {
        return segment.setStoreInfo(
                response.getStoreInfo()
        );
    }

    private static String readCompany(BranchWithInfo branch) {
        return branch.getBranch().getCompany();
    }

    public static String getCompany(BranchWithInfo branch) {
        return readCompany(branch);
    }

}
