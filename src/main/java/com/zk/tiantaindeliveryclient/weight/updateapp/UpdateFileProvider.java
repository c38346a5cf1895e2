package com.zk.tiantaindeliveryclient.weight.updateapp;

import androidx.core.content.FileProvider;

/**
 * 向安装程序共享下载到缓存目录的安装包(路径见 res/xml/weight_update_file_paths.xml)
 */
public class UpdateFileProvider extends FileProvider {

    /** authority 为 包名 + 此后缀 */
    static final String AUTHORITY_SUFFIX = ".updatefileprovider";
}
