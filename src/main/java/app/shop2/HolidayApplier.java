/*
 * Consumer that BranchHolidayLoader.applyHolidays passes to ifPresent; it copies one holiday
 * entry's holiday flag onto the matched branch.
 */
package app.shop2;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse.HolidayInfo;

import java.util.function.Consumer;

public final class HolidayApplier implements Consumer {
    public final HolidayInfo holidayInfo;

    public HolidayApplier(HolidayInfo holidayInfo) {
        this.holidayInfo = holidayInfo;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object branch) {
        BranchHolidayLoader.applyHoliday(holidayInfo, (BranchWithInfo) branch);
    }
}
