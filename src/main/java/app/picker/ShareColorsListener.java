/*
 * On a long click, snapshots the visible palette list as a JPEG in the app's private files under
 * colorpick. It then turns that file into a content URI for the app's FileProvider authority and
 * opens a share chooser with it. The image name comes from MainActivity.imageFileName, so shares
 * under an unchanged name overwrite the same file. Any failure, checked I/O errors included,
 * propagates from the listener unchanged through sneakyThrow.
 */
package app.picker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.SimplePathStrategy;

import app.colorpicker.databinding.MainBinding;

import com.wellara.color_picker.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShareColorsListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public ShareColorsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            Bitmap bitmap;
            String[] strArr = MainActivity.requiredPermissions;
            MainActivity mainActivity = this.activity;
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            Toast.makeText(mainActivity, "Share the colors in the list as images.", Toast.LENGTH_SHORT).show();
            MainBinding binding = mainActivity.binding;
            if (binding != null) {
                ListView listView = (ListView) binding.colorListView;
                Intrinsics.checkNotNullExpressionValue(listView, "colorListView");
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // A view that has not been laid out has no size to draw into, so this throws
                // instead of creating an empty bitmap.
                if (listView.isLaidOut()) {
                    bitmap = Bitmap.createBitmap(listView.getWidth(), listView.getHeight(), config);
                    Canvas canvas = new Canvas(bitmap);
                    // Shifting by the negative scroll offset draws the currently visible area at
                    // the bitmap's origin.
                    canvas.translate((float) (-listView.getScrollX()), (float) (-listView.getScrollY()));
                    listView.draw(canvas);
                } else {
                    throw new IllegalStateException("View needs to be laid out before calling drawToBitmap()");
                }
                File file = new File(mainActivity.getApplication().getFilesDir(), "colorpick");
                Log.d("UMA", "folder= " + file);
                if (!file.exists()) {
                    file.mkdir();
                }
                File file2 = new File(file, mainActivity.imageFileName);
                Log.d("UMA", "file1= " + file2);
                // Quality 100 is the highest JPEG setting. Try-with-resources closes the stream
                // even if compress fails.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                // Rebuilt from the application context so that it names the same file written
                // above.
                File file3 = new File(mainActivity.getApplicationContext().getFilesDir(), "colorpick/" + mainActivity.imageFileName);
                // Build the content URI from the most specific configured FileProvider root
                SimplePathStrategy pathStrategy = FileProvider.getPathStrategy(0, mainActivity.getApplicationContext(), "com.wellara.color_picker.fileprovider");
                String canonicalPath;
                try {
                    canonicalPath = file3.getCanonicalPath();
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + file3);
                }
                Map.Entry bestRoot = null;
                for (Map.Entry root : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
                    String rootPath = ((File) root.getValue()).getPath();
                    // The longest configured root that contains the file wins. Example: with roots
                    // /a/files and /a/files/colorpick and the file /a/files/colorpick/p.jpg, the
                    // second root is chosen and the relative path is p.jpg.
                    if (SimplePathStrategy.contains(canonicalPath, rootPath)
                            && (bestRoot == null || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                        bestRoot = root;
                    }
                }
                if (bestRoot == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
                }
                String rootPath = ((File) bestRoot.getValue()).getPath();
                // Skips the separator after the root unless the root path already ends with one.
                String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                        : canonicalPath.substring(rootPath.length() + 1);
                String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
                Uri uri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
                String name = file3.getName();
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // The MIME type comes from the text after the last dot of the file name; a name
                // without a dot yields an empty extension.
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(StringsKt.substringAfterLast(name, '.', ""));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(mimeTypeFromExtension);
                // The read grant lets the receiving app open the content URI without access to
                // this app's files directory.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", "Color Picker - Selected");
                mainActivity.startActivity(Intent.createChooser(intent, "Color Picker Share"));
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged; the throw keyword is only there because
            // sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
