/*
 * Holds an opening summary: four strings and two lists set only at construction, plus an optional
 * detail object attached afterwards through a chaining setter. Equality and hashing cover all
 * seven fields, so two summaries are equal only when their detail matches too.
 */
package app.contract;

import com.torlera.core.models.views.OpeningDetail;

import java.util.Objects;

import java.util.List;

/**
 * Opening summary with its detail.
 */
public class OpeningSummary {

    private String code;

    private String label;

    private String name;

    private String subtitle;

    private OpeningDetail slots;

    private List times;

    private List detail;

    /**
     * The lists are stored as given, so later changes the caller makes to them show through this
     * object; the detail stays null until withDetail is called.
     */
    public OpeningSummary(String code, String label, String name, String subtitle, List times, List detail) {
        this.code = code;
        this.label = label;
        this.name = name;
        this.subtitle = subtitle;
        this.times = times;
        this.detail = detail;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List getTimes() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public List getSlots() {
        return times;
    }

    public OpeningDetail getDetail() {
        return slots;
    }

    /**
     * Changes this instance and returns it rather than a new one, so a call can chain straight off
     * the constructor. Because the detail feeds equals and hashCode, calling this on an instance
     * held as a key in a hash-based collection breaks lookups.
     */
    public OpeningSummary withDetail(OpeningDetail slots) {
        this.slots = slots;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpeningSummary other = (OpeningSummary) o;

        if (!Objects.equals(code, other.code)) return false;
        if (!Objects.equals(label, other.label)) return false;
        if (!Objects.equals(name, other.name)) return false;
        if (!Objects.equals(subtitle, other.subtitle)) return false;
        if (!Objects.equals(slots, other.slots)) return false;
        if (!Objects.equals(times, other.times)) return false;
        return Objects.equals(detail, other.detail);

    }

    /**
     * Combines the fields in the same order as equals with the multiply-by-31 scheme, counting
     * null as 0. For example, with only code set to "a" (hash 97), the result is 97 multiplied by
     * 31 six times, which wraps in int arithmetic to 188511137.
     */
    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (slots != null ? slots.hashCode() : 0);
        result = 31 * result + (times != null ? times.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        return result;
    }
}
