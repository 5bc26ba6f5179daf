/*
 * Maps game paths to libGDX file handles, picking internal, local or external storage and a
 * base-path prefix from AssetLoadManager.useInternalResolver, GameConfig.useLocalData and
 * GameConfig.debugEnabled. resolveFile and getBasePath test these flags in the same order, so the
 * prefix always fits the storage chosen. It also opens URL streams and copies a stream into a file
 * on disk.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class FileUtils {

	/**
	 * With useLocalData on and debug off this gives external("/" + resourcePath + "/" + path);
	 * with the internal resolver on, the path is used bare because getBasePath then returns an
	 * empty prefix.
	 */
	public static FileHandle resolveFile(String path){
		FileHandle file;
		if (AssetLoadManager.useInternalResolver){
			file = Gdx.files.internal(path);
		}
		else if (GameConfig.useLocalData){
			if (GameConfig.debugEnabled){
				file = Gdx.files.local(getBasePath() + path);
			}
			else{
				file = Gdx.files.external(getBasePath() + path);
			}
		}
		else{
			file = Gdx.files.local(getBasePath() + path);
		}
		return file;
	}
	
	/**
	 * Skips the internal check here, but getBasePath still honours it and returns an empty prefix
	 * when that flag is set.
	 */
	public static FileHandle resolveExternalFile(String path){
		FileHandle file;
		if (GameConfig.useLocalData){
			if (GameConfig.debugEnabled){
				file = Gdx.files.local(getBasePath() + path);
			}
			else{
				file = Gdx.files.external(getBasePath() + path);
			}
		}
		else{
			file = Gdx.files.local(getBasePath() + path);
		}
		return file;
	}
	
	public static FileHandle internalFile(String path){
		FileHandle file;
		file = Gdx.files.internal(path);
		return file;
	}
	
	public static FileHandle localFile(String path){
		FileHandle file;
		// Uses resourceDir directly instead of getBasePath, so the prefix does not change with
		// useLocalData or debugEnabled.
		file = Gdx.files.local(GameConfig.resourceDir + "/" + path);
		return file;
	}
	
	public static String getBasePath(){
		String path = "";
		
		if (AssetLoadManager.useInternalResolver){
			path = "";
		}
		else if (GameConfig.useLocalData){
			if(!GameConfig.debugEnabled){
				path = "/" + GameConfig.resourcePath + "/";
			}
			else{
				path = "/" + GameConfig.resourceDir + "/";
			}
		}
		else{
			path = GameConfig.resourceDir + "/";
		}
		
		return path;
	}
	
	/**
	 * Removes the trailing slash that every non-empty base path ends with, so "res/" becomes
	 * "res"; an empty path stays empty.
	 */
	public static String getBasePathTrimmed(){
		String p = getBasePath();
		if (p.length() != 0){
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}
	
	/**
	 * Returns null after printing the stack trace if the URL is malformed or opening fails, so
	 * callers must check for null and close the stream themselves.
	 */
	public static InputStream openUrlStream(String urlStr){
		InputStream in = null;
		try {
			URL url = new URL(urlStr);
			try {
				url.openConnection().connect();
				//open a stream for that url
				in = new BufferedInputStream(url.openStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		return in;
	}
	
	public static void copyStreamToFile(InputStream in, String filename){
        OutputStream out = null;
        try {
                File toFile = new File (filename);

                if(!toFile.exists()) {
                        toFile.getParentFile().mkdirs();
                        toFile.createNewFile();
                }

                // Errors are printed, not thrown, and the finally block closes the caller's input
                // stream as well as the file.
                out = new FileOutputStream(toFile);

                byte [] buff = new byte [8192];
                int len;
                while((len = in.read(buff)) != -1) {
                        out.write(buff, 0, len);
                }
                out.flush();
                // After a full copy the file is made readable, writable and executable for all
                // users, since ownerOnly is false.
                toFile.setExecutable(true, false);
                toFile.setWritable(true, false);
                toFile.setReadable(true, false);
        }
        catch (Exception e){
                e.printStackTrace();
        }
        finally {
                try {
                        if (out != null) {
                                out.close();
                        }
                        in.close();
                }
                catch (IOException e){
                        e.printStackTrace();
                }
        }
	}
}
