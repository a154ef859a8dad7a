/*
 * Wraps FilterRepository.addSelectedValues as a Consumer, so forEach over AfterSearchFilterSection
 * objects hands each section, together with the one map stored at construction, to that method.
 */
package app.support;

import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.function.Consumer;

import java.util.Map;
import java.util.function.Consumer;

public final class FilterSectionConsumer implements Consumer {

    public final Map sectionFilters;

    public FilterSectionConsumer(final Map sectionFilters) {
        this.sectionFilters = sectionFilters;
    }

    @Override
    public final void accept(final Object obj) {
        // An element of any other type throws ClassCastException here.
        FilterRepository.addSelectedValues(this.sectionFilters, (AfterSearchFilterSection) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
