/*
 * Writes bitmaps as PNG files to the app's private "imageDir" directory and reads them back by
 * file name; it also derives a file name from a URL. save and load share that directory, so a name
 * written by save is found by load. Both print failures instead of throwing.
 */
package com.dw.news.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    public static void save(Context context, Bitmap bitmapImage, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // A file with the same name is overwritten.
        File imageFile = new File(directory, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap load(Context context, String fileName){
        Bitmap bitmapImage = null;
        try {
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            // A missing file raises FileNotFoundException and leaves the result null; a file that
            // decodeStream can't read as an image also gives null.
            File imageFile = new File(directory, fileName);
            try (FileInputStream in = new FileInputStream(imageFile)) {
                bitmapImage = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapImage;

    }

    public static String getFileNameFromURL(String url) {
        if(url != null && url.length() > 0){
            // The MIME type guessed from the URL's extension is passed to guessFileName as a hint;
            // null or empty input gives "".
            return URLUtil.guessFileName(url, null, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        }else{
            return "";
        }
    }
}
