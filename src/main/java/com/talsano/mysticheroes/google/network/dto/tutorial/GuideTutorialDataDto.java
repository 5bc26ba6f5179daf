/*
 * Two public int fields with no logic, read and written directly.
 */
package com.talsano.mysticheroes.google.network.dto.tutorial;

public class GuideTutorialDataDto {

	public int GuideStatus;
	public int GuideCode;

}
