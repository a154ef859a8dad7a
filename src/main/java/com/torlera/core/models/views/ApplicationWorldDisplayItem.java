/*
 * Holds the title, description, image URL and id string of one item as a mutable Serializable
 * value. Setters return the same instance for chaining. equals, hashCode and toString all use the
 * same four String fields, so items built from equal strings act as the same key in hash-based
 * sets and maps while they stay unchanged.
 */
package com.torlera.core.models.views;

import java.io.Serializable;

/**
 * With no explicit constructor, every field starts as null until a setter runs.
 */
public class ApplicationWorldDisplayItem implements Serializable {

    private String title;
    private String description;
    private String imageUrl;
    private String appWorldID;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps a subclass instance unequal to this class even when all four
        // strings match.
        if (o == null || getClass() != o.getClass()) return false;

        ApplicationWorldDisplayItem that = (ApplicationWorldDisplayItem) o;

        // Each string is compared null-safely: two nulls are equal, but null and a non-null value
        // are not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        return appWorldID != null ? appWorldID.equals(that.appWorldID) : that.appWorldID == null;

    }

    public String getAppWorldID() {
        return appWorldID;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds the four strings in the same order as equals with factor 31, using 0 for null.
        // With only appWorldID set to "a", the result goes 0, 0, 0 and then 97, which is the
        // String hash of "a".
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (appWorldID != null ? appWorldID.hashCode() : 0);
        return result;
    }

    public ApplicationWorldDisplayItem setAppWorldID(String appWorldID) {
        this.appWorldID = appWorldID;
        return this;
    }

    public ApplicationWorldDisplayItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public ApplicationWorldDisplayItem setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ApplicationWorldDisplayItem setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "ApplicationWorldDisplayItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", appWorldID='" + appWorldID + '\'' +
                '}';
    }
}
