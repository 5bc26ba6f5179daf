/*
 * Plain mutable holder for one file's name, size, version, pass and downloaded strings.
 */
package com.talsano.mysticheroes.google.data;

public class FileInfo {
	public String downloaded;
	public String name;
	public long fileSize;
	public String pass;
	public String version;
}
