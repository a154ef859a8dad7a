package app.shop2;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse.HolidayInfo;

import java.util.function.Predicate;

public final class HolidayPredicate implements Predicate {

    public final HolidayInfo holidayInfo;

    public HolidayPredicate(HolidayInfo branchWithInfo) {
        this.holidayInfo = branchWithInfo;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return BranchHolidayLoader.matchesPlant(holidayInfo, (BranchWithInfo) obj);
    }
}
