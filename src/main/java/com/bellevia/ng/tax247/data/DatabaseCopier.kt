/*
 * Copies the content database bundled in assets into the app's database path. An existing file is
 * kept while the stored content database version is at least expectedDBVersion; otherwise it is
 * deleted and rewritten, and the version is stored again. Failures inside the copy are recorded in
 * Crashlytics and are not rethrown.
 */
package com.bellevia.ng.tax247.data

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import java.io.File
import java.io.FileOutputStream

class DatabaseCopierKt {

    companion object {

        /**
         * Raising this above the stored version makes the next start replace the local database
         * file.
         */
        var expectedDBVersion = 27

        var DATABASE_NAME = "tax247.db"
            private set

        fun installDatabaseFromAssets(context: Context) {

            // This call is outside the try, so an asset that cannot be opened throws to the
            // caller.
            val inputStream = context.assets.open("databases/$DATABASE_NAME")

            try {

                val outputFile = context.getDatabasePath(DATABASE_NAME)
                val outputPath = outputFile.path
                val databaseFile = File(outputPath)

                if (databaseFile.exists()) {

                    // A stored version of 26 against an expected 27 leads to a fresh copy; a
                    // stored 27 keeps the file.
                    if (UserPreferenceRepository.getInstance().contentDatabaseVersion >= expectedDBVersion) {
                        inputStream.close()
                        return
                    }

                    // The outdated database is deleted before the copy is written.
                    context.deleteDatabase(DATABASE_NAME)
                }

                try {
                    // remove database file name from the path to get its directory
                    val directoryFilePathParts = outputPath.split("/").toMutableList().filter { it != DATABASE_NAME }
                    val directoryPath = directoryFilePathParts.joinToString("/")

                    val dirFile = File(directoryPath)
                    if (!dirFile.exists()) {
                        // mkdir creates only the last directory; if this step fails, it is
                        // reported and the copy is still attempted.
                        dirFile.mkdir()
                    }

                } catch (e: Throwable) {

                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                val outputStream = FileOutputStream(databaseFile)

                // Copies the stream through a 512-byte buffer.
                inputStream.copyTo(outputStream, 512)

                inputStream.close()
                outputStream.flush()
                outputStream.close()

                // Stored after every copy, the first install's too, so the next start keeps this file.
                UserPreferenceRepository.getInstance().incrementContentDBVersionTo(expectedDBVersion)

            } catch (e: Throwable) {

                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }
}
