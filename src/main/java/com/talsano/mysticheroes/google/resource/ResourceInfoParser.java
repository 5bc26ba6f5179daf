/*
 * Reads a resource XML into ResourceInfo, taking defaults from a DefaultInfo element and one
 * VersionInfo from each element child of VersionInfoList. It also, separately, appends File
 * entries to resource_info.xml in storage by rewriting the whole file. VersionInfo and
 * ResourceInfo are inner classes, so they are created through a ResourceInfoParser instance. Both
 * methods turn off DOCTYPE declarations when the parser supports that feature, and report most
 * errors by printing them.
 */
package com.talsano.mysticheroes.google.resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

public class ResourceInfoParser {
	
	public class VersionInfo {
		/**
		 * The fields start empty and are overwritten by getAttribute, which returns an empty
		 * string for a missing attribute, so none of them is null after parsing.
		 */
		public String version = "";
		public String serverUrl = "";
		public String cdnUrl = "";
		public String buildType = "";
		
		public VersionInfo() {	
		}
	}
	
	public class ResourceInfo {
		public String serverUrl ="";
		public String cdnUrl = "";
		public String buildType = "";
		public List<VersionInfo> versionList = new ArrayList<VersionInfo>();
		
		public ResourceInfo() {
		}
		
		public void addVersion(VersionInfo versionInfo) {
			versionList.add(versionInfo);
		}
		
		/**
		 * This is a linear scan that returns the first match, so with duplicate versions the
		 * earlier entry wins. It returns null when nothing matches, including when version is
		 * null.
		 */
		public VersionInfo findVersion(String version) {
			for (VersionInfo info: versionList) {
				if (info.version.equals(version)) {
					return info; 
				}
			}
			
			return null;
		}
	}
	
	
	public ResourceInfo parseResourceInfo(InputStream is) throws IOException {
		ResourceInfo resourceInfo = null;
		
		try {
			// resourceInfo is created before anything can fail, so the method returns a non-null
			// result even after an error, holding whatever was read up to that point.
			resourceInfo = new ResourceInfo();
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); //파서를 생성하기 위해 DocumentBuilderFactory를 생성
			try {
				// DOCTYPE 선언을 막아 외부 엔티티를 읽지 않도록 한다
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 해당 기능을 지원하지 않는 파서는 기본 설정으로 진행
			}
			Document docource = dbf.newDocumentBuilder().parse(is);  // Document를 생성 ( 파서를 생성한 후 xml 문서를 대입 )
			
			// 가장 상위 root tag 의 Element 를 얻어옴
			Element root = docource.getDocumentElement();
			
			// 이름이 DefaultInfo 인 tag 의 Element 를 얻어 옵니다. 1개 이기 때문에 index 는 0  
			Node defaultInfoNode =  root.getElementsByTagName("DefaultInfo").item(0);
			
			// getElementsByTagName searches all descendants in document order. If there is no
			// DefaultInfo, item(0) is null and this line throws NullPointerException, which the
			// catch below prints.
			if (defaultInfoNode.getNodeType() == Node.ELEMENT_NODE) {
				Element defaultInfoElement = (Element) defaultInfoNode;
				resourceInfo.serverUrl = defaultInfoElement.getAttribute("serverURL"); 
				resourceInfo.cdnUrl =  defaultInfoElement.getAttribute("cdnURL");
				resourceInfo.buildType =  defaultInfoElement.getAttribute("buildType");
			}
			
			Node fileInfoListNode = root.getElementsByTagName("VersionInfoList").item(0);
			
			if (fileInfoListNode.getNodeType() == Node.ELEMENT_NODE) {
				Element fileInfoListElement = (Element) fileInfoListNode;
				NodeList childNodes = fileInfoListElement.getChildNodes();
				
				// Only element children are read, so whitespace text between them is skipped. For
				// example, two children with version "a" and "b" give two entries in that order.
				for (int i = 0; i < childNodes.getLength(); i++) {
					Node childNode = childNodes.item(i);
					if (childNode.getNodeType() == Node.ELEMENT_NODE) {
						VersionInfo versionInfo = new VersionInfo();
						Element element = (Element) childNode;
						
						versionInfo.version = element.getAttribute("version");
						versionInfo.serverUrl = element.getAttribute("serverURL");
						versionInfo.cdnUrl = element.getAttribute("cdnURL");
						versionInfo.buildType = element.getAttribute("buildType");
						
						resourceInfo.addVersion(versionInfo);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("error" + e.getMessage());
		} finally {
			// The stream is closed even when parsing fails. An IOException from close is the error
			// that leaves the method.
			if (is != null) 
				is.close(); // 사용자가 지정한 inputStream  Close 해주고 
		}
		
		return resourceInfo;
	}

	public void appendResourceEntry(String baseStoragePath, String pass, String filename, String versionString, String archive) {
		// The file must already exist and contain a FileList element; the new entry goes under the
		// first FileList in document order.
		String resourceInfoXMLPath = baseStoragePath + "/" + "resource_info.xml";
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setIgnoringElementContentWhitespace(true);
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 해당 기능을 지원하지 않는 파서는 기본 설정으로 진행
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document xmlDoc = builder.parse(new File(resourceInfoXMLPath));
            
            // resource_info 내부의 fileList 를 파싱
            Element resourceInfo = xmlDoc.getDocumentElement();
            
            Node fileListNode =  resourceInfo.getElementsByTagName("FileList").item(0);
            Element fileListElement = (Element) fileListNode;
             
            // xml 문서에 하나의 FileInfo 에 속하는 element 들을 붙입니다.
            Element fileInfo = xmlDoc.createElement("File");
            fileInfo.setAttribute("pass", pass); 
            fileInfo.setAttribute("filename", filename);
            fileInfo.setAttribute("version", versionString);
            fileInfo.setAttribute("downloaded", archive);
            
            fileListElement.appendChild(fileInfo);
            
            // xml 문서를 덮어쓰기 합니다.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(xmlDoc);
            // Writing to the same path replaces the file with the whole updated document.
            StreamResult result = new StreamResult(resourceInfoXMLPath);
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
}
