/*
 * Holds one option for a profile picture dialog: a display title plus an integer kind from the
 * three TYPE_ constants, with value equality over both fields and setters that return this so
 * calls can be chained.
 */
package com.torlera.core.models.views;

public class ProfilePictureDialogAction {

    /**
     * The type field is a plain int, so nothing limits it to these three values.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_REMOVE = 2;

    private String title;
    private int type;

    public ProfilePictureDialogAction(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Two actions are equal only when both are exactly this class and have the same type and
     * title, with two null titles counting as equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfilePictureDialogAction that = (ProfilePictureDialogAction) o;

        if (type != that.type) return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    public String getTitle() {

        return title;

    }

    public int getType() {

        return type;

    }

    /**
     * A null title hashes as 0, so a null-titled TYPE_GALLERY action hashes to 0*31 + 1 = 1.
     */
    @Override
    public int hashCode() {

        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + type;
        return result;

    }

    public ProfilePictureDialogAction setTitle(String title) {

        this.title = title;

        return this;

    }

    public ProfilePictureDialogAction setType(int type) {

        this.type = type;

        return this;

    }

    @Override
    public String toString() {

        return "ProfilePictureDialogAction{" +
                "title='" + title + '\'' +
                ", type=" + type +
                '}';

    }

}
