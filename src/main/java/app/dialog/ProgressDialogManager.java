/*
 * Lazily created shared object that links the import task to a dialog and a CategoryFragment.
 * setDialog must run before any progress shows; updateProgress moves the dialog's progress bar,
 * and resetDialog reloads ZenteRa data, refreshes the fragment and swaps the progress bar for an
 * OK button.
 */
package app.dialog;

import app.filter2.CategoryFragment;

import app.model.ZenteRa;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.welsaza.android.wuerth.wuerthapp.R;

public class ProgressDialogManager {
    protected static ProgressDialogManager instance;

    // listener
    private CategoryFragment listener = null;

    // dialog
    private Dialog dialog = null;
    private ProgressBar progressBar = null;

    private ProgressDialogManager() {

    }

    public static ProgressDialogManager getInstance() {
        if (instance == null) instance = new ProgressDialogManager();
        return instance;
    }

    public void resetDialog() {
        ZenteRa.getInstance().load();

        // Aktualisierung durchführen, Button einblenden, ProgressBar ausblenden
        if (listener != null) listener.loadSelection();
        // The dialog must contain button_ok and progressBar views; a missing one gives null and
        // fails on setVisibility.
        if (dialog != null) {
            Button okButton = dialog.findViewById(R.id.button_ok);
            okButton.setVisibility(View.VISIBLE);
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void updateProgress(Integer progress) {
        // Kein Dialog gesetzt? Dann Aktion abbrechen.
        if (progressBar == null) return;

        // ProgressBar aktualisieren
        progressBar.setProgress(progress.intValue());
    }

    public void setListener(CategoryFragment listener) {
        this.listener = listener;
    }

    /**
     * dialog must be non-null; caching its progress bar here is what enables updateProgress, which
     * does nothing while the field is null.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
        progressBar = dialog.findViewById(R.id.progressBar);
    }
}
