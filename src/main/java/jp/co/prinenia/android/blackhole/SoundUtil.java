/*
 * Loads five sound effects into one SoundPool on construction and plays one of them by code. The
 * SOUND_ constants select which loaded sound ID play uses.
 */
package jp.co.prinenia.android.blackhole;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 音の管理をします。
 * 今のところSE関連だけ。
 */
public class SoundUtil
{
	public final static int SOUND_GET = 0;
	public final static int SOUND_DAMAGE = 1;
	public final static int SOUND_GAMEOVER = 2;
	public final static int SOUND_FLICK = 3;
	public final static int SOUND_PULSAR = 4;

	/**
	 * Up to three streams play at once. When more are requested, SoundPool stops the
	 * lowest-priority one, so the priorities passed in play decide which effect survives.
	 */
	SoundPool mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
	int mSoundIdGet;
	int mSoundIdDamage;
	int mSoundIdGameover;
	int mSoundIdFlick;
	int mSoundIdPulsar;

	public SoundUtil(Context context)
	{
		//Resouce
		mSoundIdGet = mSoundPool.load(context.getApplicationContext(), R.raw.get, 1);
		mSoundIdDamage = mSoundPool.load(context.getApplicationContext(), R.raw.damage, 1);
		mSoundIdGameover = mSoundPool.load(context.getApplicationContext(), R.raw.gameover, 1);
		mSoundIdFlick = mSoundPool.load(context.getApplicationContext(), R.raw.gyun, 1);
		mSoundIdPulsar = mSoundPool.load(context.getApplicationContext(), R.raw.pulsar, 1);
	}

	public void play(int sound)
	{
		// The arguments are left and right volume, priority, loop count 0 for a single play, and
		// rate 1.0. A code with no matching case plays nothing.
		switch (sound) {
		case SOUND_GET:
			mSoundPool.play(mSoundIdGet, 1.0F, 1.0F, 0, 0, 1.0F);
			break;

		case SOUND_DAMAGE:
			mSoundPool.play(mSoundIdDamage, 1.0F, 1.0F, 1, 0, 1.0F);
			break;

		case SOUND_GAMEOVER:
			mSoundPool.play(mSoundIdGameover, 1.0F, 1.0F, 2, 0, 1.0F);
			break;

		case SOUND_FLICK:
			mSoundPool.play(mSoundIdFlick, 1.0F, 1.0F, 0, 0, 1.0F);
			break;

		case SOUND_PULSAR:
			mSoundPool.play(mSoundIdPulsar, 1.0F, 1.0F, 0, 0, 1.0F);
			break;
		}

	}

}
