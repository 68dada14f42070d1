/*
 * Resolves a content Uri to a file path by reading the MediaStore DATA column from the first
 * matching row. The API19 variant splits the document id at the colon and looks up the second part
 * as an image _ID in the external images table. It returns an empty string when no row matches,
 * while the other two query the Uri directly and return null in that case.
 */
package tordetec.com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil
{
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri)
    {

        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String[] split = wholeID.split(":");
        // A document id such as "image:42" gives id "42". An id without a colon leaves split with
        // one element, and this line throws ArrayIndexOutOfBoundsException.
        String id = split[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst())
        {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();
        return filePath;
    }


    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        // Calling loadInBackground directly runs the query on the current thread.
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null)
        {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
            {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException when the DATA column is missing.
        // The API19 variant instead uses getColumnIndex, which returns -1.
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String result = null;
        if (cursor.moveToFirst())
        {
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }
}
