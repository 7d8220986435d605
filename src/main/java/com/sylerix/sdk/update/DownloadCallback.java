package com.sylerix.sdk.update;

final class DownloadCallback {

    final ApkInstallTask updateTask;

    DownloadCallback(ApkInstallTask updateTask) {
        this.updateTask = updateTask;
    }
}
