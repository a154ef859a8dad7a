/*
 * Predicate that BranchHolidayLoader.applyHolidays uses to find the branch whose plant equals one
 * holiday entry's plant id.
 */
package app.shop2;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse.HolidayInfo;

import java.util.function.Predicate;

public final class HolidayPredicate implements Predicate {

    public final HolidayInfo holidayInfo;

    public HolidayPredicate(HolidayInfo holidayInfo) {
        this.holidayInfo = holidayInfo;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object branch) {
        return BranchHolidayLoader.matchesPlant(holidayInfo, (BranchWithInfo) branch);
    }
}
