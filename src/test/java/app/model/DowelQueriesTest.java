/*
 * Runs ZenteRa's article queries on an in-memory SQLite database built from the first line of the
 * articles.sql asset plus four rows. The test sets the singleton's public database and filter
 * fields directly. The @After method resets both, so no state leaks into other tests.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DowelQueriesTest {

    @After
    public void dropDatabase() {
        ZenteRa.getInstance().database = null;
        ZenteRa.getInstance().filter = "";
    }

    @Test
    public void articlesOfOneNameAreGroupedByVariantAndTheFilterNarrowsThemAndTheCount() throws Exception {
        // create(null) gives an in-memory database.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("articles.sql")))) {
            // Only the first line runs, so the asset must define the table in a single line.
            database.execSQL(reader.readLine());
        }
        String insert = "INSERT INTO articles (katalog, nummer, name, durchmesser, anbauteildicke, laenge, zuglast)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)";
        database.execSQL(insert, new Object[]{2, "0905-8", "Anchor W-FA", "8", 10, 75, 300});
        // A duplicate of the row above; the asserted 2 variants and count of 3 expect it to be
        // counted once.
        database.execSQL(insert, new Object[]{2, "0905-8", "Anchor W-FA", "8", 10, 75, 300});
        database.execSQL(insert, new Object[]{1, "0905-6", "Anchor W-FA", "6", 5, 50, 100});
        database.execSQL(insert, new Object[]{3, "0910-10", "Plug SHARK", "10", 20, 90, 600});
        ZenteRa finder = ZenteRa.getInstance();
        finder.database = database;

        Cursor variants = finder.queryArticles("Anchor W-FA");
        assertEquals(2, variants.getCount());
        // Read without moveToFirst, so queryArticles must return the cursor already on its first
        // row, here the 0905-6 variant.
        assertEquals("0905-6", variants.getString(variants.getColumnIndex("nummer")));
        assertEquals(3, finder.countArticles());

        // The 100 row fails 250 <= zuglast, which leaves variant 0905-8 and a count of 2 together
        // with the 600 row.
        finder.filter = "((250 <= zuglast) OR (zuglast IS null))";
        variants = finder.queryArticles("Anchor W-FA");
        assertEquals(1, variants.getCount());
        assertEquals("0905-8", variants.getString(variants.getColumnIndex("nummer")));
        assertEquals(2, finder.countArticles());
    }
}
