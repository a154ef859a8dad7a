/*
 * Uses the caller's Intent unchanged as the launch intent and wraps the returned code and data in
 * an ActivityResult without reading them. The caller therefore handles RESULT_OK, RESULT_CANCELED
 * and a null data intent itself.
 */
package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the file chooser intent that a web page asked for and hands back its result code and
 * data as they came.
 */
public class FileChooserContract extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
