/*
 * Static helpers that build level file names and test whether a character is an ASCII digit.
 */
package com.lorvitec.games.marblemania.core.helper;

public class MarbleUtils
{
	public static String buildLevelName (int stageNr, int level)
	{
		// Levels below 10 are zero-padded, so stage 2, level 7 gives level_2_07.lvl and level 12
		// gives level_2_12.lvl.
		return "level_" + stageNr + "_" + ((level < 10) ? "0" : "") + level + ".lvl";
	}

	public static boolean isDigit (char ch)
	{
		if(ch >= '0' && ch <= '9')
		{
			return true;
		}
		return false;
	}

}
