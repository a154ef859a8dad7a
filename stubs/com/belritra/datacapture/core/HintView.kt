// Stand-in for the barcode-scanning SDK's hint view (com.belritra.datacapture, not served): a label.
package com.belritra.datacapture.core

import android.content.Context
import android.widget.TextView

class HintView(context: Context) : TextView(context)
