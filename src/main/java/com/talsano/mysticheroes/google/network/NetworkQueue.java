/*
 * Sends server requests one at a time in FIFO order, using static shared state: a queue, the
 * request at its head, a state flag and a timeout retry budget. enqueue adds a request and calls
 * processNext. processNext does nothing while a send is running; otherwise it sends the head
 * through a new NetworkSender. The completion callback reads the status and either keeps the head
 * for a resend or polls it off, then calls processNext again, so the queue drains itself. reset
 * must run before the first enqueue because the queue starts out null.
 */
package com.talsano.mysticheroes.google.network;

import com.aw.mTutorial.TutorialManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.DialogBase;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.request.BaseRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.character.ResMaintenance;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

public class NetworkQueue {

	/**
	 * Only RUNNING blocks processNext; IDLE, DONE and WAIT all let it start the head request, and
	 * WAIT marks a resend of the same head.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_RUNNING = 1;
	private static final int STATE_DONE = 2;
	private static final int STATE_WAIT = 3;

	/**
	 * Pending requests; the head is the one in flight and is removed only once its outcome is
	 * final.
	 */
	private static Queue<BaseRequest> requestQueue;
	/**
	 * Head request being sent, read by the completion callback and exposed through
	 * getCurrentRequest.
	 */
	private static BaseRequest currentRequest;
	private static int state;
	/**
	 * Timeout retries left for the current head; it goes back to 3 after a success or after a
	 * timeout is finally reported.
	 */
	private static int retryCount = 3;

	private static void logMessage(String message, DialogBase.ConfirmListener confirmListener) {
	}

	/**
	 * Drops any pending requests and returns to idle; it also creates the queue, so it must run
	 * before the first enqueue.
	 */
	public static void reset() {
		if (requestQueue != null) {
			requestQueue.clear();
			requestQueue = null;
		}
		requestQueue = new LinkedList<BaseRequest>();
		state = STATE_IDLE;
	}

	/**
	 * The start time is stamped even on a request that is already queued, so enqueuing it again
	 * restarts its timer without adding a second copy (contains compares with equals).
	 */
	public static void enqueue(BaseRequest request) {
		request.startTime = Calendar.getInstance().getTimeInMillis(); // 발송 시행시간 세팅

		if (!requestQueue.contains(request))
			requestQueue.add(request);
		processNext();
	}

	public static void submit(BaseRequest request) {
		enqueue(request);
	}

	/**
	 * Starts the head request if nothing is running; with an empty queue it falls back to idle.
	 * The head is peeked, not polled, so setting state to WAIT and calling this again resends the
	 * same request.
	 */
	private static void processNext() {
		if (state == STATE_RUNNING) {
			return;
		}

		if (requestQueue.size() > 0 && requestQueue.peek() != null) {
			state = STATE_RUNNING;
			currentRequest = requestQueue.peek();
			// A new sender is made for each attempt; its callback runs on the libGDX render thread
			// because NetworkSender delivers it through postRunnable.
			final NetworkSender sender = new NetworkSender(currentRequest);
			sender.setListener(new ResponseCallback() {
				@Override
				public void onComplete(DtoResponse response) {
					// Time since enqueue, printed as seconds and milliseconds; 1050 ms prints
					// 1.050 because %03d pads the remainder 50 to 050.
					long nElapsedTime = Calendar.getInstance().getTimeInMillis() - currentRequest.startTime;
					if (nElapsedTime > 0) {
						System.out.println("network transmission time: second: " + nElapsedTime / 1000 + "." + String.format("%03d", nElapsedTime % 1000));
					}

					// 네트워크 처리전 튜토리얼 처리 가능한 상태인지 확인.
					if (TutorialManager.isContinueForceTutorial()) {
						// 튜토리얼 서버 처리이벤트 전송.
						TutorialManager.sendEvent(currentRequest.getRequestDo());
					}
					// A null response is final: it is reported, passed to the result listener only
					// for forced tutorial requests, then removed so the next request can start.
					if (response == null) {
						showError("네트워크 통신 중 오류가 발생하였습니다.");
						
						if (NetworkErrorHandler.isForceTutorialRequest(currentRequest)) {
							if (currentRequest.getNetworkResultListener() != null) {
								currentRequest.getNetworkResultListener().onComplete(response);
							}
						}
						else {
							NetworkErrorHandler.showResponseError(currentRequest, response);
						}
						state = STATE_DONE;
						requestQueue.poll();
						processNext();
					} else if (response.getStatus().equals(RequestCode.STATUS_NETWORK_ERROR)) {
						// Network errors show a dialog and keep the head queued; confirming the
						// dialog sets WAIT and resends the same request, and the listed exempt
						// request types get this same treatment.
						if (currentRequest.getRequestDo().equals(RequestCode.EXEMPT_DO_FIRST)
								|| currentRequest.getRequestDo().equals(RequestCode.EXEMPT_DO_SECOND)
								|| currentRequest.getRequestDo().equals(RequestCode.EXEMPT_DO_THIRD)
								|| currentRequest.getRequestDo().equals(RequestCode.EXEMPT_DO_FOURTH)
								) {
							
							ActionCallback actionCallbackError = new ActionCallback() {
								@Override
								public void run() {
									state = STATE_WAIT;
									processNext();
								}
							};
							
							new MessageDialog3().show(TextStore.getIntro(110), false, actionCallbackError, 500, 400);
						}
						else {
							ActionCallback actionCallbackError = new ActionCallback() {
								@Override
								public void run() {
									state = STATE_WAIT;
									processNext();
								}
							};
							new MessageDialog3().show(TextStore.getIntro(110), false, actionCallbackError, 500, 400);
						}
					} else if (response.getStatus() == RequestCode.STATUS_TIMEOUT && retryCount > 0) {
						NetworkErrorHandler.showHostConnectTimeout();
						retryCount--;
						state = STATE_WAIT;
						processNext();
					} else if (response.getStatus().equals("COM:2")) {
						Gson gson = new Gson();
						ResMaintenance resMaintenanceData = gson.fromJson(NetworkSender.lastResponseBody, ResMaintenance.class);
						NetworkErrorHandler.showMaintenance(resMaintenanceData.MaintenanceData);
					} else if (response.getStatus().equals("COM:7")) {
						state = STATE_DONE;
						requestQueue.clear();
						NetworkErrorHandler.showRetryDialog();
					} else if (response.getStatus().equals("COM:9")) {
						NetworkErrorHandler.showExitDialog();
					} else if (response.getStatus().equals(RequestCode.STATUS_SUCCESS)) {
						if (currentRequest.getNetworkResultListener() != null) {
							currentRequest.getNetworkResultListener().onComplete(response);
						}
						// 재시도 횟수를 초기화한다.
						retryCount = 3;
						state = STATE_DONE;
						requestQueue.poll();
						processNext();
					} else if (response.getStatus() == RequestCode.STATUS_TIMEOUT) {

						// Retries are used up, so the timeout is reported like other failures,
						// with a readable message set on the response before any listener sees it.
						if (retryCount <= 0) {
							showError("호스트 접속 시간을 초과했습니다.");

							response.setStatus(RequestCode.STATUS_TIMEOUT);
							response.setResultMessage("호스트 접속 시간을 초과했습니다.");

							
							// Forced tutorial requests go to their error listener, else their
							// result listener, and never to the generic error UI; other requests
							// go to their error listener, or else to
							// NetworkErrorHandler.showResponseError.
							if (NetworkErrorHandler.isForceTutorialRequest(currentRequest)) {
								if (currentRequest.getNetworkErrorListener() != null) {
									currentRequest.getNetworkErrorListener().onError(response);
								}
								else if (currentRequest.getNetworkResultListener() != null) {
									currentRequest.getNetworkResultListener().onComplete(response);
								}
							}
							else {
								if (currentRequest.getNetworkErrorListener() != null) {
									if (response != null && response.getStatus() != null) {
										currentRequest.getNetworkErrorListener().onError(response);
									}
								} else {
									NetworkErrorHandler.showResponseError(currentRequest, response);
								}
							}
							
							// 재시도 횟수를 초기화한다.
							retryCount = 3;
							state = STATE_DONE;
							requestQueue.poll();
							processNext();
						} else {
							retryCount--;
							state = STATE_WAIT;
							processNext();
						}
					} else if (response.getStatus().equals(RequestCode.STATUS_PARSE_ERROR)) {
						// NetworkSender sets this status when a 200 body could not be turned into
						// the expected response class.
						showError("Data parsing error" + " (" + response.getStatus() + ")");

						
						// Listener dispatch is the same as for a reported timeout.
						if (NetworkErrorHandler.isForceTutorialRequest(currentRequest)) {
							if (currentRequest.getNetworkErrorListener() != null) {
								currentRequest.getNetworkErrorListener().onError(response);
							}
							else if (currentRequest.getNetworkResultListener() != null) {
								currentRequest.getNetworkResultListener().onComplete(response);
							}
						}
						else {
							if (currentRequest.getNetworkErrorListener() != null) {
								if (response != null && response.getStatus() != null) {
									currentRequest.getNetworkErrorListener().onError(response);
								}
							} else {
								NetworkErrorHandler.showResponseError(currentRequest, response);
							}
						}

						state = STATE_DONE;
						requestQueue.poll();

						processNext();
					} else {
						// Any other status, such as a server error code or an HTTP code like 500
						// set by NetworkSender, is final and removed without retry.
						showError(response.getResultMessage() + " (" + response.getStatus() + ")");

						
						if (NetworkErrorHandler.isForceTutorialRequest(currentRequest)) {
							if (currentRequest.getNetworkErrorListener() != null) {
								currentRequest.getNetworkErrorListener().onError(response);
							}
							else if (currentRequest.getNetworkResultListener() != null) {
								currentRequest.getNetworkResultListener().onComplete(response);
							}
						}
						else {
							if (currentRequest.getNetworkErrorListener() != null) {
								if (response != null && response.getStatus() != null) {
									currentRequest.getNetworkErrorListener().onError(response);
								}
							} else {
								NetworkErrorHandler.showResponseError(currentRequest, response);
							}
						}
						
						state = STATE_DONE;
						requestQueue.poll();
						processNext();
					}
				}

			});
			sender.send();
		}
		else {
			state = STATE_IDLE;
		}
	}

	public static boolean isFailed(DtoResponse response) {
		// 정상동작시.
		boolean result = true;
			if (response != null && response.getStatus() != null) {}
				// The null checks come first, so equals is reached only with a non-null status; a
				// null response or status gives true, and COM:0 gives false.
				result = (response == null || response.getStatus() == null || !response.getStatus().equals("COM:0"));
			return result;
	}

	/**
	 * After the queue empties this still returns the last request sent, since currentRequest is
	 * not cleared.
	 */
	public static BaseRequest getCurrentRequest() {
		return currentRequest;
	}

	/**
	 * Routes error text to logMessage without a confirm listener.
	 */
	private static void showError(String message) {
		logMessage(message, null);
	}

}
