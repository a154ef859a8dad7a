/*
 * Holds one row of an accessory list, either a heading or a recommendation entry as chosen by the
 * type code, with a name and a list of Recommendation objects; plain setters fill it, and equals
 * and hashCode compare it by value.
 */
package com.torlera.core.models.views;

import java.io.Serializable;
import java.util.List;

public class AccessoryDisplayItem implements Serializable {
    /**
     * Type codes for the type field; since an int field starts at 0, a new item counts as
     * TYPE_HEADING until setType is called.
     */
    public static final int TYPE_HEADING = 0;
    public static final int TYPE_RECOMMENDATION = 1;
    private int type;
    private String name;
    private List<Recommendation> recommendations;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccessoryDisplayItem that = (AccessoryDisplayItem) o;
        if (type != that.type) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return recommendations != null ? recommendations.equals(that.recommendations) : that.recommendations == null;
    }

    public String getName() {
        return name;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The hash starts from the type code; with type 1 and both other fields null it gives 31 *
        // (31 * 1 + 0) + 0 = 961.
        int result = type;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (recommendations != null ? recommendations.hashCode() : 0);
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AccessoryDisplayItem{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", recommendations=" + recommendations +
                '}';
    }
}
