/*
 * Holds the result of an update check as filled in by UpdateCallback.parseJson; the setters return
 * this so they can be chained. UpdateAppManager tests isUpdate to decide whether a new version
 * exists, and the dialog reads the version, the log and the forced-update flag.
 */
package com.zk.tiantaindeliveryclient.weight.updateapp;

/**
 * 新版本信息
 */
public class UpdateAppBean {

    /** "Yes" 表示有新版本 */
    private String update;
    /**
     * Also forms the downloaded file name, update_<newVersion>.apk.
     */
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    /** 是否强制更新 */
    private boolean constraint;

    public boolean isUpdate() {
        // Case-insensitive, so "yes" or "YES" count too; null or any other value gives false, so a
        // missing field means no update.
        return "Yes".equalsIgnoreCase(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
