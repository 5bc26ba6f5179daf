/*
 * Downloads a list of resource files from a base URL into per-file folders under a base path,
 * resuming partial files, then extracts each downloaded .zip in place and deletes the archive. run
 * and download both prepare the base folder and call downloadFiles; download then also saves a
 * resource info XML from the given URL, and shows an exit popup on failure. downloadFiles first
 * sums content lengths into a shared percent total, then streams each file, recording version and
 * downloaded markers in either the XML file or the JSON resource info, depending on
 * GameConfig.isPushEnabled. The same byte counters are then reset and reused to report unzip
 * progress against the summed uncompressed entry sizes.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.FileInfo;
import com.talsano.mysticheroes.google.network.ResourceInfoLoader.ResourceInfo;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Being a Runnable lets the whole download-and-extract sequence run on another thread via run; the
 * listener receives progress percentages, and a cancel call once everything has finished without
 * an IOException.
 */
public class ResourceDownloader implements Runnable{
	/**
	 * Chunk size for the network and zip copy loops; progress is still reported only per million
	 * bytes, not per chunk.
	 */
	private final static int BUFFER_SIZE = 2048;
	
	private String basePath = "default";
	private String baseUrl = "default";
	List<FileInfo> files = null;
	/**
	 * Shared by the download and unzip phases: bytesDownloaded is the running numerator for the
	 * percent, and bytesSinceReport throttles callbacks to one per million bytes. Both are zeroed
	 * before extraction starts.
	 */
	long bytesSinceReport = 0,bytesDownloaded=0;
	/**
	 * Sum of the server-reported content lengths over all files, used as the denominator for the
	 * download percent.
	 */
	int totalBytes  = 0;
	/**
	 * Sum of the uncompressed sizes of every entry in every .zip, used as the denominator for the
	 * unzip percent.
	 */
	int zipTotalBytes = 0;
	private DownloadCallback listener;
	/**
	 * Location of the resource info XML that download saves after the files; run does not use it.
	 */
	URL url;
	/**
	 * Target that markVersionInJson and markDownloadedInJson overwrite with the serialized
	 * resourceInfo.
	 */
	FileHandle resourceFile;
	ResourceInfo resourceInfo;
	/**
	 * Only stores references; no network or file work happens until run, download or one of the
	 * download methods is called.
	 */
	public ResourceDownloader(DownloadCallback parent, String basePath, String baseUrl, List<FileInfo> files, URL url, FileHandle resourceFile, ResourceInfo resourceInfo)
	{
		this.listener = parent;
		this.basePath = basePath;
		this.baseUrl = baseUrl;
		this.files = files;
		this.url = url;
		this.resourceFile = resourceFile;
		this.resourceInfo = resourceInfo;
	}
	@Override
	public void run(){
		File folder = new File(this.basePath);
		folder.setExecutable(true, false);
		folder.setWritable(true, false);
		folder.setReadable(true, false);
		if(!folder.exists() || !folder.isDirectory()) folder.mkdirs();
		
		try {
			downloadFiles(files);
			// cancel is reached only after every file has been downloaded and every zip extracted;
			// on IOException the listener is not told, and the error is rethrown unchecked, ending
			// the thread.
			this.listener.cancel();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		
		
	}
	
	public void download() {
		File folder = new File(this.basePath);
		folder.setExecutable(true, false);
		folder.setWritable(true, false);
		folder.setReadable(true, false);
		if(!folder.exists() || !folder.isDirectory()) folder.mkdirs();
		
		try {
			downloadFiles(files);
			// Because this runs after downloadFiles, the saved XML overwrites whatever the mark
			// methods wrote into resource_info.xml during the download.
			BufferedInputStream in = new BufferedInputStream(new BufferedInputStream(url.openStream()));
			saveStream(in, basePath + "/resource_info.xml");
			this.listener.cancel();
		} catch (final IOException e) {
			e.printStackTrace();
			// Any IOException from the download, a write or the extraction leads here: the user
			// gets a choice popup whose callback exits the app, and cancel is not called.
			ActionCallback downloadCallback = new ActionCallback() {
	            
	            @Override
	            public void run() {
	            	Gdx.app.exit();
	            } 
	        };
	        PopupManager.instance.showChoice("download error", downloadCallback);
			System.out.println(e.getMessage());
			System.out.println(e.getLocalizedMessage());
			System.out.println(e.toString());
		}		
	}
	
	/**
	 * Copies in to a new or truncated file at path in 8 KB chunks; the nested finally blocks close
	 * the output and then the input, even when the copy or the opening of the output fails.
	 */
	private void saveStream(InputStream in, String path) throws IOException{
		 try {
		 OutputStream out = new FileOutputStream(path);
		 try {
		 byte[] buffer = new byte[8192];
		 int len;
		 while((len=in.read(buffer)) != -1){
		     out.write(buffer, 0, len);
		 }
		 out.flush();
		 } finally {
		 out.close();
		 }
		 } finally {
		 in.close();
		 }
		}
	
	/**
	 * Makes three passes over the same list: a size probe, then a resumable download with index
	 * markers, then zip extraction. Each file lands at basePath + "/" + pass + name, so pass is
	 * joined to name with no separator added.
	 */
	public void downloadFiles(List<FileInfo> files) throws IOException
	{
		InputStream in = null;
		RandomAccessFile writer = null;
		
		try {
			for(FileInfo file : files)
			{
				// The first pass only reads headers: each file's content length is stored in
				// fileSize and added to totalBytes, and the connection is dropped before any body
				// is read.
				URL url = new URL(this.baseUrl+file.name);
				URLConnection conn = url.openConnection();
				
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				
				// A length the server does not report comes back as -1, and the later fileSize < 0
				// checks treat that as always download.
				file.fileSize = conn.getContentLength();
				this.totalBytes += conn.getContentLength();
				if(conn instanceof HttpURLConnection) ((HttpURLConnection)conn).disconnect();
			}
			
			for(FileInfo file : files)
			{
				
				// Download incrementally :
				System.out.println("download start: " + file.name + " : " + file.version);
				// The version is written to the index before the bytes arrive, and downloaded is
				// set to 1 only after the file is complete, so an interrupted run leaves the new
				// version without the downloaded mark.
				if(GameConfig.isPushEnabled)this.markVersionInJson(file.pass, file.name, file.version);
				else this.markVersionInXml(file.pass, file.name, file.version);
				String file_path = this.basePath + "/"+file.pass;
				
				File folder = new File(file_path);
				
				if(folder.exists()) System.out.println("folder.exists: " + file_path);
				if(folder.isDirectory()) System.out.println("folder.isDirectory: " + file_path);
				
				if(!folder.exists()) folder.mkdirs();
				
				folder.setExecutable(true, false);
				folder.setWritable(true, false);
				folder.setReadable(true, false);
				
				file_path = file_path + file.name;
				File outputFile = new File(file_path);
				
				if (!outputFile.exists())
				{
					outputFile.createNewFile();	
				}
				
				writer = new RandomAccessFile(outputFile.getAbsolutePath(), "rw");
				// Resume point: an existing partial file of, say, 300,000 bytes makes the writer
				// append from offset 300,000.
				long downloaded = writer.length(); //Check for size of file and set point for resume
				writer.seek(downloaded);
				
				long assetfileSize = downloaded;
				// Connects only when the local copy is shorter than the probed size or the size is
				// unknown; a file already at or past fileSize is not requested again.
				if (downloaded < file.fileSize || file.fileSize < 0)
				{

					URL url = new URL(this.baseUrl+file.name);
					URLConnection conn = url.openConnection();
					
					// The body transfer uses 3-second connect and read timeouts; a longer stall
					// surfaces as an IOException that aborts the whole run.
					conn.setConnectTimeout(3000);
					conn.setReadTimeout(3000);
					
					// Asks the server for the bytes from the resume offset on; for example,
					// downloaded = 300000 sends bytes=300000-.
					conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
					conn.connect();
					
					in = new BufferedInputStream(conn.getInputStream());
					assetfileSize = (downloaded + (conn.getContentLength()+downloaded));
				}
				
				byte buffer[] = new byte[BUFFER_SIZE];
				int numBytesRead;
				// This copy loop is reached only when a connection was opened above: in the other
				// case assetfileSize equals downloaded and fileSize is not negative.
				if (downloaded < assetfileSize || file.fileSize < 0)
				{
					while ((numBytesRead = in.read(buffer)) != -1) 
					{
						this.bytesDownloaded += numBytesRead;
						this.bytesSinceReport += numBytesRead;
						writer.write(buffer, 0, numBytesRead);
						// Throttle: a callback fires once more than 1,000,000 bytes have arrived
						// since the last one. For example, 3,500,000 downloaded of a 10,000,000
						// total reports 35.
						if(bytesSinceReport > 1000000)
						{

							listener.onDownloadProgress((int)((this.bytesDownloaded * 100) / this.totalBytes));
							this.bytesSinceReport = 0;
							
						}
							
					}
				}
				else
				{		
					// For a skipped file, its existing length counts toward progress, so the
					// percent still moves past files that are already complete.
					this.bytesDownloaded += assetfileSize;
					this.bytesSinceReport = assetfileSize+this.bytesSinceReport;
					this.bytesSinceReport = 0;
				}
				
					
				// Reported once per file, whatever the throttle state.
				listener.onDownloadProgress((int)((this.bytesDownloaded * 100) / this.totalBytes));
				// Closed for each file; the finally below repeats the closes when the loop ends or
				// throws.
				if(writer != null) writer.close();
				if(in != null) in.close();
				if(GameConfig.isPushEnabled)this.markDownloadedInJson(file.pass, file.name);
				else this.markDownloadedInXml(file.pass, file.name);
				
			}
			
			// The download phase is reported as finished before extraction starts.
			listener.onDownloadProgress(100);
			
			for(FileInfo zipFile : files) 
			{
				// Only names ending in .zip are scanned and extracted; other files stay as
				// downloaded.
				if(!zipFile.name.endsWith(".zip"))continue;
				
				String zip_file_path = this.basePath + "/"+zipFile.pass + zipFile.name;
				
				ZipFile zipfile = null; 
				
				
				// Opened only to sum entry sizes into zipTotalBytes; extraction later reads the
				// archive again through a ZipInputStream.
				zipfile = new ZipFile(zip_file_path);
				Enumeration<? extends ZipEntry> allFiles = zipfile.entries();
				
				while(allFiles.hasMoreElements()){
					ZipEntry entry = allFiles.nextElement();
					this.zipTotalBytes += entry.getSize();
				}
				
			
			
				zipfile.close();
			}
			
			// The counters are reused for unzip progress, so they restart from zero against
			// zipTotalBytes.
			this.bytesSinceReport = 0;
			this.bytesDownloaded = 0;
			for(FileInfo zipFile : files)
			{  
				if(!zipFile.name.endsWith(".zip"))continue;
				String file_path = this.basePath + "/"+zipFile.pass;
				String zip_file_path = file_path + zipFile.name;
				
				try {
					// lowerCase false keeps entry names as stored. unzipChecked first deletes
					// everything beside the zip in its folder, so any other file in the same pass
					// folder is removed here.
					this.unzipChecked(zip_file_path, file_path, false);
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
				File zipPath = new File(zip_file_path);
				// The archive is deleted only after a successful extraction; the downloaded marker
				// set earlier stays.
				zipPath.delete();
			}
		}
		finally
		{
			if(writer != null) writer.close();
			if(in != null) in.close();
		}
	}
	
	/**
	 * Parses resource_info.xml under basePath, sets the version attribute on each File element
	 * under the first FileList whose filename and pass both match, and writes the whole document
	 * back to the same path. Parse, IO and transform failures are printed and swallowed, so the
	 * download carries on with the index unchanged.
	 */
	public void markVersionInXml(String pass, String filename, String version)
	{
		String resourceinfopath = this.basePath + "/resource_info.xml";
		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
        dbfactory.setIgnoringElementContentWhitespace(true);        
        try {
            // Turns off resolution of external general and parameter entities; a parser lacking
            // these features keeps its defaults, and parsing still proceeds.
            dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the parser does not offer these features
        }

        Document doc;
        try {
            DocumentBuilder docBuilder = dbfactory.newDocumentBuilder();
            doc = docBuilder.parse(new File(resourceinfopath));	
            
            Element rootElem = doc.getDocumentElement();
            
            // Uses the first FileList only; a document with none makes fileListElem null, and the
            // next call throws an unchecked exception out of this method.
            Element fileListElem = (Element) rootElem.getElementsByTagName("FileList").item(0);
            NodeList fileListChildNodes = fileListElem.getElementsByTagName("File");

            for(int i=0; i<fileListChildNodes.getLength(); i++)
            {
                Element child = (Element) fileListChildNodes.item(i);

                // A match needs both attributes equal; all duplicate matching entries are updated.
                if(child.getAttribute("filename").equals(filename) && child.getAttribute("pass").equals(pass))
                {
                	child.setAttribute("version", version);
                }
            }
            
            // A default Transformer is an identity transform, so the edited DOM is serialized back
            // over the same file.
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(resourceinfopath);
            
            transformer.transform(source, result);
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        } catch (SAXException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * JSON counterpart used when push is enabled: it updates every matching entry in resourceInfo
	 * and rewrites resourceFile with the full JSON, replacing its contents because append is
	 * false.
	 */
	public void markVersionInJson(String pass, String filename, String version)
	{
		for(int i=0; i<this.resourceInfo.files.size(); i++)
		{
			// pass is the receiver here, so a null pass throws, while a null pass stored in
			// resourceInfo simply fails to match.
			if(this.resourceInfo.files.get(i).name.equals(filename) && pass.equals(this.resourceInfo.files.get(i).pass))
			{
				this.resourceInfo.files.get(i).version = version;
				
			}
		}
		Gson gson = new Gson();
		this.resourceFile.writeString(gson.toJson(this.resourceInfo), false);
	}
	
	/**
	 * Same parse-edit-rewrite cycle as markVersionInXml, but it sets downloaded to 1 on the
	 * matching entries.
	 */
	public void markDownloadedInXml(String pass, String filename)
	{
		String resourceinfopath = this.basePath + "/resource_info.xml";
		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
        dbfactory.setIgnoringElementContentWhitespace(true);        
        try {
            dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the parser does not offer these features
        }

        Document doc;
        try {
            DocumentBuilder docBuilder = dbfactory.newDocumentBuilder();
            doc = docBuilder.parse(new File(resourceinfopath));	
            
            Element rootElem = doc.getDocumentElement();
            
            Element fileListElem = (Element) rootElem.getElementsByTagName("FileList").item(0);
            NodeList fileListChildNodes = fileListElem.getElementsByTagName("File");

            for(int i=0; i<fileListChildNodes.getLength(); i++)
            {
                Element child = (Element) fileListChildNodes.item(i);

                if(child.getAttribute("filename").equals(filename) && child.getAttribute("pass").equals(pass))
                {
                	child.setAttribute("downloaded", "1");
                }
            }
            
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(resourceinfopath);
            
            transformer.transform(source, result);
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        } catch (SAXException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sets downloaded to the string 1 on matching entries and rewrites the whole JSON file, once
	 * per completed file.
	 */
	public void markDownloadedInJson(String pass, String filename)
	{
		for(int i=0; i<this.resourceInfo.files.size(); i++)
		{
			if(this.resourceInfo.files.get(i).name.equals(filename) && pass.equals(this.resourceInfo.files.get(i).pass))
			{
				this.resourceInfo.files.get(i).downloaded = "1";
				
			}
		}
		Gson gson = new Gson();
		this.resourceFile.writeString(gson.toJson(this.resourceInfo), false);
	}
	
	/**
	 * Variant without resume or index markers: each file's pass folder is wiped and recreated, the
	 * file is fetched in full, and then zips are extracted as in downloadFiles.
	 */
	public void downloadFilesDirect(List<FileInfo> files) throws IOException
	{
		for(FileInfo file : files)
		{
			URL url = new URL(this.baseUrl+file.name);
			URLConnection conn = url.openConnection();
			this.totalBytes += conn.getContentLength();
			if(conn instanceof HttpURLConnection) ((HttpURLConnection)conn).disconnect();
		}
		
        for(FileInfo lzmafile : files)
		{
			URL url = new URL(this.baseUrl+lzmafile.name);
			URLConnection conn = url.openConnection();
			conn.connect();
			 
			File folder = new File(this.basePath + "/"+lzmafile.pass);
			
			if(folder.exists()) System.out.println("folder.exists: " + ""+this.basePath + "/"+lzmafile.pass);
			if(folder.isDirectory()) System.out.println("folder.isDirectory: " + ""+this.basePath + "/"+lzmafile.pass);
			
			// Removes the pass folder and all its contents before each download, so nothing from
			// an earlier run survives in it.
			if (folder.exists() && folder.isDirectory())this.deleteRecursive(folder);
			folder.mkdirs();
			folder.setExecutable(true, false);
			folder.setWritable(true, false);
			folder.setReadable(true, false);
			
      
			InputStream in = new BufferedInputStream(conn.getInputStream());
			OutputStream out = null;
			try {
			// Opens the target fresh, truncating any existing file, rather than appending.
			out = new FileOutputStream(this.basePath + "/"+lzmafile.pass+lzmafile.name);
			System.out.println("FileOutputStream: " + ""+this.basePath + "/"+lzmafile.pass+lzmafile.name);		
			
			byte buffer[] = new byte[BUFFER_SIZE];
			int numBytesRead;
			while ((numBytesRead = in.read(buffer)) != -1) 
			{
				this.bytesDownloaded += numBytesRead;
				this.bytesSinceReport += numBytesRead;
				out.write(buffer, 0, numBytesRead);
				if(bytesSinceReport > 1000000)
				{
					listener.onDownloadProgress((int)((bytesDownloaded * 100) / this.totalBytes));
					this.bytesSinceReport = 0;
				}

			}
			
			listener.onDownloadProgress((int)((bytesDownloaded * 100) / this.totalBytes));
			out.flush();
			} finally {
			if(out != null) out.close();
			in.close();
			}
		}
        
        // Sums the uncompressed entry sizes of every zip before extraction, so the unzip percent
        // has its denominator.
        for(FileInfo zipFile : files) 
  	  	{
  	  		if(!zipFile.name.endsWith(".zip"))continue;
  	  		ZipFile zipfile = new ZipFile(this.basePath + "/"+zipFile.pass+zipFile.name);
  	  		Enumeration<? extends ZipEntry> allFiles = zipfile.entries();
  	  		System.out.println("ZipFile: " + ""+this.basePath + "/"+zipFile.pass+zipFile.name);
  	  		while(allFiles.hasMoreElements()){
  	  			ZipEntry entry = allFiles.nextElement();
  	  			this.zipTotalBytes += entry.getSize();
  	  		}
  	  		zipfile.close();
  	  	}
        
        this.bytesSinceReport = 0;
        this.bytesDownloaded = 0;
        // Extraction clears each zip's folder except the archive, unpacks it, then deletes the
        // archive; any failure is printed and rethrown, which stops the remaining zips.
        for(FileInfo zipFile : files) 
    	{
    		if(!zipFile.name.endsWith(".zip"))continue;
    		try {
    			this.unzipChecked(this.basePath + "/"+zipFile.pass+zipFile.name, this.basePath + "/"+zipFile.pass, false);
    			System.out.println("unzip: " + ""+this.basePath + "/"+zipFile.pass+zipFile.name + " : " + this.basePath + "/"+zipFile.pass);
    		} catch (Exception e) {
    			e.printStackTrace();
    			throw e;
    		}
    		File zipPath = new File(this.basePath + "/"+zipFile.pass+zipFile.name);
    		zipPath.delete();
    		System.out.println("delete: " + ""+this.basePath + "/"+zipFile.pass+zipFile.name);
    	}
	}
	
	/**
	 * Empties path but keeps the folder itself; nothing happens when path does not exist.
	 */
	public void clearDirectory(File path)
	{
		if (path.exists()) {
		   File[] files = path.listFiles();
		   for (int i=0; i<files.length; i++) {
		      if (files[i].isDirectory()) {
		    	  deleteRecursive(files[i]);
		      }
		      else {
		         files[i].delete();
		      }
		   }
		}
	}
	
	/**
	 * Depth-first: children are removed first because File.delete refuses a non-empty directory.
	 * Returns only whether path itself was deleted, and false when it did not exist.
	 */
	public boolean deleteRecursive(File path) {
	    boolean ret = false;
	    
	    if (path.exists()) {
	    	
	        if (path.isDirectory()) {
	        	
	        	File[] files = path.listFiles();
	            for (int i=0; i<files.length; i++) {
			      if (files[i].isDirectory())deleteRecursive(files[i]);
			      else files[i].delete();
	            }
	        }
	        ret = path.delete();
	    }
	    return ret;
	}
	
	/**
	 * Deletes the contents and then the directory itself, returning whether the directory was
	 * removed, just as deleteRecursive does for a directory.
	 */
	public boolean deleteDirectoryTree(File directory) {
	    boolean ret = false;
	    
	    if (directory.exists()) {
	    	
	        File[] files = directory.listFiles();
	        
	        for (File file : files) {
	            if (file.isDirectory()) {
	            	deleteRecursive(file);
	            } else {
	                file.delete();
	            }
	        }
	        
	        ret = directory.delete();
	    }
	    return ret;
	}
	
	/**
	 * Clears the zip's parent folder except the archive, then streams the entries into
	 * unzipLocation, each target checked by entryTarget. Exceptions are printed and rethrown, and
	 * the finally closes both streams.
	 */
	private void unzipChecked(String zipFile, String unzipLocation, boolean lowerCase) throws IOException {
		FileInputStream fis = null;
		ZipInputStream zis = null;
		try {
			File extFile = new File(zipFile);
			
			// clear everything next to the zip file before extracting
			File extFolder = extFile.getParentFile();
			File[] fileList = extFolder.listFiles();
			for(int k=0; k<fileList.length; k++)
			{
				// The comparison is by name only, so just the archive itself survives.
				if(!fileList[k].getName().equals(extFile.getName()))
					deleteRecursive(fileList[k]);
			}
			/**
			* Create a file descriptor for the zip file
			*/
			fis = new FileInputStream(extFile);
			zis = new ZipInputStream(fis);
			ZipEntry ze;
			
			/**
			* Iterate over all the entries in the zip file
			*/
			while ((ze = zis.getNextEntry()) != null) {
				String fileName = ze.getName();
				
				if (lowerCase) // 소문자로 변환이 필요한 경우
					fileName = fileName.toLowerCase();
				
				// entryTarget throws before any write when an entry resolves outside
				// unzipLocation, which ends the whole extraction.
				File newFile = entryTarget(unzipLocation, fileName);
				newFile.setExecutable(true, false);
				newFile.setWritable(true, false);
				newFile.setReadable(true, false);
				
				if (ze.isDirectory()){
					File folder = new File(newFile.getAbsolutePath());
					
					folder.setExecutable(true, false);
					folder.setWritable(true, false);
					folder.setReadable(true, false);
					// Directory entries only create folders; no bytes are read for them.
					folder.mkdirs();
				}
				else {
					File parent = new File(newFile.getParent());
					parent.setExecutable(true, false);
					parent.setWritable(true, false);
					parent.setReadable(true, false);
					// The parent is created for file entries too, since an archive may list a file
					// without a separate entry for its folder.
					parent.mkdirs();
					writeZipEntry(zis, newFile);	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (zis != null)
				zis.close();
			if (fis != null)
				fis.close();
		}
	}
	
	/**
	 * Same extraction as unzipChecked, but without clearing the destination folder first or
	 * printing failures.
	 */
	private void unzipFile(String zipFile, String unzipLocation, boolean lowerCase) throws IOException {
		FileInputStream fis = null;
		ZipInputStream zis = null;
		try {
			/**
			* Create a file descriptor for the zip file
			*/
			fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(fis);
			ZipEntry ze;
			
			/**
			* Iterate over all the entries in the zip file
			*/
			while ((ze = zis.getNextEntry()) != null) {
				String fileName = ze.getName();
				
				if (lowerCase) // 소문자로 변환이 필요한 경우
					fileName = fileName.toLowerCase();
				
				File newFile = entryTarget(unzipLocation, fileName);
				newFile.setExecutable(true, false);
				newFile.setWritable(true, false);
				newFile.setReadable(true, false);
				
				if (ze.isDirectory()){
					File folder = new File(newFile.getAbsolutePath());
					
					folder.setExecutable(true, false);
					folder.setWritable(true, false);
					folder.setReadable(true, false);
					folder.mkdirs();
				}
				else {
					File parent = new File(newFile.getParent());
					parent.setExecutable(true, false);
					parent.setWritable(true, false);
					parent.setReadable(true, false);
					parent.mkdirs();
					writeZipEntry(zis, newFile);	
				}
			}
		} finally {
			if(zis != null)zis.close();
			if(fis != null)fis.close();
		}
	}
	
	/**
	 * Resolves fileName against unzipLocation and compares canonical paths. For example, location
	 * /data/res/a with entry ../b/x gives /data/res/b/x, which neither equals nor starts with
	 * /data/res/a/, so an IOException is thrown; entry img/x.png gives /data/res/a/img/x.png and
	 * is returned.
	 */
	private File entryTarget(String unzipLocation, String fileName) throws IOException
	{
		String basePath = new File(unzipLocation).getCanonicalPath();
		File target = new File(unzipLocation, fileName);
		String targetPath = target.getCanonicalPath();
		// Appending the separator keeps a sibling such as /data/res/ab from passing as a prefix of
		// /data/res/a.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator))
			throw new IOException("Zip entry is outside of the target folder: " + fileName);
		return target;
	}
	
	/**
	 * Copies the current entry's bytes until the ZipInputStream reports the entry's end,
	 * overwriting outputFile and feeding the shared counters for unzip progress; returns the same
	 * File.
	 */
	private File writeZipEntry(ZipInputStream zis, File outputFile) throws IOException
	{
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(outputFile);
			
			byte[] buffer = new byte[BUFFER_SIZE];
			int numBytesRead;
			while ((numBytesRead = zis.read(buffer)) != -1) 
			{
				this.bytesDownloaded += numBytesRead;
				this.bytesSinceReport += numBytesRead;
				fos.write(buffer, 0, numBytesRead);
				// Same million-byte throttle as the download loop, but measured against
				// zipTotalBytes; for example, 2,000,000 of 8,000,000 unzipped reports 25.
				if(bytesSinceReport > 1000000)
				{
					listener.onUnzipProgress((int)((this.bytesDownloaded * 100) / this.zipTotalBytes));
					bytesSinceReport = 0;
				}
			}
		}
		finally
		{
			if(fos != null)fos.close();
		}
		System.out.println("zip complite :" + outputFile.getName());
		return outputFile;
	}
}
