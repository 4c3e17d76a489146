/*
 * Builds content URIs by passing the package name plus ".fileprovider" as the authority to
 * FileProvider.getUriForFile; getUri makes the same call starting from an Activity.
 */
package provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** content:// URIs for the app's own files, through the FileProvider the manifest declares (res/xml/file_provider_paths). */
public final class FileProviderUtils {
    private FileProviderUtils() {
    }

    /** The provider's authority: the application id followed by ".fileprovider". */
    public static String authority(Context context) {
        // getPackageName returns the application id, so this authority matches a manifest entry
        // built from that id.
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths the
        // provider shares, so callers must place files in those paths first.
        return FileProvider.getUriForFile(context, authority(context), file);
    }

    /** The report share's name for {@link #getUriForFile}. */
    public static Uri getUri(Activity activity, File file) {
        return getUriForFile(activity, file);
    }
}
