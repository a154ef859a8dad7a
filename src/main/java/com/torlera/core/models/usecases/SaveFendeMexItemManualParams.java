/*
 * Holds the data for saving one item, either entered by hand or taken from a product, as a mutable
 * value object whose setters return the same instance so calls can be chained. fromManual makes a
 * new random UUID, sets amount to 1 and leaves pu at its default 0, while fromProduct takes all
 * five values from the caller. Equality and hashing cover all five fields, so changing any field
 * through a setter after the object is placed in a hash-based collection changes its hash and can
 * make it unfindable there.
 */
package com.torlera.core.models.usecases;

import java.util.Objects;

import java.util.UUID;

public class SaveFendeMexItemManualParams {
    private String uuid;
    private String imageData;
    private String description;
    private int amount;
    private int pu;

    /**
     * pu is not set here, so it stays 0 unless setPu is called afterwards, as fromProduct does.
     */
    private SaveFendeMexItemManualParams(String uuid, String imageData, String description, int amount) {
        this.uuid = uuid;
        this.imageData = imageData;
        this.description = description;
        this.amount = amount;
    }

    public static SaveFendeMexItemManualParams fromManual(String imageData, String description) {
        // Each call produces a new random UUID string, so two manual items with the same image and
        // description are still unequal under equals.
        return new SaveFendeMexItemManualParams(UUID.randomUUID().toString(), imageData, description, 1);
    }

    public static SaveFendeMexItemManualParams fromProduct(
            String uuid, String imageData, String description, int amount, int pu) {
        // The caller's uuid is kept as given, so two calls with the same arguments produce equal
        // objects.
        return new SaveFendeMexItemManualParams(uuid, imageData, description, amount).setPu(pu);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SaveFendeMexItemManualParams that = (SaveFendeMexItemManualParams) o;
        return amount == that.amount &&
                pu == that.pu &&
                Objects.equals(uuid, that.uuid) &&
                Objects.equals(imageData, that.imageData) &&
                Objects.equals(description, that.description);
    }

    public int getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getImageData() {
        return imageData;
    }

    public int getPu() {
        return pu;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Fields are folded in with multiplier 31, so pu is added last and amount is multiplied by
        // 31 once more; raising only amount from 1 to 2 shifts the hash by exactly 31, with int
        // overflow wrapping around.
        int result = Objects.hashCode(uuid);
        result = 31 * result + Objects.hashCode(imageData);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + amount;
        result = 31 * result + pu;
        return result;
    }

    public SaveFendeMexItemManualParams setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public SaveFendeMexItemManualParams setDescription(String description) {
        this.description = description;
        return this;
    }

    public SaveFendeMexItemManualParams setImageData(String imageData) {
        this.imageData = imageData;
        return this;
    }

    public SaveFendeMexItemManualParams setPu(int pu) {
        this.pu = pu;
        return this;
    }

    public SaveFendeMexItemManualParams setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String toString() {
        return "SaveFendeMexItemManualParams{" +
                "uuid='" + uuid + '\'' +
                ", imageData='" + imageData + '\'' +
                ", description='" + description + '\'' +
                ", amount=" + amount +
                ", pu=" + pu +
                '}';
    }
}
