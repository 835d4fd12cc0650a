// Stand-in for the core library's FileProvider: roots from the provider's paths xml, files served by content URI.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider extends ContentProvider {
    private static final String PATHS = "android.support.FILE_PROVIDER_PATHS";

    // The path strategy for authority from the paths xml resId, or from the provider's meta-data when 0
    public static SimplePathStrategy getPathStrategy(int resId, Context context, String authority) {
        SimplePathStrategy strategy = new SimplePathStrategy(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        try (XmlResourceParser xml = context.getResources().getXml(resId != 0 ? resId : info.metaData.getInt(PATHS))) {
            for (int type; (type = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
                // Only files-path entries become roots here, while the real FileProvider also
                // reads cache-path, external-path and its other root tags.
                if (type == XmlPullParser.START_TAG && xml.getName().equals("files-path")) {
                    File root = new File(context.getFilesDir(), xml.getAttributeValue(null, "path"));
                    strategy.roots.put(xml.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to parse " + PATHS, e);
        }
        return strategy;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    // uri is content://authority/<root name>/<path inside the root>
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Parses the paths xml again on every call, where the real provider caches the strategy
        // per authority.
        SimplePathStrategy strategy = getPathStrategy(0, getContext(), uri.getAuthority());
        String path = uri.getEncodedPath();
        int slash = path.indexOf('/', 1);
        File root = (File) strategy.roots.get(Uri.decode(path.substring(1, slash)));
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file;
        try {
            file = new File(root, Uri.decode(path.substring(slash + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
        }
        if (!SimplePathStrategy.contains(file.getPath(), root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Throws on every query, unlike the real FileProvider, which answers with the file's
        // display name and size.
        throw new UnsupportedOperationException("No queries");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws, unlike the real FileProvider, which deletes the file the URI names.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
