/*
 * Holds a product number and two ints, set together by the only constructor and changeable later
 * through chaining setters; equality, hashing and toString use all three.
 */
package com.torlera.core.models.usecases;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetPriceAndAvailabilityParams {

    private String productNumber;

    private int count;

    private int pu;

    // No default constructor exists, so every instance starts from explicit values, though a null
    // productNumber is accepted.
    public GetPriceAndAvailabilityParams(String productNumber, int count, int pu) {
        this.productNumber = productNumber;
        this.count = count;
        this.pu = pu;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so no separate null check is needed; it also lets a
        // subclass instance equal this one when the fields match.
        if (!(obj instanceof GetPriceAndAvailabilityParams)) {
            return false;
        }

        GetPriceAndAvailabilityParams that = (GetPriceAndAvailabilityParams) obj;

        if (count != that.count) {
            return false;
        }
        if (pu != that.pu) {
            return false;
        }
        return productNumber != null ? productNumber.equals(that.productNumber) : that.productNumber == null;
    }

    public int getCount() {
        return count;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public int getPu() {
        return pu;
    }

    @Override
    public int hashCode() {
        // Example: productNumber null, count 2 and pu 5 give 0, then 31*0+2 = 2, then 31*2+5 = 67.
        int result = productNumber != null ? productNumber.hashCode() : 0;
        result = 31 * result + count;
        result = 31 * result + pu;
        return result;
    }

    public GetPriceAndAvailabilityParams setCount(int count) {
        this.count = count;
        return this;
    }

    public GetPriceAndAvailabilityParams setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public GetPriceAndAvailabilityParams setPu(int pu) {
        this.pu = pu;
        return this;
    }

    @Override
    public String toString() {
        return "GetPriceAndAvailabilityParams{" +
                "productNumber='" + productNumber + '\'' +
                ", count=" + count +
                ", pu=" + pu +
                '}';
    }
}
