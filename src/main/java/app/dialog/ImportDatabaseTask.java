/*
 * Imports SQL statements from an asset file into a SQLite database on a background thread, one
 * statement per line, and drives a shared progress dialog. doInBackground reads the asset once to
 * count lines and again to execute them inside a single transaction. Progress goes through
 * onProgressUpdate to ProgressDialogManager.updateProgress, and completion goes through
 * onPostExecute to resetDialog.
 */
package app.dialog;

import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ImportDatabaseTask extends AsyncTask<ImportDatabaseTask.ImportParams, Integer, Boolean> {

    /**
     * Inner, non-static class: creating one needs an enclosing ImportDatabaseTask instance.
     */
    public class ImportParams {
        public AssetManager assets;
        public SQLiteDatabase database;
        public String assetName;
        public Boolean imported;
    }

    protected ImportParams params = null;
    protected ProgressDialogManager dialogManager = null;

    @Override
    protected Boolean doInBackground(ImportParams... p) {
        dialogManager = ProgressDialogManager.getInstance();
        // Only the first argument is read; any further ImportParams are ignored.
        params = p[0];

        // Import schon durchgeführt? Dann Aktion abbrechen
        if (params.imported) return Boolean.valueOf(true);

        AssetManager assets = params.assets;
        SQLiteDatabase database = params.database;
        String assetName = params.assetName;

        try {
            // erste Lesen-Verbindung für Bestimmen der Zeilenanzahl
            InputStream is = assets.open(assetName);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);

            // Zeilenanzahl bestimmen
            int lines = 0;
            while (reader.readLine() != null) lines++;
            reader.close();
            isr.close();

            // zweite Lesen-Verbindung für Einlesen der Datei
            is = assets.open(assetName);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);

            // Datenbankschreibzugriff in "Transaction"
            database.beginTransaction();
            try {

            // Schleife zum zeilenweisen Einlesen der Datei
            String line; int l = 0;
            // lp is the number of lines per published step, at least 1: 1000 lines give lp = 10
            // and values 0 to 99; under 200 lines lp is 1 and every line is reported.
            int lp = Math.max(1, lines / 100);
            while ((line = reader.readLine()) != null) {
                // Each line must be one complete SQL statement; an SQLException leaves the
                // transaction unmarked, so endTransaction rolls back every line executed so far.
                database.execSQL(line);
                if (l % lp == 0) publishProgress(Integer.valueOf(l / lp));
                l++;
            }

            // Datenbanktransaktion beenden, in Datenbank schreiben und freigeben
            database.setTransactionSuccessful();
            } finally {
                // In finally so the transaction is always closed, committing only when
                // setTransactionSuccessful was reached.
                database.endTransaction();
            }

            // Lesen abschließen
            reader.close();
            isr.close();

        }
        catch (IOException e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
        catch (SQLException e) {
            e.printStackTrace();
            return Boolean.valueOf(false);
        }

        return Boolean.valueOf(true);
    }

    protected void onImportFinished(Boolean result) {
        dialogManager.resetDialog();
    }

    protected void publishImportProgress(Integer... values) {
        super.onProgressUpdate(values);
        dialogManager.updateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onImportFinished(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        publishImportProgress(values);
    }

}
