package com.talsano.mysticheroes.google.network.dto.tutorial;

/**
 * Main number, sub number and status of a tutorial; each defaults to 0.
 */
public class TutorialDataDto {

	
	public int TutorialMainNo;    // 튜토리얼 번호
	public int TutorialSubNo;     // 튜토리얼 서브 번호
	public int TutorialStatus;

}
