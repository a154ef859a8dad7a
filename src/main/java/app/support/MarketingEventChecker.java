/*
 * Decides whether a named marketing event from the default company's config is running today. It
 * compares today's date, as a Joda LocalDate, with each matching event's start and end dates, and
 * any missing config, list or date counts as not active.
 */
package app.support;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import org.joda.time.LocalDate;

import java.util.List;

public class MarketingEventChecker {
    private final ConfigService configService;

    public MarketingEventChecker(ConfigService configService) {
        this.configService = configService;
    }

    /**
     * True while today lies within the start and end date (both included, yyyy-MM-dd) of an
     * event with this key in the default company's config. An event with a missing or unreadable
     * date is not active.
     */
    public boolean isMarketingEventActive(String key) {
        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        // A missing company config and a missing event list both mean no events.
        List<ConfigResponse.MarketingEvent> events = config == null ? null : config.getMarketingEvents();
        if (events == null) {
            return false;
        }
        // LocalDate.now() uses the device's default time zone, so the day changes at local
        // midnight.
        LocalDate today = LocalDate.now();
        for (ConfigResponse.MarketingEvent event : events) {
            // Several events may share a key; any one of them covering today is enough.
            if (key.equals(event.getKey()) && isWithin(today, event)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled(String key) {
        return isMarketingEventActive(key);
    }

    private static boolean isWithin(LocalDate day, ConfigResponse.MarketingEvent event) {
        if (event.getStartDate() == null || event.getEndDate() == null) {
            return false;
        }
        try {
            // Both ends are inclusive: an event from 2020-01-01 to 2020-01-01 is active for that
            // whole day.
            return !day.isBefore(LocalDate.parse(event.getStartDate()))
                    && !day.isAfter(LocalDate.parse(event.getEndDate()));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
