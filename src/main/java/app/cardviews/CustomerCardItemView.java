/*
 * Builds a vertical, horizontally centred view that draws a customer number as a scannable code
 * image above the number's text. The constructor adds the image and text views once. bind then
 * fills both views, and can be called again to redraw the card for another item or format.
 */
package app.cardviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.torlera.core.models.views.CustomerCardDisplayItem;

/**
 * The customer card's code: the customer number drawn as a CODE128 barcode or a QR code, with the
 * number below it.
 */
public class CustomerCardItemView extends LinearLayout {
    private final ImageView codeView;
    private final TextView numberView;

    public CustomerCardItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        codeView = new ImageView(context);
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        addView(codeView);
        addView(numberView);
    }

    public static CustomerCardItemView create(Context context) {
        return new CustomerCardItemView(context);
    }

    public void bind(CustomerCardDisplayItem item, String codeFormat) {
        numberView.setText(item.getNumber());
        // Any format string other than exactly CODE128, including null, produces a QR code.
        boolean barcode = "CODE128".equals(codeFormat);
        // The code is two thirds of the screen width; for example, a 1080 px wide screen gives
        // 720.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        try {
            // A barcode is a third as tall as it is wide, for example 720x240, while a QR code is
            // square, for example 720x720.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(item.getNumber(),
                    barcode ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE,
                    width, barcode ? width / 3 : width);
            codeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // The number text is already updated by this point, so on failure the image keeps
            // whatever bitmap it showed before.
            e.printStackTrace();
        }
    }
}
