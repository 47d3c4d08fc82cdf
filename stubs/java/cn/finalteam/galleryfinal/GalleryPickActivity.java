// Stand-in for GalleryFinal (cn.finalteam.galleryfinal), which no registry serves: its picker screen. It has no UI
// of its own: it asks the system gallery for images (ACTION_PICK, image/*), turns the returned file or content Uris
// into PhotoInfos (after the photos already selected, up to the maximum count), reports them to the callback of
// GalleryFinal.openGalleryMuti and finishes. A cancel reports onHanlderFailure.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GalleryFinal, whose picker shows the device's photos in its own grid with folders, camera
 * and preview, this screen hands the choice to whatever app answers ACTION_PICK;
 * EXTRA_ALLOW_MULTIPLE is only a request, so that app may return a single photo.
 */
public class GalleryPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.takeCallback();
        int galleryRequestCode = GalleryFinal.getRequestCode();
        FunctionConfig config = GalleryFinal.getFunctionConfig();
        List<Uri> uris = new ArrayList<Uri>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (callback != null) {
            if (uris.isEmpty()) {
                callback.onHanlderFailure(galleryRequestCode, "取消选择");
            } else {
                List<PhotoInfo> result = new ArrayList<PhotoInfo>(config.getSelected());
                boolean read = false;
                for (Uri uri : uris) {
                    PhotoInfo photo = toPhotoInfo(uri);
                    read |= photo != null;
                    // Picks past the maximum count, or already in the list, are dropped without
                    // notice, and the photos passed in as already selected can't be unselected
                    // here; the library's grid instead stops the user at the limit and lets
                    // earlier picks be unchecked.
                    if (photo != null && result.size() < config.getMaxSize() && !contains(result, photo.getPhotoPath())) {
                        result.add(photo);
                    }
                }
                if (read) {
                    callback.onHanlderSuccess(galleryRequestCode, result);
                } else {
                    callback.onHanlderFailure(galleryRequestCode, "图片读取失败");
                }
            }
        }
        finish();
    }

    private static boolean contains(List<PhotoInfo> photos, String path) {
        for (PhotoInfo photo : photos) {
            if (path.equals(photo.getPhotoPath())) {
                return true;
            }
        }
        return false;
    }

    /** A file Uri gives its path; a content Uri the MediaStore file path, else a copy of its bytes in the cache. */
    private PhotoInfo toPhotoInfo(Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = queryPath(uri);
            if (path == null || !new File(path).isFile()) {
                path = copyToCache(uri);
            }
        }
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoId(path.hashCode() & Integer.MAX_VALUE);
        photo.setPhotoPath(path);
        photo.setWidth(Math.max(options.outWidth, 0));
        photo.setHeight(Math.max(options.outHeight, 0));
        return photo;
    }

    private String queryPath(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // No MediaStore path: the bytes are copied instead.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private String copyToCache(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File dir = new File(getCacheDir(), "galleryfinal");
            dir.mkdirs();
            File file = new File(dir, "photo_" + System.currentTimeMillis() + "_" + (uri.hashCode() & Integer.MAX_VALUE) + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
                // nothing left to do
            }
        }
    }
}
