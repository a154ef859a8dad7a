package app.shop2;

import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchHolidayInfoResponse.HolidayInfo;

import java.util.function.Consumer;

public final class HolidayApplier implements Consumer {
    public final HolidayInfo holidayInfo;

    public HolidayApplier(HolidayInfo branchWithInfo) {
        this.holidayInfo = branchWithInfo;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        BranchHolidayLoader.applyHoliday(holidayInfo, (BranchWithInfo) obj);
    }
}
