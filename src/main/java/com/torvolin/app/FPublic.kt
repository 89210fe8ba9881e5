package com.torvolin.app

import android.content.Context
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
         * Writes to app-private storage and replaces any existing file with this name. Failures
         * are only logged, so the caller never learns that a save did not happen.
         */
        fun saveData(name: String, jsonString: String, context: Context) {
            try {
                val out = context.openFileOutput(
                    name,
                    Context.MODE_PRIVATE
                )
                out.write(jsonString.toByteArray(Charset.forName("utf-8")))
                out.flush()
                out.close()
            } catch (e: Exception) {
                Log.e("saveData", "saveData: " + e)
            }

        }

        /**
         * Returns "" both when the file is absent and when reading throws, so callers cannot tell
         * a missing file from an empty one.
         */
        fun getData(name: String, context: Context): String {
            val f =
                File("/data/data/" + context.applicationContext.packageName + "/files/" + name)
            if (!f.exists()) {
                return ""
            }
            try {
                val inputStream = FileInputStream(f)
                val stringBuilder = BufferedReader(InputStreamReader(inputStream)).readText()
                // Drops leading and trailing characters at or below space, which covers whitespace
                // and control characters.
                return stringBuilder.trim { it <= ' ' }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }
    }

}
