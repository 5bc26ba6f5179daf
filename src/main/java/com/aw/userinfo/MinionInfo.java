package com.aw.userinfo;

/**
 * Declares nothing of its own, so an instance holds only Character fields.
 */
public class MinionInfo extends Character
{
// In parent Char, No Unique Data
}
