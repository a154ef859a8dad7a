/*
 * Converts between bytes and Base64 text using Android's Base64 in DEFAULT mode. It also builds a
 * token by compressing a bundled drawable to JPEG and encoding those bytes. The Context is used
 * only to load that resource.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import resources.Drawables;
import app.tracking.TokenCodec;

import java.io.ByteArrayOutputStream;

public class DeviceImageEncoder implements TokenCodec {

    private Context context;

    public DeviceImageEncoder(Context context) {
        this.context = context;
    }

    @Override
    public String encode(byte[] data) {
        // DEFAULT mode breaks the output into lines and ends it with a newline, so callers
        // comparing strings must expect those breaks.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public String getToken() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        BitmapFactory.decodeResource(context.getResources(), Drawables.deviceImage).compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public String decode(String encoded) {
        // The decoded bytes become a String in the platform default charset.
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }
}
