/*
 * Holds one branch's contact, location and flag data, with four structured values (the equipment
 * list, powerdays, opening hours and personal opening hours) kept as JSON strings and converted by
 * Gson whenever they are asked for. Each *AsObject setter and setEquipmentFromList turns a typed
 * object into its string field, and the matching getter parses that field back. The plain getters
 * and setters read and write the raw JSON unchanged. The nested static classes give the shapes of
 * that JSON. equals and hashCode cover every field, the raw JSON strings included.
 */
package com.torlera.core.models.database;

import app.support.LocalDateAdapter;
import app.support.LocalTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * A typed view is parsed again on each call and is not cached, so edits to a returned Openings,
 * Powerdays or equipment list reach this record only after they are passed back to the matching
 * set method. Most setters return this so that calls can be chained.
 */
public class Branch {

    /**
     * The text fields start as null and stay null until set; toString prints them as the word
     * null.
     */
    private String branch;
    private String plant;
    private String branchnumber;
    private String address;
    private String location;
    private String zip;
    private String phone;
    private String fax;
    private String email;
    /**
     * JSON form of an Openings object. setOpeningsAsObject writes it through Gson, while
     * setOpenings stores any string as given.
     */
    private String openingsString;
    /**
     * Same JSON shape as openingsString, but in its own field, so the two sets of hours never
     * overwrite each other.
     */
    private String openingsPersonalString;
    /**
     * A double field is 0.0 until set, so a branch with no coordinates has the pair 0.0, 0.0
     * rather than null.
     */
    private double latitude;
    private double longitude;
    private boolean favorit;
    private String company;
    private String imageUrl;
    /**
     * JSON form of a Powerdays object, holding LocalDate and LocalTime values that need the
     * adapters registered in the powerdays methods.
     */
    private String powerdaysString;
    private boolean wuerth24;
    private boolean buyBox;
    private boolean b247Branch;
    private boolean defect;
    /**
     * JSON array of Equipment objects, read through getEquipmentList and written through
     * setEquipmentFromList or setEquipments.
     */
    private String equipmentsString;
    private boolean bPublic;
    private String countryCode;
    private boolean selfCheckout;
    private boolean selfCheckoutApp;
    private String apptext;
    /**
     * This is the only flag set to true at construction. Every other boolean starts as false.
     */
    private boolean cc = true;

    /*CUSTOM METHODS*/

    public List<Equipment> getEquipmentList() {
        // No type adapters are registered here because Equipment holds only strings, which Gson
        // maps without help.
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Equipment> at runtime.
        // A plain class literal would lose the element type to erasure, and the elements would not
        // be built as Equipment.
        Type listType = new TypeToken<ArrayList<Equipment>>() {
        }.getType();
        // Gson returns null for a null JSON string, so a branch with no equipment set gives null
        // here and not an empty list. Malformed JSON makes Gson throw instead.
        List<Equipment> equipments = gson.fromJson(getEquipments(), listType);
        return equipments;
    }

    /**
     * Replaces the whole equipment string. A null list is written as the JSON literal null, which
     * getEquipmentList reads back as null.
     */
    public Branch setEquipmentFromList(List<Equipment> equipments) {
        Gson gson = new GsonBuilder().create();
        Type listType = new TypeToken<ArrayList<Equipment>>() {
        }.getType();
        equipmentsString = gson.toJson(equipments, listType);
        return this;
    }

    /**
     * Overwrites powerdaysString with the JSON of the given object and returns this, so it can sit
     * in a setter chain.
     */
    public Branch setPowerdaysAsObject(Powerdays powerdays) {
        // Each writer and its matching reader register the same adapters for LocalDate and LocalTime, so a
        // string written here is read with the same rules. Change the adapters in pairs.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        // Passing Powerdays.class fixes the type that Gson serializes by, so fields are taken from
        // Powerdays as declared.
        powerdaysString = gson.toJson(powerdays, Powerdays.class);
        return this;
    }

    /**
     * Builds a fresh Powerdays on each call from the stored string. It gives null when no
     * powerdays string is set and throws on malformed JSON.
     */
    public Powerdays getPowerdaysAsObject() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        return gson.fromJson(getPowerdays(), Powerdays.class);
    }

    /**
     * Writes the regular opening hours. The personal hours go to a separate field through
     * setOpeningsPersonalAsObject.
     */
    public Branch setOpeningsAsObject(Openings openings) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        // A day left null in the Openings object is omitted from the JSON by Gson's default
        // settings, and it reads back as null.
        openingsString = gson.toJson(openings, Openings.class);
        return this;
    }

    /**
     * Parses openingsString into a new Openings each time. A null string gives null, so callers
     * must handle a branch with no hours.
     */
    public Openings getOpeningsAsObject() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        return gson.fromJson(getOpenings(), Openings.class);
    }

    /**
     * Same conversion as setOpeningsAsObject, but the result goes to openingsPersonalString, and
     * the regular hours are left untouched.
     */
    public Branch setOpeningsPersonalAsObject(Openings openings) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        openingsPersonalString = gson.toJson(openings, Openings.class);
        return this;
    }

    /**
     * Reads openingsPersonalString with the same adapters used to write it, so LocalTime values
     * round-trip in the same format.
     */
    public Openings getOpeningsPersonalAsObject() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(LocalTime.class, new LocalTimeAdapter())
                .create();
        return gson.fromJson(getOpeningsPersonal(), Openings.class);
    }

    @Override
    public String toString() {
        // The JSON fields are printed as raw strings, not parsed, so this output shows exactly
        // what is stored.
        return "Branch{" +
                "branch='" + branch + '\'' +
                ", plant='" + plant + '\'' +
                ", branchnumber='" + branchnumber + '\'' +
                ", address='" + address + '\'' +
                ", location='" + location + '\'' +
                ", zip='" + zip + '\'' +
                ", phone='" + phone + '\'' +
                ", fax='" + fax + '\'' +
                ", email='" + email + '\'' +
                ", openingsString='" + openingsString + '\'' +
                ", openingsPersonalString='" + openingsPersonalString + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", favorit=" + favorit +
                ", company='" + company + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", powerdaysString='" + powerdaysString + '\'' +
                ", wuerth24=" + wuerth24 +
                ", buyBox=" + buyBox +
                ", b247Branch=" + b247Branch +
                ", defect=" + defect +
                ", equipmentsString='" + equipmentsString + '\'' +
                ", bPublic=" + bPublic +
                ", countryCode='" + countryCode + '\'' +
                ", selfCheckout=" + selfCheckout +
                ", selfCheckoutApp=" + selfCheckoutApp +
                ", apptext='" + apptext + '\'' +
                ", cc=" + cc +
                '}';
    }
/*GETTER SETTER*/

    public String getAddress() {

        return address;
    }

    public String getApptext() {
        return apptext;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchnumber() {
        return branchnumber;
    }

    public String getCompany() {
        return company;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the raw JSON text. getEquipmentList parses this same value.
     */
    public String getEquipments() {
        return equipmentsString;
    }

    public String getFax() {
        return fax;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Raw JSON behind getOpeningsAsObject.
     */
    public String getOpenings() {
        return openingsString;
    }

    public String getOpeningsPersonal() {
        return openingsPersonalString;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlant() {
        return plant;
    }

    /**
     * Raw JSON behind getPowerdaysAsObject.
     */
    public String getPowerdays() {
        return powerdaysString;
    }

    public String getZip() {
        return zip;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0. With branch null and plant "A", the first two steps
        // give 0 and then 31 * 0 + 65 = 65.
        int result = Objects.hashCode(branch);
        // Each step multiplies by 31 before adding, so field order matters. Swapping two fields'
        // values usually changes the result, and a new field must be added here and in equals
        // together.
        result = 31 * result + Objects.hashCode(plant);
        result = 31 * result + Objects.hashCode(branchnumber);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(location);
        result = 31 * result + Objects.hashCode(zip);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(fax);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(openingsString);
        result = 31 * result + Objects.hashCode(openingsPersonalString);
        // Double.hashCode matches the Double.compare test in equals, so values that equals treats
        // as the same, such as two NaNs, hash the same.
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + Boolean.hashCode(favorit);
        result = 31 * result + Objects.hashCode(company);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(powerdaysString);
        result = 31 * result + Boolean.hashCode(wuerth24);
        result = 31 * result + Boolean.hashCode(buyBox);
        result = 31 * result + Boolean.hashCode(b247Branch);
        result = 31 * result + Boolean.hashCode(defect);
        result = 31 * result + Objects.hashCode(equipmentsString);
        result = 31 * result + Boolean.hashCode(bPublic);
        result = 31 * result + Objects.hashCode(countryCode);
        result = 31 * result + Boolean.hashCode(selfCheckout);
        result = 31 * result + Boolean.hashCode(selfCheckoutApp);
        result = 31 * result + Objects.hashCode(apptext);
        result = 31 * result + Boolean.hashCode(cc);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test makes an instance of any subclass unequal to a plain Branch, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Branch branch1 = (Branch) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals in step with Double.hashCode.
        if (Double.compare(branch1.latitude, latitude) != 0) return false;
        if (Double.compare(branch1.longitude, longitude) != 0) return false;
        // The primitive fields are compared before the strings because the checks are cheap and
        // can end the method early.
        if (favorit != branch1.favorit) return false;
        if (wuerth24 != branch1.wuerth24) return false;
        if (buyBox != branch1.buyBox) return false;
        if (b247Branch != branch1.b247Branch) return false;
        if (defect != branch1.defect) return false;
        if (bPublic != branch1.bPublic) return false;
        if (selfCheckout != branch1.selfCheckout) return false;
        if (selfCheckoutApp != branch1.selfCheckoutApp) return false;
        if (cc != branch1.cc) return false;
        // Objects.equals is true when both values are null and false when only one is, so unset
        // fields compare as equal.
        if (!Objects.equals(branch, branch1.branch)) return false;
        if (!Objects.equals(plant, branch1.plant)) return false;
        if (!Objects.equals(branchnumber, branch1.branchnumber))
            return false;
        if (!Objects.equals(address, branch1.address)) return false;
        if (!Objects.equals(location, branch1.location)) return false;
        if (!Objects.equals(zip, branch1.zip)) return false;
        if (!Objects.equals(phone, branch1.phone)) return false;
        if (!Objects.equals(fax, branch1.fax)) return false;
        if (!Objects.equals(email, branch1.email)) return false;
        // The JSON is compared as text. Two branches holding the same hours with different
        // whitespace or key order are unequal.
        if (!Objects.equals(openingsString, branch1.openingsString))
            return false;
        if (!Objects.equals(openingsPersonalString, branch1.openingsPersonalString))
            return false;
        if (!Objects.equals(company, branch1.company)) return false;
        if (!Objects.equals(imageUrl, branch1.imageUrl)) return false;
        if (!Objects.equals(powerdaysString, branch1.powerdaysString))
            return false;
        if (!Objects.equals(equipmentsString, branch1.equipmentsString))
            return false;
        if (!Objects.equals(countryCode, branch1.countryCode)) return false;
        return Objects.equals(apptext, branch1.apptext);
    }

    /**
     * Reads the b247Branch field. The getter name drops the leading b.
     */
    public boolean is247Branch() {
        return b247Branch;
    }

    public boolean isBuyBox() {
        return buyBox;
    }

    public boolean isCc() {
        return cc;
    }

    public boolean isDefect() {
        return defect;
    }

    public boolean isFavorit() {
        return favorit;
    }

    /**
     * Reads bPublic, the field behind set/isPublic.
     */
    public boolean isPublic() {
        return bPublic;
    }

    public boolean isSelfCheckout() {
        return selfCheckout;
    }

    public boolean isSelfCheckoutApp() {
        return selfCheckoutApp;
    }

    public boolean isWuerth24() {
        return wuerth24;
    }

    /**
     * Writes the b247Branch field, the counterpart of is247Branch.
     */
    public Branch set247Branch(boolean b247Branch) {
        this.b247Branch = b247Branch;
        return this;
    }

    public Branch setAddress(String address) {
        this.address = address;
        return this;
    }

    public Branch setApptext(String apptext) {
        this.apptext = apptext;
        return this;
    }

    public Branch setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    public Branch setBranchnumber(String branchnumber) {
        this.branchnumber = branchnumber;
        return this;
    }

    public Branch setBuyBox(boolean buyBox) {
        this.buyBox = buyBox;
        return this;
    }

    public Branch setCc(boolean cc) {
        this.cc = cc;
        return this;
    }

    public Branch setCompany(String company) {
        this.company = company;
        return this;
    }

    public Branch setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * This setter returns void rather than this, so it cannot appear inside a chain of Branch
     * setters.
     */
    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public Branch setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Stores the string as given, without parsing it. Any problem with the JSON shows up only when
     * getEquipmentList reads it.
     */
    public Branch setEquipments(String equipments) {
        this.equipmentsString = equipments;
        return this;
    }

    public Branch setFavorit(boolean favorit) {
        this.favorit = favorit;
        return this;
    }

    public Branch setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public Branch setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Branch setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Branch setLocation(String location) {
        this.location = location;
        return this;
    }

    public Branch setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Stores raw JSON for the regular hours. It bypasses the adapters that setOpeningsAsObject
     * uses, so the text must already be in the format getOpeningsAsObject expects.
     */
    public Branch setOpenings(String openings) {
        this.openingsString = openings;
        return this;
    }

    public Branch setOpeningsPersonal(String openingsPersonal) {
        this.openingsPersonalString = openingsPersonal;
        return this;
    }

    public Branch setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Branch setPlant(String plant) {
        this.plant = plant;
        return this;
    }

    /**
     * Raw counterpart of setPowerdaysAsObject. The string must match the format the LocalDate and
     * LocalTime adapters parse.
     */
    public Branch setPowerdays(String powerdays) {
        this.powerdaysString = powerdays;
        return this;
    }

    public Branch setPublic(boolean bPublic) {
        this.bPublic = bPublic;
        return this;
    }

    public Branch setSelfCheckout(boolean selfCheckout) {
        this.selfCheckout = selfCheckout;
        return this;
    }

    public Branch setSelfCheckoutApp(boolean selfCheckoutApp) {
        this.selfCheckoutApp = selfCheckoutApp;
        return this;
    }

    public Branch setWuerth24(boolean wuerth24) {
        this.wuerth24 = wuerth24;
        return this;
    }

    public Branch setZip(String zip) {
        this.zip = zip;
        return this;
    }

    /*CLASSES*/

    public static class Equipment {
        /**
         * Gson fills and writes these fields by name, so id and label are the JSON keys of each
         * element in equipmentsString.
         */
        private String id;
        private String label;

        @Override
        public String toString() {
            return "Equipment{" +
                    "id='" + id + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }

        @Override
        public int hashCode() {
            // A null id or label counts as 0, matching the null-tolerant comparisons in equals.
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (label != null ? label.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Equipment equipment = (Equipment) o;

            // Two Equipment values are equal only when both id and label match, with null equal to
            // null.
            if (id != null ? !id.equals(equipment.id) : equipment.id != null)
                return false;
            return label != null ? label.equals(equipment.label) : equipment.label == null;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public Equipment setId(String id) {
            this.id = id;
            return this;
        }

        public Equipment setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    public static class Openings {
        /**
         * One entry per weekday. A day missing from the JSON stays null, and callers of the
         * getters must expect that.
         */
        private OpeningDay monday;
        private OpeningDay tuesday;
        private OpeningDay wednesday;
        private OpeningDay thursday;
        private OpeningDay friday;
        private OpeningDay saturday;
        private OpeningDay sunday;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Openings openings = (Openings) o;

            // Each day is compared null-safely. A day that is null on one side and set on the
            // other makes the two unequal.
            if (monday != null ? !monday.equals(openings.monday) : openings.monday != null)
                return false;
            if (tuesday != null ? !tuesday.equals(openings.tuesday) : openings.tuesday != null)
                return false;
            if (wednesday != null ? !wednesday.equals(openings.wednesday) : openings.wednesday != null)
                return false;
            if (thursday != null ? !thursday.equals(openings.thursday) : openings.thursday != null)
                return false;
            if (friday != null ? !friday.equals(openings.friday) : openings.friday != null)
                return false;
            if (saturday != null ? !saturday.equals(openings.saturday) : openings.saturday != null)
                return false;
            return sunday != null ? sunday.equals(openings.sunday) : openings.sunday == null;
        }

        public OpeningDay getFriday() {
            return friday;
        }

        public OpeningDay getMonday() {
            return monday;
        }

        public OpeningDay getSaturday() {
            return saturday;
        }

        public OpeningDay getSunday() {
            return sunday;
        }

        public OpeningDay getThursday() {
            return thursday;
        }

        public OpeningDay getTuesday() {
            return tuesday;
        }

        public OpeningDay getWednesday() {
            return wednesday;
        }

        @Override
        public int hashCode() {
            // Folds the seven days in order from Monday to Sunday with the same 31 scheme as
            // Branch.hashCode, a null day counting as 0.
            int result = monday != null ? monday.hashCode() : 0;
            result = 31 * result + (tuesday != null ? tuesday.hashCode() : 0);
            result = 31 * result + (wednesday != null ? wednesday.hashCode() : 0);
            result = 31 * result + (thursday != null ? thursday.hashCode() : 0);
            result = 31 * result + (friday != null ? friday.hashCode() : 0);
            result = 31 * result + (saturday != null ? saturday.hashCode() : 0);
            result = 31 * result + (sunday != null ? sunday.hashCode() : 0);
            return result;
        }

        public void setFriday(OpeningDay friday) {
            this.friday = friday;
        }

        public void setMonday(OpeningDay monday) {
            this.monday = monday;
        }

        public void setSaturday(OpeningDay saturday) {
            this.saturday = saturday;
        }

        public void setSunday(OpeningDay sunday) {
            this.sunday = sunday;
        }

        public void setThursday(OpeningDay thursday) {
            this.thursday = thursday;
        }

        public void setTuesday(OpeningDay tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(OpeningDay wednesday) {
            this.wednesday = wednesday;
        }

        @Override
        public String toString() {
            return "Openings{" +
                    "monday=" + monday +
                    ", tuesday=" + tuesday +
                    ", wednesday=" + wednesday +
                    ", thursday=" + thursday +
                    ", friday=" + friday +
                    ", saturday=" + saturday +
                    ", sunday=" + sunday +
                    '}';
        }
    }

    public static class OpeningDay {
        /**
         * Holds a day's special opening and closing times next to its list of regular periods. All
         * three can be null independently.
         */
        private LocalTime specialOpening;
        private LocalTime specialClosing;
        /**
         * List.equals compares by position, so the same periods in a different order make two days
         * unequal.
         */
        private List<OpeningPeriod> openings;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OpeningDay that = (OpeningDay) o;

            if (specialOpening != null ? !specialOpening.equals(that.specialOpening) : that.specialOpening != null)
                return false;
            if (specialClosing != null ? !specialClosing.equals(that.specialClosing) : that.specialClosing != null)
                return false;
            // A null list and an empty list are not equal here, so a day with no periods differs
            // by how it was built.
            return openings != null ? openings.equals(that.openings) : that.openings == null;
        }

        public List<OpeningPeriod> getOpenings() {
            return openings;
        }

        public LocalTime getSpecialClosing() {
            return specialClosing;
        }

        public LocalTime getSpecialOpening() {
            return specialOpening;
        }

        @Override
        public int hashCode() {
            int result = specialOpening != null ? specialOpening.hashCode() : 0;
            result = 31 * result + (specialClosing != null ? specialClosing.hashCode() : 0);
            result = 31 * result + (openings != null ? openings.hashCode() : 0);
            return result;
        }

        public void setOpenings(List<OpeningPeriod> openings) {
            this.openings = openings;
        }

        public void setSpecialClosing(LocalTime specialClosing) {
            this.specialClosing = specialClosing;
        }

        public void setSpecialOpening(LocalTime specialOpening) {
            this.specialOpening = specialOpening;
        }

        @Override
        public String toString() {
            return "OpeningDay{" +
                    "specialOpening=" + specialOpening +
                    ", specialClosing=" + specialClosing +
                    ", openings=" + openings +
                    '}';
        }
    }

    public static class OpeningPeriod {
        /**
         * Start and end of one period within a day, both LocalTime, which the adapters registered
         * in Branch handle.
         */
        private LocalTime open;
        private LocalTime close;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            OpeningPeriod that = (OpeningPeriod) o;

            if (open != null ? !open.equals(that.open) : that.open != null)
                return false;
            // Both ends must match, with null equal to null, for two periods to be equal.
            return close != null ? close.equals(that.close) : that.close == null;
        }

        public LocalTime getClose() {
            return close;
        }

        public LocalTime getOpen() {
            return open;
        }

        @Override
        public int hashCode() {
            int result = open != null ? open.hashCode() : 0;
            result = 31 * result + (close != null ? close.hashCode() : 0);
            return result;
        }

        public void setClose(LocalTime close) {
            this.close = close;
        }

        public void setOpen(LocalTime open) {
            this.open = open;
        }

        @Override
        public String toString() {
            return "OpeningPeriod{" +
                    "open=" + open +
                    ", close=" + close +
                    '}';
        }
    }

    public static class Powerdays {
        /**
         * Powerdays nests the image, a list of dates and a list of actions. The whole tree is
         * serialized in one Gson call.
         */
        private String imageUrl;
        private List<PowerdayDate> dates;
        private List<PowerdayAction> actions;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Powerdays powerdays = (Powerdays) o;

            // Compares through the getters rather than the fields directly. The result is the same
            // here because the getters return the fields.
            if (getImageUrl() != null ? !getImageUrl().equals(powerdays.getImageUrl()) : powerdays.getImageUrl() != null)
                return false;
            // List equality is element by element, so both lists must hold equal PowerdayDate
            // entries in the same order.
            if (getDates() != null ? !getDates().equals(powerdays.getDates()) : powerdays.getDates() != null)
                return false;
            return getActions() != null ? getActions().equals(powerdays.getActions()) : powerdays.getActions() == null;
        }

        public List<PowerdayAction> getActions() {
            return actions;
        }

        public List<PowerdayDate> getDates() {
            return dates;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int hashCode() {
            // Uses the same three values as equals, in the same order, so equal objects get equal
            // hashes.
            int result = getImageUrl() != null ? getImageUrl().hashCode() : 0;
            result = 31 * result + (getDates() != null ? getDates().hashCode() : 0);
            result = 31 * result + (getActions() != null ? getActions().hashCode() : 0);
            return result;
        }

        public Powerdays setActions(List<PowerdayAction> actions) {
            this.actions = actions;
            return this;
        }

        public Powerdays setDates(List<PowerdayDate> dates) {
            this.dates = dates;
            return this;
        }

        public Powerdays setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public String toString() {
            return "Powerdays{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", dates=" + dates +
                    ", actions=" + actions +
                    '}';
        }
    }

    public static class PowerdayDate {
        /**
         * date uses LocalDate and the times use LocalTime, the types the Gson instances in Branch register
         * adapters for. A new time-typed field here needs one of those types or its own adapter.
         */
        private LocalDate date;
        /**
         * The start and end times go through the LocalTime adapter when the enclosing Powerdays is
         * converted.
         */
        private LocalTime fromTime;
        private LocalTime toTime;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PowerdayDate powerdayDate = (PowerdayDate) o;

            // A date, start time and end time are compared in turn, and any mismatch returns false
            // at once.
            if (getDate() != null ? !getDate().equals(powerdayDate.getDate()) : powerdayDate.getDate() != null)
                return false;
            if (getFromTime() != null ? !getFromTime().equals(powerdayDate.getFromTime()) : powerdayDate.getFromTime() != null)
                return false;
            return getToTime() != null ? getToTime().equals(powerdayDate.getToTime()) : powerdayDate.getToTime() == null;
        }

        public LocalDate getDate() {
            return date;
        }

        public LocalTime getFromTime() {
            return fromTime;
        }

        public LocalTime getToTime() {
            return toTime;
        }

        @Override
        public int hashCode() {
            // Folds date, fromTime and toTime with the 31 scheme, each null counting as 0.
            int result = getDate() != null ? getDate().hashCode() : 0;
            result = 31 * result + (getFromTime() != null ? getFromTime().hashCode() : 0);
            result = 31 * result + (getToTime() != null ? getToTime().hashCode() : 0);
            return result;
        }

        public PowerdayDate setDate(LocalDate date) {
            this.date = date;
            return this;
        }

        public PowerdayDate setFromTime(LocalTime fromTime) {
            this.fromTime = fromTime;
            return this;
        }

        public PowerdayDate setToTime(LocalTime toTime) {
            this.toTime = toTime;
            return this;
        }

        @Override
        public String toString() {
            return "PowerdayDate{" +
                    "date=" + date +
                    ", fromTime=" + fromTime +
                    ", toTime=" + toTime +
                    '}';
        }
    }

    public static class PowerdayAction {
        /**
         * title and text are plain strings that Gson maps by field name inside the actions array
         * of the powerdays JSON.
         */
        private String title;
        private String text;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PowerdayAction action = (PowerdayAction) o;

            // Both title and text must match, with null equal to null, for two actions to be
            // equal.
            if (getTitle() != null ? !getTitle().equals(action.getTitle()) : action.getTitle() != null)
                return false;
            return getText() != null ? getText().equals(action.getText()) : action.getText() == null;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            // The title's hash comes first and is multiplied by 31 before the text's hash is
            // added.
            int result = getTitle() != null ? getTitle().hashCode() : 0;
            result = 31 * result + (getText() != null ? getText().hashCode() : 0);
            return result;
        }

        public PowerdayAction setText(String text) {
            this.text = text;
            return this;
        }

        public PowerdayAction setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "PowerdayAction{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    '}';
        }
    }
}
