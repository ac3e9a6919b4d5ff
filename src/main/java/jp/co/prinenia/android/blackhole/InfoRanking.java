/*
 * Plain holder of one ranking row. For sending, only name and score are read.
 */
package jp.co.prinenia.android.blackhole;

/**
 * ランキングの1件
 */
public class InfoRanking
{
	public int rank;
	public String name;
	public int score;

	public InfoRanking(int rank, String name, int score)
	{
		this.rank = rank;
		this.name = name;
		this.score = score;
	}
}
