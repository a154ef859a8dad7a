/*
 * Bean for one branch record, covering identity, contact and address strings, coordinates, opening
 * hours, action days, feature flags and equipment. Gson fills it by field name, except where
 * @SerializedName binds a JSON key that is not a legal Java identifier. Opening hours come in two
 * shapes side by side: a string per weekday and a structured object per weekday with time periods.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetAllBranchesResponse {
    private String branch;
    private String plant;
    private String branchnumber;
    private String address;
    private String location;
    private String zip;
    private String phone;
    private String fax;
    private String email;
    private String countryCode;
    private Openings openings;
    private Openings openingsPersonal;
    /**
     * Coordinates are kept as strings, so they need parsing to numbers before any arithmetic such
     * as a distance calculation.
     */
    private String latitude;
    private String longitude;
    private String company;
    private String imageUrl;
    private PowerDays powerDays;
    private boolean wuerth24;
    private boolean buyBox;
    /**
     * The JSON key starts with a digit, so it cannot be a field name; the annotation binds it to
     * branch247 instead.
     */
    @SerializedName("247Branch")
    private boolean branch247;
    /**
     * public is a Java keyword, so the annotation binds that key to publicBranch instead.
     */
    @SerializedName("public")
    private boolean publicBranch;
    private boolean selfCheckout;
    private boolean selfCheckoutApp;
    private boolean clickAndCollect;
    private List<Equipment> equipments;

    /**
     * This accessor is named after the JSON key; Lombok still generates isBranch247 as well,
     * because the names differ.
     */
    public boolean is247Branch() {
        return branch247;
    }

    public boolean isPublic() {
        return publicBranch;
    }

    @Data
    public static class Equipment {
        private String id;
        private String label;
    }

    @Data
    public static class OpeningPeriod {
        private String open;
        private String close;
    }

    /**
     * Each day holds a list of open/close periods, for example two periods for a day with a midday
     * break, plus optional special opening and closing text.
     */
    @Data
    public static class OpeningDay {
        private List<OpeningPeriod> openings;
        private String specialOpening;
        private String specialClosing;
    }

    @Data
    public static class Openings {
        private String openingsMon;
        private String openingsTue;
        private String openingsWed;
        private String openingsThu;
        private String openingsFri;
        private String openingsSat;
        private String openingsSun;

        private OpeningDay monday;
        private OpeningDay tuesday;
        private OpeningDay wednesday;
        private OpeningDay thursday;
        private OpeningDay friday;
        private OpeningDay saturday;
        private OpeningDay sunday;
    }

    @Data
    public static class PowerdayDate {
        private String date;
        private String fromTime;
        private String toTime;
    }

    @Data
    public static class PowerdayAction {
        private String title;
        private String text;
    }

    @Data
    public static class PowerDays {
        private String imageurl;
        private List<PowerdayDate> dates;
        private List<PowerdayAction> actions;
    }
}
