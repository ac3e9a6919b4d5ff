/*
 * Mutable integer x, y pair used for positions, steps and sizes.
 */
package jp.co.prinenia.android.blackhole.star;

public class Dimension2
{
	public int x;
	public int y;

	public Dimension2(int nX, int nY)
	{
		x = nX;
		y = nY;
	}
}
