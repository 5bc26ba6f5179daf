/*
 * Callback that AttendanceView.close runs after releasing its stage and assets.
 */
package com.talsano.mysticheroes.google.attendance.view;

public interface CloseListener {
	public void onClose();
}
