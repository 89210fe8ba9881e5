// Stand-in for the Phoenix picker (com.guoxiaoxing.phoenix) MediaEntity, which no registry serves.
package com.guoxiaoxing.phoenix.core.model;

/**
 * One picked file: its local path, and the path of its compressed copy if one was made.
 */
public class MediaEntity {

    private final String localPath;
    private final String compressPath;

    public MediaEntity(String localPath, String compressPath) {
        this.localPath = localPath;
        this.compressPath = compressPath;
    }

    /** The compressed copy if there is one, else the picked file. */
    public String getFinalPath() {
        return compressPath != null ? compressPath : localPath;
    }
}
