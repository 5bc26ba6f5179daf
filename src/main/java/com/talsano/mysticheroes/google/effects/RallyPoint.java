package com.talsano.mysticheroes.google.effects;

/**
 * The centre x of the formation a unit rallies around.
 */
public class RallyPoint
{
	public int	centerX;
}
