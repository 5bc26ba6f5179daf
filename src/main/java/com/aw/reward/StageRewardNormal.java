/*
 * Declares an empty type with no fields or methods.
 */
package com.aw.reward;

public class StageRewardNormal
{
}
