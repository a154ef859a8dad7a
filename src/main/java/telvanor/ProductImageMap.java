/*
 * Maps product keys to thumbnail drawable ids held in three tables, and supplies the fixed key
 * groups that the full product list shows in order.
 */
package telvanor;

import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.Hashtable;

public class ProductImageMap {
    Hashtable imageIds = new Hashtable();
    Hashtable imageIdsAlt = new Hashtable();
    Hashtable imageIdsExtra = new Hashtable();

    public ProductImageMap() {
        imageIds.put("_0899300331", R.drawable.thumb_0899300331);
        imageIds.put("_0899300342", R.drawable.thumb_0899300331);
        imageIds.put("_0899300336", R.drawable.thumb_0899300336);
        imageIds.put("_0899300332", R.drawable.thumb_0899300332);
        imageIds.put("_0899300338", R.drawable.thumb_0899300338);
        imageIds.put("_0899300334", R.drawable.thumb_0899300334);
        imageIds.put("_0899300337", R.drawable.thumb_0899300337);
        imageIds.put("_0899300230", R.drawable.thumb_0899300230);
        imageIds.put("_0899300280", R.drawable.thumb_0899300280);
        imageIds.put("_0899300354", R.drawable.thumb_0899300354);

        imageIdsAlt.put("_0899300339", R.drawable.thumb_0899300339);
        imageIdsAlt.put("_0899300341", R.drawable.thumb_0899300341);

        imageIdsExtra.put("_0899300353", R.drawable.thumb_0899300353);

    }

    /**
     * Checks imageIdsExtra, then imageIdsAlt, then imageIds. A missing key makes get return null,
     * and unboxing that null throws NullPointerException, which the first two lookups swallow. For
     * "_0899300339" the first lookup fails and the second returns its id; a key found in none of
     * the tables throws from the last line.
     */
    public int getImageId(String keyword) {
        try {
            return (Integer) imageIdsExtra.get(keyword);
        } catch (Exception e) {
        }
        try {
            return (Integer) imageIdsAlt.get(keyword);
        } catch (Exception e) {
        }
        return (Integer) imageIds.get(keyword);
    }


    /**
     * Concatenated in order, the three groups give the list order that ProductListFragment uses to
     * map a click position back to a key.
     */
    public String[] getGroupOne() {
        return new String[]{"_0899300331", "_0899300342", "_0899300336", "_0899300332", "_0899300338", "_0899300334", "_0899300337"};
    }

    public String[] getGroupTwo() {
        return new String[]{"_0899300339", "_0899300341"};
    }

    public String[] getGroupThree() {
        return new String[]{};
    }
}
