/*
 * Opens a plain TCP line connection to a chat host chosen by GameConfig.environment, sends text
 * lines, and passes each received line to an AchievePanelBase listener through onText.
 * connectAndSend calls connect and then writeLine on a new thread. connect sets up the reader and
 * writer and starts a MessageReader thread. Writes are posted to the libGDX application thread,
 * while received lines arrive on the reader thread.
 */
package com.talsano.mysticheroes.google.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class ChatSocket
{
	Thread readerThread;
	
	Socket socket;
	BufferedReader reader;
	PrintWriter writer = null;
	
	Timer timer;
	AchievePanelBase listener;
	
	private boolean messageReceived = false;	

	public void connectAndSend(final String message) {
		
		// Connect runs on a background thread, so the blocking socket setup stays off the render thread.
		new Thread(new Runnable(){
			@Override
			public void run() {
				connect();
				writeLine(message);
			}			
		}).start();
		
	}
	
	/**
	 * Call only after a successful connect, since socket, reader, writer and readerThread are used
	 * without null checks here. Closing the socket first makes a readLine blocked in MessageReader
	 * end with an IOException.
	 */
	public void close(){
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		writer.close();
		readerThread.interrupt();
	}
		
	public void connect() {
		
		// Any environment other than "live" selects the second host, and both use port 8891.
		if(GameConfig.environment.equals("live"))
		{
			try {
				System.out.println("connect chatting server: 203.0.113.10, 8891");
				socket = new Socket("203.0.113.10", 8891); 
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				if ( socket != null ) {
					try {
						e1.printStackTrace();
						socket.close();
						
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		}else{
			try {
				System.out.println("connect chatting server: 203.0.113.20, 8891");
				socket = new Socket("203.0.113.20", 8891);
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				if ( socket != null ) {
					try {
						e1.printStackTrace();
						socket.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
		
		// If the socket could not be opened, no streams or reader thread are created, so a later
		// writeLine finds writer null and sends nothing.
		if (socket == null || socket.isClosed()) {
			return;
		}
		
		InputStreamReader tempReader;
		try {
			tempReader = new InputStreamReader(socket.getInputStream());
			reader = new BufferedReader(tempReader);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			writer = new PrintWriter(socket.getOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		readerThread = new Thread(new MessageReader());
		
		readerThread.start();
		
	}

	public void setListener(AchievePanelBase listener2) {
		listener = listener2;
	}

	public void writeLine(final String line)
	{	
		
		// The write runs on a later frame of the libGDX application thread, and the line is
		// dropped if writer was never set.
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {		
				if(writer != null){
					writer.println(line);
					writer.flush();
				}
			}
			
		});
				
	}
	
	/**
	 * Runs on the reader thread, so listener must be set before the first line arrives.
	 */
	public void onMessageReceived(String message){
		
		messageReceived = true;
		listener.onText(message);
		
	}
	
	class MessageReader implements Runnable {
		String line;
		public void run() {
			try {
				if(reader != null){
					// readLine returns null once the server closes the stream, which ends the loop
					// and the thread.
					while((line = reader.readLine()) != null){	
						onMessageReceived(line);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				
			}
		}
	}
}
