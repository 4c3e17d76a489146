package provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** content:// addresses for the app's files, served by the FileProvider the manifest declares. */
public final class FileProviderUtils {
    private FileProviderUtils() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
