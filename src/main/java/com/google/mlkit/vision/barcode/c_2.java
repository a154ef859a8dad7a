/*
 * Adapts one barhopper Barcode result to the zzj interface. The geometry, raw value, display value
 * and format getters return the wrapped result's own fields. Each structured-content getter copies
 * the matching nested barhopper object into the corresponding Barcode type, and returns null when
 * the result lacks that object. Contact info is rebuilt field by field, with null array entries
 * skipped, and calendar start and end times go through the static helper a.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.Barcode.Address;
import com.google.mlkit.vision.barcode.Barcode.CalendarDateTime;
import com.google.mlkit.vision.barcode.Barcode.CalendarEvent;
import com.google.mlkit.vision.barcode.Barcode.ContactInfo;
import com.google.mlkit.vision.barcode.Barcode.DriverLicense;
import com.google.mlkit.vision.barcode.Barcode.Email;
import com.google.mlkit.vision.barcode.Barcode.GeoPoint;
import com.google.mlkit.vision.barcode.Barcode.PersonName;
import com.google.mlkit.vision.barcode.Barcode.Phone;
import com.google.mlkit.vision.barcode.Barcode.Sms;
import com.google.mlkit.vision.barcode.Barcode.UrlBookmark;
import com.google.mlkit.vision.barcode.Barcode.WiFi;
import com.google.mlkit.vision.barcode.internal.zzj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class c_2 implements zzj {

  /**
   * The wrapped engine result, fixed at construction; every getter reads from it.
   */
  private final com.google.android.libraries.barhopper.Barcode a;

  c_2(com.google.android.libraries.barhopper.Barcode barcode) {
    this.a = barcode;
  }

  @Override
  public Rect zza() {
    return a.getBoundingBox();
  }

  @Override
  public Point[] zzb() {
    // Returns the result's own array, which holds the Points that a_2 may already have remapped in
    // place.
    return a.cornerPoints;
  }

  @Override
  public String zzc() {
    return a.rawValue;
  }

  @Override
  public byte[] zzd() {
    // Returns the result's array itself, so changes a caller makes to it are visible through this
    // object.
    return a.rawBytes;
  }

  @Override
  public String zze() {
    return a.displayValue;
  }

  @Override
  public int zzf() {
    return a.format;
  }

  @Override
  public int zzg() {
    return a.valueFormat;
  }

  @Override
  public Email zzh() {
    com.google.android.libraries.barhopper.Barcode.Email email = a.email;
    // Every structured getter follows this pattern: a missing nested object yields null, not an
    // empty value.
    if (email != null) {
      return new Email(email.type, email.address, email.subject, email.body);
    }
    return null;
  }

  @Override
  public Phone zzi() {
    com.google.android.libraries.barhopper.Barcode.Phone phone = a.phone;
    if (phone != null) {
      return new Phone(phone.number, phone.type);
    }
    return null;
  }

  @Override
  public Sms zzj() {
    com.google.android.libraries.barhopper.Barcode.Sms sms = a.sms;
    if (sms != null) {
      // The message comes before the phone number, in the order the Sms constructor takes its
      // arguments.
      return new Sms(sms.message, sms.phoneNumber);
    }
    return null;
  }

  @Override
  public WiFi zzk() {
    com.google.android.libraries.barhopper.Barcode.WiFi wifi = a.wifi;
    if (wifi != null) {
      return new WiFi(wifi.ssid, wifi.password, wifi.encryptionType);
    }
    return null;
  }

  @Override
  public UrlBookmark zzl() {
    com.google.android.libraries.barhopper.Barcode.UrlBookmark urlBookmark = a.url;
    if (urlBookmark != null) {
      return new UrlBookmark(urlBookmark.title, urlBookmark.url);
    }
    return null;
  }

  @Override
  public GeoPoint zzm() {
    com.google.android.libraries.barhopper.Barcode.GeoPoint geoPoint = a.geoPoint;
    if (geoPoint != null) {
      return new GeoPoint(geoPoint.lat, geoPoint.lng);
    }
    return null;
  }

  @Override
  public CalendarEvent zzn() {
    com.google.android.libraries.barhopper.Barcode.CalendarEvent calendarEvent =
        a.calendarEvent;
    if (calendarEvent == null) {
      return null;
    }
    // Start and end each go through a, which keeps a missing time as null.
    return new CalendarEvent(
        calendarEvent.summary,
        calendarEvent.description,
        calendarEvent.location,
        calendarEvent.organizer,
        calendarEvent.status,
        a(calendarEvent.start),
        a(calendarEvent.end));
  }

  @Override
  public ContactInfo zzo() {
    com.google.android.libraries.barhopper.Barcode.ContactInfo contactInfo = a.contactInfo;
    if (contactInfo == null) {
      return null;
    }
    // The name stays null when the contact has none, while every collection below defaults to an
    // empty list.
    PersonName name = null;
    if (contactInfo.name != null) {
      String formattedName = contactInfo.name.formattedName;
      String pronunciation = contactInfo.name.pronunciation;
      String prefix = contactInfo.name.prefix;
      String first = contactInfo.name.first;
      String middle = contactInfo.name.middle;
      String last = contactInfo.name.last;
      String suffix = contactInfo.name.suffix;
      name = new PersonName(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }
    String organization = contactInfo.organization;
    String title = contactInfo.title;
    com.google.android.libraries.barhopper.Barcode.Phone[] phones = contactInfo.phones;
    List<Phone> phoneList = new ArrayList<>();
    // A null array gives an empty list, and null elements are skipped, so three phones with one
    // null give a two-element list.
    if (phones != null) {
      for (com.google.android.libraries.barhopper.Barcode.Phone phone : phones) {
        if (phone == null) {
          continue;
        }
        String number = phone.number;
        int type = phone.type;
        phoneList.add(new Phone(number, type));
      }
    }
    com.google.android.libraries.barhopper.Barcode.Email[] emails = contactInfo.emails;
    List<Email> emailList = new ArrayList<>();
    if (emails != null) {
      for (com.google.android.libraries.barhopper.Barcode.Email email : emails) {
        if (email == null) {
          continue;
        }
        int type = email.type;
        String address = email.address;
        String subject = email.subject;
        String body = email.body;
        emailList.add(new Email(type, address, subject, body));
      }
    }
    String[] urls = contactInfo.urls;
    // Arrays.asList returns a fixed-size list backed by the urls array, and keeps any null
    // entries, unlike the phone, email and address lists.
    List<String> urlsList = urls != null ? Arrays.asList(urls) : new ArrayList<String>();
    com.google.android.libraries.barhopper.Barcode.Address[] addresses =
        contactInfo.addresses;
    List<Address> addressesList = new ArrayList<>();
    if (addresses != null) {
      for (com.google.android.libraries.barhopper.Barcode.Address address : addresses) {
        if (address == null) {
          continue;
        }
        int type = address.type;
        // Null address entries were skipped above, but a null addressLines array is passed on as
        // is.
        String[] lines = address.addressLines;
        addressesList.add(new Address(type, lines));
      }
    }
    return new ContactInfo(
        name, organization, title, phoneList, emailList, urlsList, addressesList);
  }

  @Override
  public DriverLicense zzp() {
    com.google.android.libraries.barhopper.Barcode.DriverLicense driverLicense =
        a.driverLicense;
    if (driverLicense == null) {
      return null;
    }
    // Every license field is passed on unchanged, in the order the constructor takes its
    // parameters.
    return new DriverLicense(
        driverLicense.documentType,
        driverLicense.firstName,
        driverLicense.middleName,
        driverLicense.lastName,
        driverLicense.gender,
        driverLicense.addressStreet,
        driverLicense.addressCity,
        driverLicense.addressState,
        driverLicense.addressZip,
        driverLicense.licenseNumber,
        driverLicense.issueDate,
        driverLicense.expiryDate,
        driverLicense.birthDate,
        driverLicense.issuingCountry);
  }

  /**
   * Converts one barhopper date-time for both the start and the end of an event, despite the
   * parameter name; null in gives null out.
   */
  private static CalendarDateTime a(
      com.google.android.libraries.barhopper.Barcode.CalendarDateTime start) {
    if (start == null) {
      return null;
    }
    return new CalendarDateTime(
        start.year,
        start.month,
        start.day,
        start.hours,
        start.minutes,
        start.seconds,
        start.isUtc,
        start.rawValue
    );
  }
}
