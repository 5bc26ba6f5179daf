/*
 * Declares the callback contract for downloading resource files: start, progress reports for
 * download and unzip, the download call itself with its file list, server URL and local path, and
 * cancel.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.data.FileInfo;

import java.net.URL;
import java.util.List;

public interface DownloadCallback {

	final int MODE_DEFAULT	= 0;
	
	final boolean ENABLED_FLAG = false;
	
	public void start();
	
	public void onDownloadProgress( int count );
	public void onUnzipProgress( int mode );
	
	public void download( List< FileInfo > downFileList, URL serverUrl, FileHandle localPath, ResourceInfoLoader.ResourceInfo res );

	public void cancel();
}
