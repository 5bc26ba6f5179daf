/*
 * Declares a single no-argument refresh callback, onRefresh.
 */
package com.talsano.mysticheroes.google.achievement2;

public interface AchieveRefreshListener
{
	public void onRefresh();
}
