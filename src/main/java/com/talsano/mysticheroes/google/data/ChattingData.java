/*
 * Holds a user ID and a message, and getMessage returns the message field.
 */
package com.talsano.mysticheroes.google.data;

public class ChattingData {

	public String userID;
	public String message;

	private void parseData(String data) {
	}

	public String getMessage() {
		return this.message;
	}
}
