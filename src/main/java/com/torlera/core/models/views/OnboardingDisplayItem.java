/*
 * Carries the heading, image reference and text of one onboarding entry, with value equality and a
 * matching hash over those three fields.
 */
package com.torlera.core.models.views;

/**
 * Onboarding display item.
 */
public class OnboardingDisplayItem {

    /** Heading */
    private String heading;
    /** Image */
    private String image;
    /** Text */
    private String text;

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance. Fields
     * are read through the getters, and two nulls count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final OnboardingDisplayItem that = (OnboardingDisplayItem) o;

        if (getHeading() != null ? !getHeading().equals(that.getHeading()) : that.getHeading() != null) { return false; }
        if (getImage() != null ? !getImage().equals(that.getImage()) : that.getImage() != null) { return false; }
        return getText() != null ? getText().equals(that.getText()) : that.getText() == null;

    }

    /**
     * Heading
     *
     * @return the heading
     */
    public String getHeading() {
        return heading;
    }

    /**
     * Image
     *
     * @return the onboarding image
     */
    public String getImage() {
        return image;
    }

    /**
     * Text
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Combines heading, image and text in the order equals checks them, with null as 0; with all
     * three null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = getHeading() != null ? getHeading().hashCode() : 0;
        result = 31 * result + (getImage() != null ? getImage().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    /**
     * Set heading
     *
     * @param heading the heading
     */
    public void setHeading(final String heading) {
        // Setters return nothing and cannot be chained, and changing any field changes hashCode.
        this.heading = heading;
    }

    /**
     * Set image
     *
     * @param image the image
     */
    public void setImage(final String image) {
        this.image = image;
    }

    /**
     * Set text
     *
     * @param text the text
     */
    public void setText(final String text) {
        this.text = text;
    }

    /**
     * Prints the raw field values, with null shown as null inside the quotes.
     */
    @Override
    public String toString() {
        return "OnboardingDisplayItem{" +
                "heading='" + heading + '\'' +
                ", image='" + image + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
