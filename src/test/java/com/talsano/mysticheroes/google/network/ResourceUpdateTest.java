/*
 * Runs the resource check (ResourceInfoLoader) and the download (ResourceDownloader) against a
 * local server that serves an XML file list and the files it names. Recorder stands in for the
 * callback and keeps what the check found and the progress reported. The check's found list and
 * URL go straight into the downloader. The local resource_info.xml that the download writes is
 * then parsed back to check versions and downloaded marks. Later checks run against that index to
 * show what is kept and what is listed again.
 */
package com.talsano.mysticheroes.google.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.data.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceUpdateTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private LocalHttpServer server;
	/**
	 * Push is switched off for each test and restored afterwards.
	 */
	private boolean savedPush;

	/** Stands where ResourceDownloadManager stands: it gets the check result and the progress. */
	static class Recorder implements DownloadCallback {
		List<FileInfo> found;
		URL foundAt;
		final List<Integer> progress = new ArrayList<Integer>();
		boolean finished;

		@Override public void start() { }
		/**
		 * Every reported count is kept so that the last one can be checked.
		 */
		@Override public void onDownloadProgress(int count) { progress.add(count); }
		@Override public void onUnzipProgress(int mode) { }
		/**
		 * The check hands its result here instead of starting a download; only the list and the
		 * server URL are kept.
		 */
		@Override public void download(List<FileInfo> downFileList, URL serverUrl, FileHandle localPath, ResourceInfoLoader.ResourceInfo res) {
			found = downFileList;
			foundAt = serverUrl;
		}
		/**
		 * finished turns true only here, so the tests read a cancel() call as the end of a run.
		 */
		@Override public void cancel() { finished = true; }
	}

	@Before
	public void setUp() throws Exception {
		ImmediateApp.install();
		savedPush = GameConfig.isPushEnabled;
		GameConfig.isPushEnabled = false;
		// Paths without a route get 404 and an empty body.
		server = new LocalHttpServer(404, "");
		// The file list has three entries; the one whose pass is "../" points outside baseDir.
		server.route("/resource_info.xml", "<ResourceInfo><VersionInfo version=\"1.2\" version-minimum=\"1.0\"/><FileList>"
				+ "<File filename=\"a.txt\" pass=\"img/\" version=\"3\"/>"
				+ "<File filename=\"b.txt\" pass=\"\" version=\"1\"/>"
				+ "<File filename=\"evil.txt\" pass=\"../\" version=\"1\"/>"
				+ "</FileList></ResourceInfo>");
		server.route("/a.txt", "hello");
		server.route("/b.txt", "world!");
	}

	@After
	public void tearDown() {
		server.stop();
		GameConfig.isPushEnabled = savedPush;
	}

	@Test
	public void checkListsTheServersFilesAndDownloadStoresThemAndMarksTheIndex() throws Exception {
		String baseDir = temp.newFolder("res").getPath();
		Recorder callback = new Recorder();

		// The check runs synchronously through run(), so found and foundAt are set when it
		// returns.
		new ResourceInfoLoader(callback, baseDir, "res", server.url(), server.url() + "resource_info.xml").run();

		// first run: nothing local, so every file inside baseDir is due; "../" stays out
		assertEquals(2, callback.found.size());
		assertEquals("a.txt", callback.found.get(0).name);
		assertEquals("b.txt", callback.found.get(1).name);
		assertFalse(new File(baseDir, "http_resource_info.xml").exists());

		new ResourceDownloader(callback, baseDir, server.url(), callback.found, callback.foundAt, null, null).run();

		assertEquals("hello", new String(Files.readAllBytes(new File(baseDir, "img/a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("world!", new String(Files.readAllBytes(new File(baseDir, "b.txt").toPath()), StandardCharsets.UTF_8));
		// A completed download ends its progress at 100.
		assertEquals(Integer.valueOf(100), callback.progress.get(callback.progress.size() - 1));
		assertTrue(callback.finished);
		// A loader built with a null list address is used here only to call parseResourceInfo on
		// the index that the download wrote.
		ResourceInfoLoader.ResourceInfo index = new ResourceInfoLoader(callback, baseDir, "res", server.url(), null)
				.parseResourceInfo(new FileInputStream(new File(baseDir, "resource_info.xml")));
		assertEquals("1.2", index.version);
		assertEquals("3", index.findFile("a.txt").version);
		// Each stored entry in the index now carries downloaded "1" next to the server's version.
		assertEquals("1", index.findFile("a.txt").downloaded);
		assertEquals("1", index.findFile("b.txt").downloaded);
	}

	@Test
	public void aNameInTwoFoldersKeepsEachFoldersVersion() throws Exception {
		server.route("/resource_info.xml", "<ResourceInfo><VersionInfo version=\"1.2\" version-minimum=\"1.0\"/><FileList>"
				+ "<File filename=\"a.txt\" pass=\"img/\" version=\"3\"/>"
				+ "<File filename=\"a.txt\" pass=\"snd/\" version=\"5\"/>"
				+ "</FileList></ResourceInfo>");
		// The TemporaryFolder rule gives each test a fresh root, so "res" can be created again
		// here.
		String baseDir = temp.newFolder("res").getPath();
		Recorder callback = new Recorder();
		new ResourceInfoLoader(callback, baseDir, "res", server.url(), server.url() + "resource_info.xml").run();
		new ResourceDownloader(callback, baseDir, server.url(), callback.found, callback.foundAt, null, null).run();

		// the next check finds both up to date, so neither copy is deleted as stale
		new ResourceInfoLoader(callback, baseDir, "res", server.url(), server.url() + "resource_info.xml").run();
		assertTrue(new File(baseDir, "img/a.txt").exists());
		assertTrue(new File(baseDir, "snd/a.txt").exists());
	}

	@Test
	public void anArchiveThatFailsToExtractIsKeptAndListedAgain() throws Exception {
		server.route("/resource_info.xml", "<ResourceInfo><VersionInfo version=\"1.2\" version-minimum=\"1.0\"/><FileList>"
				+ "<File filename=\"p.zip\" pass=\"pk/\" version=\"2\"/>"
				+ "</FileList></ResourceInfo>");
		// The server's copy is two bytes, shorter than the local archive written below.
		server.route("/p.zip", "PK");
		String baseDir = temp.newFolder("res").getPath();
		Recorder callback = new Recorder();
		new ResourceInfoLoader(callback, baseDir, "res", server.url(), server.url() + "resource_info.xml").run();

		// an archive already downloaded (longer than the server's "PK", so kept) whose entry data is damaged
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("a.txt"));
		zip.write("hello".getBytes(StandardCharsets.UTF_8));
		zip.close();
		byte[] archive = bytes.toByteArray();
		// The index skips the 30-byte fixed ZIP local header and the five-byte name. The flip
		// therefore lands in the entry's stored data, and extraction fails.
		archive[30 + "a.txt".length()] ^= 1;
		new File(baseDir, "pk").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(baseDir, "pk/p.zip"));
		out.write(archive);
		out.close();

		try {
			new ResourceDownloader(callback, baseDir, server.url(), callback.found, callback.foundAt, null, null).run();
		} catch (RuntimeException e) {
			// the failure reaches the caller, as a failed download does
		}
		// The failure stops the run before cancel() is reached.
		assertFalse(callback.finished);
		new ResourceInfoLoader(callback, baseDir, "res", server.url(), server.url() + "resource_info.xml").run();
		// The next check lists p.zip again instead of treating it as up to date.
		assertEquals(1, callback.found.size());
	}
}
