/*
 * Checks for and downloads updated game resources, relaying each step from worker threads to the
 * intro screen. start() runs a ResourceInfoLoader thread. That thread calls download(), which
 * stores the file list with its URL, file handle and info, then posts the list size to the
 * listener. startDownload() builds a ResourceDownloader from those stored fields, so it must come
 * after download(). Progress and completion callbacks arrive on worker threads and are re-posted
 * through Gdx.app.postRunnable, so the listener is always called on the render thread.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.FileInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.intro.IntroScreen;
import com.talsano.mysticheroes.google.ui3.ActionCallback;

import java.net.URL;
import java.util.List;

public class ResourceDownloadManager implements DownloadCallback {

	private ResourceDownloader task;
	/**
	 * Must be assigned before start(), because every callback dereferences it inside the posted
	 * runnable.
	 */
	public IntroScreen listener;
	public String baseDir = "default";
	public String resourceDir = "default";
	/**
	 * The manifest name is appended directly to this value, so it must end with "/" to form a
	 * valid manifest URL.
	 */
	public String serverUrl = "default";
	
	/**
	 * These are filled by download() and consumed by startDownload(); until download() runs,
	 * fileList is null.
	 */
	URL downloadUrl;
	FileHandle resourceFile;
	ResourceInfoLoader.ResourceInfo resourceInfo;
	
	List<FileInfo> fileList = null;

	@Override
	public void start() {
		Thread resourceInfoLoader = new Thread(new ResourceInfoLoader(this, baseDir, resourceDir, serverUrl, serverUrl + "resource_info.xml"));
		resourceInfoLoader.start();
	}

	@Override
	public void download(final List<FileInfo> fileList, URL downloadUrl, FileHandle resourceFile, ResourceInfoLoader.ResourceInfo resourceInfo) {
		this.fileList = fileList;
		this.downloadUrl = downloadUrl;
		this.resourceFile = resourceFile;
		this.resourceInfo = resourceInfo;
		
		// The size is read here on the loader thread and captured as a final local for the posted
		// runnable.
		final int count = fileList.size();
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				listener.onResourceCheckComplete(count);
			}
		});
	}
	
	public void startDownload(){
		// In XML mode resourceFile and resourceInfo are null here, because the loader passes nulls
		// for them.
		Thread resourceDownloader = new Thread(new ResourceDownloader(this, baseDir, serverUrl, fileList, downloadUrl, resourceFile, resourceInfo));
		resourceDownloader.start();
		// On any uncaught throwable from the downloader, a two-choice popup is posted: one choice
		// resumes downloads through MainGame, the other exits the app.
		resourceDownloader.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						ActionCallback action = new ActionCallback() {
							@Override
							public void run() {
								MainGame.getInstance().resumeDownloads();
							}
						};
			
						ActionCallback cancel = new ActionCallback() {
							@Override
							public void run() {
								Gdx.app.exit();
							}
						};
						PopupManager.instance.showDualChoice(TextStore.getIntro(110), action, cancel);
					}
				});
			}
		});
	}

	@Override
	public void onDownloadProgress(final int max) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				listener.onLoadingProgress(max);
			}
		});
	}

	@Override
	public void onUnzipProgress(final int priority) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				listener.onPatchProgress(priority);
			}
		});
	}

	/**
	 * Cancellation is reported to the screen as loading complete, not as a failure.
	 */
	@Override
	public void cancel() {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				listener.onResourceLoadingComplete();
			}
		});
	}
}
