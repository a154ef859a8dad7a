// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served): one scanned
// barcode with its value and, where the engine found one, its structured payload.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.internal.zzj;

import java.util.List;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 7;
    /**
     * Only three value types are named here; ML Kit also defines contact info, email, ISBN, phone,
     * product and SMS (1 to 6) and Wi-Fi, geo, calendar event and driver license (9 to 12).
     */
    public static final int TYPE_URL = 8;

    private final zzj source;

    public Barcode(zzj source) {
        this.source = source;
    }

    public Rect getBoundingBox() {
        return source.zza();
    }

    public Point[] getCornerPoints() {
        return source.zzb();
    }

    public String getRawValue() {
        return source.zzc();
    }

    public byte[] getRawBytes() {
        return source.zzd();
    }

    public String getDisplayValue() {
        return source.zze();
    }

    public int getFormat() {
        int format = source.zzf();
        return format > 4096 || format == 0 ? FORMAT_UNKNOWN : format;
    }

    public int getValueType() {
        return source.zzg();
    }

    public Email getEmail() {
        return source.zzh();
    }

    public Phone getPhone() {
        return source.zzi();
    }

    public Sms getSms() {
        return source.zzj();
    }

    public WiFi getWifi() {
        return source.zzk();
    }

    public UrlBookmark getUrl() {
        return source.zzl();
    }

    public GeoPoint getGeoPoint() {
        return source.zzm();
    }

    public CalendarEvent getCalendarEvent() {
        return source.zzn();
    }

    public ContactInfo getContactInfo() {
        return source.zzo();
    }

    public DriverLicense getDriverLicense() {
        return source.zzp();
    }

    /**
     * These payload classes expose public final fields, while ML Kit's Email, Phone and the other
     * payload classes are read through getters such as getAddress() and getType() and also carry
     * TYPE_ constants that are absent here.
     */
    public static class Email {
        public final int type;
        public final String address, subject, body;

        public Email(int type, String address, String subject, String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }
    }

    public static class Phone {
        public final String number;
        public final int type;

        public Phone(String number, int type) {
            this.number = number;
            this.type = type;
        }
    }

    public static class Sms {
        public final String message, phoneNumber;

        public Sms(String message, String phoneNumber) {
            this.message = message;
            this.phoneNumber = phoneNumber;
        }
    }

    public static class WiFi {
        public final String ssid, password;
        public final int encryptionType;

        public WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }
    }

    public static class UrlBookmark {
        public final String title, url;

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class GeoPoint {
        public final double lat, lng;

        public GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static class CalendarDateTime {
        public final int year, month, day, hours, minutes, seconds;
        public final boolean isUtc;
        public final String rawValue;

        public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds, boolean isUtc, String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.isUtc = isUtc;
            this.rawValue = rawValue;
        }
    }

    public static class CalendarEvent {
        public final String summary, description, location, organizer, status;
        public final CalendarDateTime start, end;

        public CalendarEvent(String summary, String description, String location, String organizer, String status,
                CalendarDateTime start, CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }
    }

    public static class PersonName {
        public final String formattedName, pronunciation, prefix, first, middle, last, suffix;

        public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle,
                String last, String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }
    }

    public static class Address {
        public final int type;
        public final String[] addressLines;

        public Address(int type, String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }
    }

    public static class ContactInfo {
        public final PersonName name;
        public final String organization, title;
        public final List<Phone> phones;
        public final List<Email> emails;
        public final List<String> urls;
        public final List<Address> addresses;

        public ContactInfo(PersonName name, String organization, String title, List<Phone> phones, List<Email> emails,
                List<String> urls, List<Address> addresses) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }
    }

    public static class DriverLicense {
        public final String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
                addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;

        public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender,
                String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber,
                String issueDate, String expiryDate, String birthDate, String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }
    }
}
