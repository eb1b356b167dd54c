/*
 * Wraps asset access in RxJava Observables that do their work only when subscribed. loadAsset
 * reads a text asset line by line and emits its whole content as one string. saveAssetLocally
 * copies an asset from a folder into the app's external cache directory and emits a file Uri
 * pointing at the copy. Both use the Context given to the constructor, and the copy path relies on
 * the private copyFile and closeStreams helpers.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetsLoader {

    private final Context context;

    public AssetsLoader(Context context) {
        this.context = context;
    }

    public Observable<String> loadAsset(final String assetName) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> observableEmitter) {
                BufferedReader reader = null;
                try {
                    final StringBuilder buf = new StringBuilder();
                    reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName)));
                    String str;
                    while ((str = reader.readLine()) != null) {
                        // readLine strips line terminators, so each line gets a \n added back; an
                        // empty asset yields an empty string.
                        buf.append(str).append("\n");
                    }
                    observableEmitter.onNext(buf.toString());
                } catch (IOException e) {
                    // The IOException is wrapped in a plain Throwable that carries only its text,
                    // so subscribers cannot see the original exception type.
                    observableEmitter.onError(new Throwable(e.toString()));
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            observableEmitter.onError(new Throwable(e.toString()));
                        }
                    }
                }
                observableEmitter.onComplete();
            }
        });
    }

    public Observable<Uri> saveAssetLocally(final String folder, final String assetsName) {
        return Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) {
                AssetManager assetManager = context.getAssets();
                InputStream in = null;
                OutputStream out = null;
                // The copy keeps the asset's file name but drops its folder, so same-named assets
                // from different folders go to the same cache file and overwrite each other.
                File outFile = new File(context.getExternalCacheDir(), assetsName);
                try {
                    in = assetManager.open(folder + "/" + assetsName);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                    out.flush();
                    emitter.onNext(Uri.parse("file://" + context.getExternalCacheDir() + "/" + assetsName));
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    closeStreams(in, out);
                }
            }
        });

    }

    private void closeStreams(InputStream in, OutputStream out) {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks. read may return fewer bytes than the buffer holds and
        // returns -1 at end of stream, so only the bytes actually read are written.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}
