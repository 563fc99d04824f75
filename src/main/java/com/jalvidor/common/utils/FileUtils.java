/*
 * Each appendFile call opens the file in append mode, writes one line and closes it, so earlier
 * lines are kept.
 */
package com.jalvidor.common.utils;

import com.jalvidor.common.application.CommonApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * Appends a time-stamped line to log.txt in the app's files folder.
     */
    public static void appendFile(String text) {
        // It uses the application instance, so it works without an activity.
        File file = new File(CommonApp.getInstance().getFilesDir(), "log.txt");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The writer is closed by try-with-resources.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            out.write(time + " " + text + "\n");
        } catch (IOException e) {
            // On an IOException the line is lost, and the caller is not told.
            e.printStackTrace();
        }
    }
}
