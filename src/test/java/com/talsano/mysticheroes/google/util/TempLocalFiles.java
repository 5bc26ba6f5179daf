/*
 * Implements libGDX's Files for tests. getFileHandle maps every file type to local, absolute paths
 * pass through unchanged, and classpath, internal and external throw. Local storage is reported as
 * available at the root's path, while external storage is reported as missing.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/** Gdx.files for tests: local files live under a given folder; the stores use only local files. */
public class TempLocalFiles implements Files {
	private final File root;

	public TempLocalFiles(File root) { this.root = root; }

	public FileHandle local(String path) { return new FileHandle(new File(root, path)); }
	/**
	 * The type is ignored, so an internal or external request made through this method lands under
	 * root instead of throwing.
	 */
	public FileHandle getFileHandle(String path, FileType type) { return local(path); }
	public FileHandle classpath(String path) { throw new UnsupportedOperationException(); }
	public FileHandle internal(String path) { throw new UnsupportedOperationException(); }
	public FileHandle external(String path) { throw new UnsupportedOperationException(); }
	public FileHandle absolute(String path) { return new FileHandle(path); }
	public String getExternalStoragePath() { return null; }
	public boolean isExternalStorageAvailable() { return false; }
	public String getLocalStoragePath() { return root.getPath(); }
	public boolean isLocalStorageAvailable() { return true; }
}
