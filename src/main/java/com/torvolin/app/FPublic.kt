/*
 * Stores strings in app-private files and saves pictures as PNG files, all through
 * companion-object helpers that need no instance. saveData and getData work as a pair on the same
 * name: openFileOutput writes into filesDir, and getData reads the file back from that same
 * folder. None of the helpers throw: a write failure is only logged, and a missing or unreadable
 * file reads back as "". selectCity is one mutable string shared across the process.
 */
package com.torvolin.app

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class FPublic {
    companion object {
        var selectCity = ""

        /**
         * MODE_PRIVATE replaces any existing file of that name rather than appending, and the text
         * is written as UTF-8 bytes.
         */
        fun saveData(name: String, jsonString: String, context: Context) {
            try {
                val out = context.openFileOutput(
                    name,
                    Context.MODE_PRIVATE
                )
                out.use {
                    out.write(jsonString.toByteArray(Charset.forName("utf-8")))
                    out.flush()
                }
            } catch (e: Exception) {
                Log.e("saveData", "saveData: " + e)
            }

        }

        fun getData(name: String, context: Context): String {
            val f =
                File(context.applicationContext.filesDir, name)
            // A missing file and a failed read both return "", so callers cannot tell the two
            // cases apart.
            if (!f.exists()) {
                return ""
            }
            try {
                val inputStream = FileInputStream(f)
                // No charset is given, so the reader uses the platform default, which is UTF-8 on
                // Android and matches saveData.
                val stringBuilder = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
                // Every leading and trailing character with a code up to the space is removed, so
                // "  {}\n" comes back as "{}".
                return stringBuilder.trim { it <= ' ' }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Writes the picture as a PNG into the app's pictures folder and returns its path, or ""
         * when there is no picture or the write fails.
         */
        fun saveImageToPhotos2(context: Context, bitmap: Bitmap?): String {
            if (bitmap == null) {
                return ""
            }
            // getExternalFilesDir returns null when shared storage is unavailable, and the picture
            // then goes to internal filesDir.
            val dir = context.getExternalFilesDir("Pictures") ?: context.filesDir
            // The name is the current millisecond count, so two saves in the same millisecond
            // share one path.
            val file = File(dir, System.currentTimeMillis().toString() + ".png")
            try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                Log.e("saveImageToPhotos2", "saveImageToPhotos2: " + e)
                return ""
            }
            return file.absolutePath
        }
    }

}
