package com.talsano.mysticheroes.google.effects;

/**
 * The x a unit walks toward while it follows its route.
 */
public class Waypoint
{
	public int	posX;
}
