package com.lanvavo.Rewarded6677SDK.Uitls;

import java.io.File;

/**
 * File helpers for the marker folders and the share image folder.
 */
public class Utils {

    public static boolean isHadFile(String path) {
        return new File(path).exists();
    }

    /**
     * mkdirs also returns false when the folder already exists, not only when it fails.
     */
    public static boolean makeDirectory(String path) {
        return new File(path).mkdirs();
    }
}
