package com.aw.userinfo;

/**
 * Declares nothing of its own, so an instance holds only Character fields.
 */
public class TowerInfo extends Character
{
// In parent Char, No Unique Data
}
