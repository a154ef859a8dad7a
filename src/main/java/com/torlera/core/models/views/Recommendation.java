/*
 * Holds one entry tagged by an int type code from the constants below, with id, name, designation,
 * image URL, amount and three identifier strings. Lombok supplies the getters and most setters.
 * Only the three identifier setters are hand-written, and they return the instance for chaining.
 * equals and hashCode cover all nine fields.
 */
package com.torlera.core.models.views;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Recommendation implements Serializable {

    public static final int TYPE_RECOMMENDATION_MODEL = 0;
    public static final int TYPE_RECOMMENDATION_PRODUCT = 1;
    public static final int TYPE_REQ_ACCESSORY = 2;
    public static final int TYPE_OPT_ACCESSORY = 3;
    public static final int TYPE_DELIVERYSCOPE = 4;
    /**
     * TYPE_GLOVE shares the value 4 with TYPE_DELIVERYSCOPE, so a type of 4 cannot tell the two
     * apart, and a switch cannot list both as case labels without a duplicate-label compile error.
     */
    public static final int TYPE_GLOVE = TYPE_DELIVERYSCOPE;
    public static final int TYPE_ADDITVE_ARTICLE = 5;



    /**
     * type is a plain int with no range check, so any value, not only 0 to 5, can be stored and
     * will take part in equals and hashCode.
     */
    private int type;
    private String id;
    private String name;
    private String designation;
    private String imageUrl;
    private int amount;
    private String identifier1, identifier2, identifier3;


    /**
     * Lombok generates no setter when a method of that name exists, so these three return the
     * instance while the generated setters for the other fields return void; chains must therefore
     * end with identifier setters.
     */
    public Recommendation setIdentifier1(String identifier1) {
        this.identifier1 = identifier1;
        return this;
    }
    public Recommendation setIdentifier2(String identifier2) {
        this.identifier2 = identifier2;
        return this;
    }
    public Recommendation setIdentifier3(String identifier3) {
        this.identifier3 = identifier3;
        return this;
    }

    /**
     * Checks the two int fields first as cheap comparisons, then each String in declaration order,
     * returning false at the first mismatch; null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recommendation that = (Recommendation) o;
        if (type != that.type) return false;
        if (amount != that.amount) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (designation != null ? !designation.equals(that.designation) : that.designation != null) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (identifier1 != null ? !identifier1.equals(that.identifier1) : that.identifier1 != null) return false;
        if (identifier2 != null ? !identifier2.equals(that.identifier2) : that.identifier2 != null) return false;
        return identifier3 != null ? identifier3.equals(that.identifier3) : that.identifier3 == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (designation != null ? designation.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + (identifier1 != null ? identifier1.hashCode() : 0);
        result = 31 * result + (identifier2 != null ? identifier2.hashCode() : 0);
        result = 31 * result + (identifier3 != null ? identifier3.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Recommendation{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", designation='" + designation + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", amount=" + amount +
                ", identifier1='" + identifier1 + '\'' +
                ", identifier2='" + identifier2 + '\'' +
                ", identifier3='" + identifier3 + '\'' +
                '}';
    }
}
