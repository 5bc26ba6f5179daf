/*
 * Builds the list of resource files to fetch by comparing a server manifest with a locally kept
 * record. run() picks loadResourceInfoFull when GameConfig.isPushEnabled is set and the XML-only
 * loader otherwise. Both save the manifest to baseDir/http_resource_info.xml, parse it, and load
 * or create the local record (XML under baseDir, or JSON under resourceDir). They then judge each
 * server entry that stays inside baseDir, delete the temporary manifest and pass the list to
 * listener.download. A newly created record has every file at version "0.0" with downloaded "0",
 * so each entry is queued on the first run.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.data.FileInfo;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.resource.ResourceInfoParser;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Runs on a worker thread, so every UI step is posted back through Gdx.app.postRunnable. In both
 * full loaders an IOException offers a retry through listener.start() or an exit.
 */
public class ResourceInfoLoader implements Runnable {

	/**
	 * Receives the finished file list, and is restarted through start() when the user picks retry.
	 */
	private DownloadCallback listener;

	private String baseDir;

	private String resourceDir;

	private String serverUrl;

	private static final int BUFFER_SIZE = 2048;
	
	long lastLoadTime = 0;
	long lastSaveTime = 0;
	
	int retryCount = 0;
	int errorCount = 0;

	/**
	 * serverUrl here is the full manifest URL (the manager passes its prefix plus
	 * "resource_info.xml"); the fourth argument is not kept.
	 */
	public ResourceInfoLoader(DownloadCallback listener, String baseDir, String resourceDir, String mServerConfig, String serverUrl) {
		this.listener = listener;
		this.baseDir = baseDir;
		this.resourceDir = resourceDir;
		this.serverUrl = serverUrl;
	}

	@Override
	public void run() {
		
		System.out.println("Welcome");
		if(GameConfig.isPushEnabled){
		System.out.println(" >> loadResourceInfo2");
		loadResourceInfoFull();
		}else{
		System.out.println(" >> loadResourceInfo");
		loadResourceInfoXml();
		}
	}
	
	public void loadResourceInfoXml(){
		try {
		ResourceInfoParser resourceParser = new ResourceInfoParser();
		URL server = new URL(serverUrl.toString());
		server.openConnection().connect();
			BufferedInputStream serverInputStream = new BufferedInputStream(server.openStream());
			String httpFilePath = baseDir + "/http_resource_info.xml";
			// copyStreamToFile swallows errors and deletes a partial file, so a failed fetch shows
			// up as a FileNotFoundException at the parse below and reaches the retry popup.
			copyStreamToFile(serverInputStream, httpFilePath);
			File httpFile = new File(httpFilePath);
			// The second argument false grants each permission to all users, not only the owner.
			httpFile.setExecutable(true, false);
			httpFile.setWritable(true, false);
			httpFile.setReadable(true, false);
			ResourceInfo http = parseResourceInfo(new FileInputStream(httpFilePath));
			
			// 리소스 카피.
			String resourceFilePath = baseDir + "/resource_info.xml";
			File resourceFile = new File(resourceFilePath);
			// On the first run the server manifest becomes the local record with versions reset,
			// so every entry later reads downloaded "0".
			if (!resourceFile.exists()) {
				copyStreamToFile(new FileInputStream(httpFilePath), resourceFilePath);
				resetVersionInfo(resourceFilePath, http.version);
			}
			File file = new File(resourceFilePath);
			file.setExecutable(true, false);
			file.setWritable(true, false);
			file.setReadable(true, false);
			ResourceInfo resource = parseResourceInfo(new FileInputStream(resourceFilePath));
			
			List<FileInfo> searchFiles = new ArrayList<FileInfo>();
				for (FileInfo httpFileInfo : http.files) {
					// Entries whose pass plus name resolve outside baseDir, such as a pass of
					// "../", are dropped before any delete or download.
					if (!isInsideBaseDir(httpFileInfo.pass + httpFileInfo.name)) {
						continue;
					}
					if (resource != null) {
						// Matching uses both pass and the file name, so entries sharing a name
						// in different folders resolve to their own local records.
						FileInfo resourceFileInfo = resource.findFile(httpFileInfo.pass, httpFileInfo.name);
						// A server entry missing from the record is appended to the XML with
						// downloaded "0" and then stands in as its own record, so it is queued
						// through the "0" branch.
						if (resourceFileInfo == null) {
							httpFileInfo.downloaded = "0";
							resourceParser.appendResourceEntry(baseDir, httpFileInfo.pass, httpFileInfo.name, httpFileInfo.version, httpFileInfo.downloaded);
							resourceFileInfo = httpFileInfo;
						}
						// The server entry carries the local downloaded flag forward, so the
						// downloader sees the device's state with the server's version.
						httpFileInfo.downloaded = resourceFileInfo.downloaded;
						
						String filePath = (baseDir + "/" + httpFileInfo.pass + httpFileInfo.name);
						File localFile = new File(filePath);
						boolean isExist = localFile.exists();
						// 버전정보가 다르면, 삭제 및 다운로드
						if (GameConfig.isChanged(httpFileInfo.version, resourceFileInfo.version)) {
							deleteFile(filePath);
							searchFiles.add(httpFileInfo);
						}
						// 다운로드여부가 다르면 다운로드
						else if (httpFileInfo.downloaded.equals("0")) {
							searchFiles.add(httpFileInfo);
						}
						// 버전과 다운로드여부가 같으면, 파일이 있을 때 목록에 추가
						else if (isExist) {
							searchFiles.add(httpFileInfo);
						}
					}
				}

			// 받아온 http_resource_info.xml 삭제
			deleteFile(httpFilePath);
			// The XML path passes null handle and info, since its record is kept in the XML file
			// through ResourceInfoParser.
			listener.download(searchFiles, server, null, null);
		} catch (IOException e) {
			e.printStackTrace();
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					ActionCallback action = new ActionCallback() {
						@Override
						public void run() {
							listener.start();
						}
					};
		
					ActionCallback cancel = new ActionCallback() {
						@Override
						public void run() {
							Gdx.app.exit();
						}
					};
					PopupManager.instance.showDualChoice(TextStore.getIntro(109), action, cancel);
				}
			});
		}
	}

	public void loadResourceInfoFull() {
		System.out.println(" >>> load Resource Info");
		try {
			ResourceInfoParser resourceParser = new ResourceInfoParser();
			URL server = new URL(serverUrl.toString());
			server.openConnection().connect();
			BufferedInputStream serverInputStream = new BufferedInputStream(server.openStream());
			String httpFilePath = baseDir + "/http_resource_info.xml";
			System.out.println("httpFilePath : "+httpFilePath);
			copyStreamToFile(serverInputStream, httpFilePath);
			File httpFile = new File(httpFilePath);
			httpFile.setExecutable(true, false);
			httpFile.setWritable(true, false);
			httpFile.setReadable(true, false);
			ResourceInfo http = parseResourceInfo(new FileInputStream(httpFilePath));
			
			String resourceFilePath;
			ResourceInfo resource;
			FileHandle resourceFile;
			if (GameConfig.isPushEnabled) {
				resourceFilePath = resourceDir + "/resource_info.json";
				System.out.println("resourceFilePath : "+resourceFilePath);
				Gson gson = new Gson();
				resourceFile = FileUtils.resolveExternalFile(resourceFilePath);
				// The JSON record is built from the server manifest with reset versions and
				// written before it is compared against.
				if (!resourceFile.exists()) {
					ResourceInfo resourceInfo = new ResourceInfo();
					resourceInfo.mergeFrom(http);
					resourceFile.writeString(gson.toJson(resourceInfo),false);
					resource = resourceInfo;
				} else {
					resource = gson.fromJson(resourceFile.readString(), ResourceInfo.class);
				}
			} else {
				resourceFilePath = baseDir + "/resource_info.xml";
				File resourceFile2 = new File(resourceFilePath);
				if (!resourceFile2.exists()) {
					copyStreamToFile(new FileInputStream(httpFilePath), resourceFilePath);
					resetVersionInfo(resourceFilePath, http.version);
				}
				File file = new File(resourceFilePath);
				file.setExecutable(true, false);
				file.setWritable(true, false);
				file.setReadable(true, false);
				resource = parseResourceInfo(new FileInputStream(resourceFilePath));
				resourceFile = null;
				System.out.println(" >>> Should last");
			}
			System.out.println(" >> downloadFile List");
			List<FileInfo> searchFiles = new ArrayList<FileInfo>();

			for (FileInfo httpFileInfo : http.files) {
				if (!isInsideBaseDir(httpFileInfo.pass + httpFileInfo.name)) {
					continue;
				}
				if (resource != null) {
					FileInfo resourceFileInfo = resource.findFile(httpFileInfo.pass, httpFileInfo.name);
					if (resourceFileInfo == null) {
						httpFileInfo.downloaded = "0";
						if (GameConfig.isPushEnabled) {
							Gson gson = new Gson();
							// The whole record is rewritten after each added entry; false means
							// overwrite rather than append.
							resource.addFile(httpFileInfo);
							resourceFile.writeString(gson.toJson(resource),false);
							resourceFileInfo = httpFileInfo;
						} else {
							resourceParser.appendResourceEntry(baseDir, httpFileInfo.pass, httpFileInfo.name, httpFileInfo.version,
									httpFileInfo.downloaded);
							resourceFileInfo = httpFileInfo;
						}
					}
					httpFileInfo.downloaded = resourceFileInfo.downloaded;

					String filePath = (baseDir + "/" + httpFileInfo.pass + httpFileInfo.name);
					File localFile = new File(filePath);
					boolean isExist = localFile.exists();
					// 버전정보가 다르면, 삭제 및 다운로드
					if (GameConfig.isChanged(httpFileInfo.version, resourceFileInfo.version)) {
						deleteFile(filePath);
						searchFiles.add(httpFileInfo);
					}
					// 다운로드여부가 다르면 다운로드
					else if (httpFileInfo.downloaded.equals("0")) {
						searchFiles.add(httpFileInfo);
					}
					// 버전과 다운로드여부가 같으면, 파일이 있을 때 목록에 추가
					else if (isExist) {
						searchFiles.add(httpFileInfo);
					}
				}
			}

			// 받아온 http_resource_info.xml 삭제
			deleteFile(httpFilePath);
			// In JSON mode the record and its handle are passed along so the downloader can update
			// them; in XML mode both are null.
			listener.download(searchFiles, server, resourceFile, resource);
		} catch (IOException e) {
			e.printStackTrace();
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					ActionCallback action = new ActionCallback() {
						@Override
						public void run() {
							listener.start();
						}
					};

					ActionCallback cancel = new ActionCallback() {
						@Override
						public void run() {
							Gdx.app.exit();
						}
					};
					PopupManager.instance.showDualChoice(TextStore.getIntro(109), action, cancel);
				}
			});
		}
	}
	/**
	 * Parses the manifest straight from the network without a temporary file, and never writes the
	 * local record. Errors are only printed, with no retry popup.
	 */
	public void loadChangedResources() {
		try {
			URL server = new URL(serverUrl.toString());
			server.openConnection().connect();
			BufferedInputStream serverInputStream = new BufferedInputStream(server.openStream());
			ResourceInfo http = parseResourceInfo(serverInputStream);
			boolean loadAll = true;

			File resourceFile = new File(baseDir + "/resource_info.xml");
			resourceFile.setExecutable(true, false);
			resourceFile.setWritable(true, false);
			resourceFile.setReadable(true, false);
			ResourceInfo resource = null;
			
			List<FileInfo> searchFiles = new ArrayList<FileInfo>();
			if (resourceFile.exists()) {
				resource = parseResourceInfo(new FileInputStream(baseDir + "/resource_info.xml"));
				// A differing top-level version, or a missing local record (loadAll stays true),
				// queues every in-bounds entry; otherwise only changed or new files are queued.
				loadAll = GameConfig.isChanged(http.version, resource.version);
			}
			
			// 변경된 파일 체크하여 리스트 가져옴
			if(loadAll == false){
				for (FileInfo httpFileInfo : http.files) {
					if (!isInsideBaseDir(httpFileInfo.pass + httpFileInfo.name)) {
						continue;
					}
					if(resource != null){
						FileInfo localFileInfo = resource.findFile(httpFileInfo.pass, httpFileInfo.name);
						// A file absent from the local record is always queued; a known one only
						// when GameConfig.isChanged reports a version difference.
						if(localFileInfo != null){
							if(GameConfig.isChanged(httpFileInfo.version, localFileInfo.version)){
								searchFiles.add(httpFileInfo);
							}
						}else{
							searchFiles.add(httpFileInfo);
						}
					}
				}
			}else{
				for (FileInfo httpFileInfo : http.files) {
					if (!isInsideBaseDir(httpFileInfo.pass + httpFileInfo.name)) {
						continue;
					}
					searchFiles.add(httpFileInfo);
				}
			}
			this.listener.download(searchFiles, server, null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates missing parent folders and overwrites the target. Both streams are closed even on
	 * failure. Errors are printed, not thrown; a partly written target is deleted so later reads fail.
	 */
	private void copyStreamToFile(InputStream inputStream, String outputFile) {
		OutputStream outputStream = null;
		boolean complete = false;
		try {
			File file = new File(outputFile);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			outputStream = new FileOutputStream(file);

			int read = 0;
			byte[] bytes = new byte[8192];

			while ((read = inputStream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, read);
			}

			outputStream.flush();
			complete = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null)
					outputStream.close();
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (!complete)
				new File(outputFile).delete();
		}
	}
	
	/**
	 * Rewrites the XML in place: the VersionInfo version becomes the given server version, and
	 * each File element gets version "0.0" and downloaded "0". On any error the trace is printed
	 * and the file stays as copied.
	 */
	public void resetVersionInfo(String resourceFilePath, String version) {
		
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setIgnoringElementContentWhitespace(true);
		try {
			// Turns off external entity loading for this parse; a parser that rejects these
			// features is used as is.
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 지원하지 않는 파서는 외부 엔티티를 읽지 않으므로 무시
		}
		
		try {
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new File(resourceFilePath));
			
			Element root = doc.getDocumentElement();
			Node versionInfo = root.getElementsByTagName("VersionInfo").item(0);
			Node versionNode = versionInfo.getAttributes().getNamedItem("version");
			versionNode.setTextContent(version);
			
			Element fileListE = (Element)root.getElementsByTagName("FileList").item(0);
			NodeList files = fileListE.getElementsByTagName("File");
			for(int i=0; i<files.getLength(); ++i){
				Element fileE = (Element) files.item(i);
				fileE.setAttribute("version", "0.0");
				fileE.setAttribute("downloaded", "0");
			}
			
			// A default Transformer writes the edited DOM back over the same path.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(resourceFilePath);
			transformer.transform(source, result);
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This deletes the file if it exists. It returns true only when a delete
	 * actually happened.
	 */
	public boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Canonicalizes both paths, which resolves ".." and symlinks, then walks up the parents
	 * looking for baseDir. For example, baseDir "/data" with entry "a/../../x" becomes "/x", whose
	 * only parent is "/", so the result is false. An I/O error also gives false.
	 */
	private boolean isInsideBaseDir(String entryPath) {
		try {
			File root = new File(baseDir + "/").getCanonicalFile();
			File current = new File(baseDir + "/" + entryPath).getCanonicalFile();
			while (current != null) {
				if (current.equals(root)) {
					return true;
				}
				current = current.getParentFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Deletes children depth-first; the result reflects only the deletion of path itself.
	 */
	public boolean deleteDirectory(File path) {
		boolean result = false;
		if( path.exists() ) {
			File[] files = path.listFiles();
			for(int i=0; i<files.length; i++) {
	            if(files[i].isDirectory()) {
	            	deleteDirectory(files[i]);
	            }
	            else {
	                files[i].delete();
	            }
	        }
			result = path.delete();
	    }
		return result;
	}

	/**
	 * Serialized with Gson as the JSON record, and built by parseResourceInfo from XML.
	 */
	class ResourceInfo {
		public String version = "";
		public String versionMinimum = "";
		public List<FileInfo> files = new ArrayList<FileInfo>();

		public void addFile(FileInfo file) {
			this.files.add(file);
		}
		
		/**
		 * Appends copies of the source entries with version "0.0" and downloaded "0"; it adds to
		 * the existing files rather than replacing them.
		 */
		public void mergeFrom(ResourceInfo from){
			version = from.version;
			for(FileInfo file : from.files){
				FileInfo fileInfo = new FileInfo();
				fileInfo.pass = file.pass;
				fileInfo.name = file.name;
				fileInfo.version ="0.0";
				fileInfo.fileSize = file.fileSize;
				fileInfo.downloaded = "0";
				files.add(fileInfo);
			}
		}
		
		/**
		 * Matches on name alone and returns the first hit, so same-named files in different
		 * folders are not told apart.
		 */
		public FileInfo findFile(String name) {
			for (FileInfo file : files) {
				if (file.name.equals(name)) {
					return file;
				}
			}
			return null;
		}

		/**
		 * Two null pass values count as equal, so entries with no pass still match each other.
		 */
		private FileInfo findFile(String pass, String name) {
			for (FileInfo file : files) {
				if (file.name.equals(name) && (pass == null ? file.pass == null : pass.equals(file.pass))) {
					return file;
				}
			}
			return null;
		}
	}

	/**
	 * xml을 파싱하여 버전 정보와 파일정보 리스트 출력
	 */
	public ResourceInfo parseResourceInfo(InputStream inputStream) throws IOException {
		// Reads the first VersionInfo and FileList elements; a manifest lacking either one ends in
		// the IOException below.
		ResourceInfo resInfo = new ResourceInfo();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// 지원하지 않는 파서는 외부 엔티티를 읽지 않으므로 무시
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);

			Element root = doc.getDocumentElement();

			Node versionInfoNode = root.getElementsByTagName("VersionInfo").item(0);
			if (versionInfoNode.getNodeType() == Node.ELEMENT_NODE) {
				Element versionInfo = (Element) versionInfoNode;
				resInfo.version = versionInfo.getAttribute("version");
				resInfo.versionMinimum = versionInfo.getAttribute("version-minimum");
			}

			Node fileListNode = root.getElementsByTagName("FileList").item(0);
			if (fileListNode.getNodeType() == Node.ELEMENT_NODE) {
				Element fileList = (Element) fileListNode;
				NodeList fileNodeList = fileList.getChildNodes();

				for (int i = 0; i < fileNodeList.getLength(); i++) {
					Node fileEntityNode = fileNodeList.item(i);
					// Every element child of FileList becomes a FileInfo whatever its tag; absent
					// attributes read as "" through getAttribute.
					if (fileEntityNode.getNodeType() == Node.ELEMENT_NODE) {
						FileInfo fileInfo = new FileInfo();
						Element fileEntity = (Element) fileEntityNode;
						fileInfo.name = fileEntity.getAttribute("filename");
						fileInfo.pass = fileEntity.getAttribute("pass");
						System.out.println("filePath: "+fileEntity.getAttribute("pass"));
						fileInfo.version = fileEntity.getAttribute("version");
						String downloaded = fileEntity.getAttribute("downloaded");
						// An entry with no downloaded attribute, such as a fresh server manifest,
						// counts as not downloaded.
						if (downloaded == null || downloaded.length() == 0) {
							downloaded = "0";
						}
						fileInfo.downloaded = downloaded;

						resInfo.addFile(fileInfo);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("error"+e.getMessage());
			// Any parse failure is wrapped as an IOException, so callers handle network and format
			// errors the same way; the stream is closed either way.
			throw new IOException(e);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
		return resInfo;
	}
}
