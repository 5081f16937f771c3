/*
 * Turns a content, document or file Uri, such as one from the photo picker, into a file-system
 * path, and returns null when none can be found. getPath picks the method by SDK level: below 11
 * it queries the resolver directly, from 11 to 18 it uses a CursorLoader, and from 19 up it
 * handles document providers. The document branch identifies the provider by the Uri's authority,
 * then splits the document id into a storage path or rebuilds a MediaStore or Downloads Uri. Every
 * query-based route ends in reading the first row's DATA column.
 */
package com.talmeza.wangshangcheshi.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 从相册获得的Uri转换为绝对路径
 */
public class Uri2PathUtil {
    /**
     * This is evaluated once when the class loads and is true on API 29 and later.
     */
    public static boolean isAndroidQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * 获取图片的路径
     * @param context
     * @param uri
     * @return
     */
    public static String getPath(final Context context, final Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion < 11) return getPathFromResolver(context,uri);
        if(sdkVersion < 19) return getPathFromCursorLoader(context,uri);
        return getPathKitKatPlus(context,uri);
    }

    /**
     * 通过ContentResolver获取图片的绝对路径
     * @param context
     * @param uri
     * @return
     */
    private static String getPathFromResolver(Context context, final Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Only the first row's DATA column is read, the cursor is closed either way, and null is
        // returned when the query gives no cursor or no rows.
        Cursor cursor = context.getContentResolver().query(uri,projection, null, null, null);
        String path = null;
        if(cursor != null){
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取图片的路径loader
     * @param context
     * @param uri
     * @return
     */
    private static String getPathFromCursorLoader(Context context, final Uri uri){
        String[] projection = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        String result = null;
        if (cursor != null) {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(projection[0]);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * 提取出图片路径
     * @param context
     * @param uri
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathKitKatPlus(final Context context, final Uri uri){
        // DocumentProvider 点击相册
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids take the form type:path, e.g. "primary:DCIM/a.jpg" becomes the
                // external storage root plus "/DCIM/a.jpg". A type other than primary falls
                // through to return null.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } // DownloadsProvider 点击下载文件夹
            else if (isDownloadsDocument(uri)) {
                // The document id is used as a numeric row id, and any other id gives null.
                final String id = DocumentsContract.getDocumentId(uri);
                final long rowId;
                try {
                    rowId = Long.valueOf(id);
                } catch (NumberFormatException e) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), rowId);
                return queryDataColumn(context, contentUri, null, null);
            } // MediaProvider 点击媒体库
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // For example, "image:42" selects the Images table and queries _id = 42; a type
                // other than image, video or audio falls back to the general external Files table.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        }else{
            // For a Uri that is not a document, a content scheme is queried directly and a file
            // scheme returns its path part; any other scheme gives null.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(context, uri, null, null);
            }
            else if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * 查询图片信息列
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        // 选择指定的projection
        final String[] projection = { column };
        try {
            // Any exception is printed and turned into null, and the finally block closes the
            // cursor on every path, including the early return.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // 数据提取
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 判断是否是系统下载的文档
     * @param uri
     * @return
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // The constant is on the left of equals, so a Uri with no authority gives false, as in the
        // two checks below.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 判断是否是系统媒体库的文档
     * @param uri
     * @return
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * 判断是否是外部存储文档
     * @param uri
     * @return
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
}
