// Stand-in for ML Kit barcode-scanning's internal barcode source (com.google.mlkit:barcode-scanning,
// not served): one recognized barcode as the engine reports it.
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.Barcode;

public interface zzj {
    Rect zza();

    Point[] zzb();

    String zzc();

    byte[] zzd();

    String zze();

    int zzf();

    int zzg();

    Barcode.Email zzh();

    Barcode.Phone zzi();

    Barcode.Sms zzj();

    Barcode.WiFi zzk();

    Barcode.UrlBookmark zzl();

    Barcode.GeoPoint zzm();

    Barcode.CalendarEvent zzn();

    Barcode.ContactInfo zzo();

    Barcode.DriverLicense zzp();
}
