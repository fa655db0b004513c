package com.zennetro.dayrunes.Utils;

import androidx.core.content.FileProvider;

/**
 * Hands shared pictures from the cache dir to other apps. name is its authority in the manifest.
 */
public class InnerFileProvider extends FileProvider {
    public static final String name = "com.zennetro.dayrunes.fileprovider";
}
