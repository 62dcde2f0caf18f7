package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the device's media store (authority "media"): it lists the image files of the folder
 * in the system property media.dir, newest first, as the _data column.
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        File[] images = new File(System.getProperty("media.dir", ".")).listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|webp)"));
        if (images != null) {
            Arrays.sort(images, Comparator.comparingLong(File::lastModified).reversed());
            for (File image : images) {
                cursor.addRow(new Object[]{image.getAbsolutePath()});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
