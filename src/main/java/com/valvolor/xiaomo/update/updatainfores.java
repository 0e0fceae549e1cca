package com.valvolor.xiaomo.update;

/**
 * The app update info from the upgrade server (gson): the offered version, its description
 * (HTML) and where the APK is.
 */
public class updatainfores {
    private String version_code;
    private String version_desc;
    private String file_path;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc == null ? "" : version_desc;
    }

    public String getFile_path() {
        return file_path;
    }
}
