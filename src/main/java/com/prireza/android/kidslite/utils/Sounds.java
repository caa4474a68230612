/*
 * Keeps one process-wide sound state in static fields: an on/off flag, the context, a SoundPool
 * with its id map, and the audio manager. initSounds must run first, because it stores the context
 * that playSound and getAudioManager read. It also builds the pool and loads every clip into it,
 * keyed by the int ids declared here. playSound maps the same ids to raw resources and plays each
 * clip through a new MediaPlayer while the flag is on. Any exception during playback is printed
 * and swallowed.
 */
package com.prireza.android.kidslite.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.prireza.android.kidslite.R;

import java.util.HashMap;

public class Sounds {
	/**
	 * Starts true, so clips play until a setter or the toggle turns sound off. playSound reads the
	 * flag on each call, so a change applies from the next clip.
	 */
	private static boolean isSoundEnabled = true;
	/**
	 * Points only at the player from the most recent playSound call; earlier players keep running
	 * on their own until their completion listener releases them.
	 */
	private static MediaPlayer mMediaPlayer;
	/**
	 * Set only by initSounds; until then it is null, and both playSound and getAudioManager depend
	 * on it.
	 */
	private static Context mContext;
	/**
	 * Replaced by a new pool on every initSounds call; its stream limit is RAW_total.
	 */
	private static SoundPool mSoundPool;
	private static AudioManager  mAudioManager;

	/**
	 * Maps each app id to the sample id that SoundPool.load returned for that clip; filled in
	 * initSounds.
	 */
	private static HashMap<Integer, Integer> mSoundPoolMap;
	
	public static boolean isIsSoundEnabled() {
		return isSoundEnabled;
	}
	/**
	 * Returns the value just stored, so a caller can set the flag and use the result in one
	 * expression.
	 */
	public static boolean setIsSoundEnabled(boolean isSoundEnabled) {
		Sounds.isSoundEnabled = isSoundEnabled;
		return Sounds.isSoundEnabled;
	}
	/**
	 * Flips the flag, so two calls in a row leave it where it started.
	 */
	public static void changeSoundEnabled() {
		Sounds.isSoundEnabled = !Sounds.isSoundEnabled;
	}
	/**
	 * App ids are plain ints used as switch labels and map keys, separate from the generated R.raw
	 * ids. Ids 1 to 5 are the effect clips.
	 */
	public static final int RAW_click     =  1;
	public static final int RAW_level     =  2;
	public static final int RAW_win       =  3;
	public static final int RAW_stop      =  4;
	public static final int RAW_beep      =  5;
	/**
	 * Equals the number of effect ids above (5) and is passed to SoundPool as its maximum of
	 * simultaneous streams. The 52 spoken ids below are not counted in it.
	 */
	public static final int RAW_total     =  5;

	/**
	 * Numbered clips take ids 6 to 31, so RAW_en_n equals n + 5; for example, RAW_en_26 is 31.
	 */
	public static final int RAW_en_1 =  6;
	public static final int RAW_en_2 =  7;
	public static final int RAW_en_3 =  8;
	public static final int RAW_en_4 =  9;
	public static final int RAW_en_5 = 10;
	public static final int RAW_en_6 = 11;
	public static final int RAW_en_7 = 12;
	public static final int RAW_en_8 = 13;
	public static final int RAW_en_9 = 14;
	public static final int RAW_en_10 = 15;
	public static final int RAW_en_11 = 16;
	public static final int RAW_en_12 = 17;
	public static final int RAW_en_13 = 18;
	public static final int RAW_en_14 = 19;
	public static final int RAW_en_15 = 20;
	public static final int RAW_en_16 = 21;
	public static final int RAW_en_17 = 22;
	public static final int RAW_en_18 = 23;
	public static final int RAW_en_19 = 24;
	public static final int RAW_en_20 = 25;
	public static final int RAW_en_21 = 26;
	public static final int RAW_en_22 = 27;
	public static final int RAW_en_23 = 28;
	public static final int RAW_en_24 = 29;
	public static final int RAW_en_25 = 30;
	public static final int RAW_en_26 = 31;

	/**
	 * Letter clips continue at 32 for a through 57 for z. The three ranges do not overlap, so each
	 * id selects exactly one resource in both initSounds and playSound.
	 */
	public static final int RAW_en_a =  32;
	public static final int RAW_en_b =  33;
	public static final int RAW_en_c =  34;
	public static final int RAW_en_d =  35;
	public static final int RAW_en_e =  36;
	public static final int RAW_en_f =  37;
	public static final int RAW_en_g =  38;
	public static final int RAW_en_h =  39;
	public static final int RAW_en_i =  40;
	public static final int RAW_en_j =  41;
	public static final int RAW_en_k =  42;
	public static final int RAW_en_l =  43;
	public static final int RAW_en_m =  44;
	public static final int RAW_en_n =  45;
	public static final int RAW_en_o =  46;
	public static final int RAW_en_p =  47;
	public static final int RAW_en_q =  48;
	public static final int RAW_en_r =  49;
	public static final int RAW_en_s =  50;
	public static final int RAW_en_t =  51;
	public static final int RAW_en_u =  52;
	public static final int RAW_en_v =  53;
	public static final int RAW_en_w =  54;
	public static final int RAW_en_x =  55;
	public static final int RAW_en_y =  56;
	public static final int RAW_en_z =  57;

	
	/**
	 * Stores the context and rebuilds the pool, the map and the audio manager. Calling it again
	 * replaces all of them with fresh objects.
	 */
	public static void initSounds(Context theContext)
	{
		mContext = theContext;
		// SoundPool arguments are maxStreams, stream type and sample-rate quality; clips go to the
		// music stream with quality 0.
		mSoundPool = new SoundPool(RAW_total, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		// Caches the audio service here so getAudioManager can return it without another lookup.
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		
		// SoundPool.load returns a sample id at once while decoding continues in the background.
		// Every clip is loaded with priority 1, and the id is stored under the matching app id.
		mSoundPoolMap.put(RAW_click, mSoundPool.load(mContext, R.raw.click, 1));
		mSoundPoolMap.put(RAW_level, mSoundPool.load(mContext, R.raw.level, 1));
		mSoundPoolMap.put(RAW_win  , mSoundPool.load(mContext, R.raw.win, 1));
		mSoundPoolMap.put(RAW_stop , mSoundPool.load(mContext, R.raw.stop, 1));
		mSoundPoolMap.put(RAW_beep , mSoundPool.load(mContext, R.raw.beep, 1));

		mSoundPoolMap.put(RAW_en_1 , mSoundPool.load(mContext, R.raw.en_1, 1));
		mSoundPoolMap.put(RAW_en_2 , mSoundPool.load(mContext, R.raw.en_2, 1));
		mSoundPoolMap.put(RAW_en_3 , mSoundPool.load(mContext, R.raw.en_3, 1));
		mSoundPoolMap.put(RAW_en_4 , mSoundPool.load(mContext, R.raw.en_4, 1));
		mSoundPoolMap.put(RAW_en_5 , mSoundPool.load(mContext, R.raw.en_5, 1));
		mSoundPoolMap.put(RAW_en_6 , mSoundPool.load(mContext, R.raw.en_6, 1));
		mSoundPoolMap.put(RAW_en_7 , mSoundPool.load(mContext, R.raw.en_7, 1));
		mSoundPoolMap.put(RAW_en_8 , mSoundPool.load(mContext, R.raw.en_8, 1));
		mSoundPoolMap.put(RAW_en_9 , mSoundPool.load(mContext, R.raw.en_9, 1));
		mSoundPoolMap.put(RAW_en_10, mSoundPool.load(mContext, R.raw.en_10, 1));
		mSoundPoolMap.put(RAW_en_11, mSoundPool.load(mContext, R.raw.en_11, 1));
		mSoundPoolMap.put(RAW_en_12, mSoundPool.load(mContext, R.raw.en_12, 1));
		mSoundPoolMap.put(RAW_en_13, mSoundPool.load(mContext, R.raw.en_13, 1));
		mSoundPoolMap.put(RAW_en_14, mSoundPool.load(mContext, R.raw.en_14, 1));
		mSoundPoolMap.put(RAW_en_15, mSoundPool.load(mContext, R.raw.en_15, 1));
		mSoundPoolMap.put(RAW_en_16, mSoundPool.load(mContext, R.raw.en_16, 1));
		mSoundPoolMap.put(RAW_en_17, mSoundPool.load(mContext, R.raw.en_17, 1));
		mSoundPoolMap.put(RAW_en_18, mSoundPool.load(mContext, R.raw.en_18, 1));
		mSoundPoolMap.put(RAW_en_19, mSoundPool.load(mContext, R.raw.en_19, 1));
		mSoundPoolMap.put(RAW_en_20, mSoundPool.load(mContext, R.raw.en_20, 1));
		mSoundPoolMap.put(RAW_en_21, mSoundPool.load(mContext, R.raw.en_21, 1));
		mSoundPoolMap.put(RAW_en_22, mSoundPool.load(mContext, R.raw.en_22, 1));
		mSoundPoolMap.put(RAW_en_23, mSoundPool.load(mContext, R.raw.en_23, 1));
		mSoundPoolMap.put(RAW_en_24, mSoundPool.load(mContext, R.raw.en_24, 1));
		mSoundPoolMap.put(RAW_en_25, mSoundPool.load(mContext, R.raw.en_25, 1));
		mSoundPoolMap.put(RAW_en_26, mSoundPool.load(mContext, R.raw.en_26, 1));
							   
		mSoundPoolMap.put(RAW_en_a, mSoundPool.load(mContext, R.raw.en_a, 1));
		mSoundPoolMap.put(RAW_en_b, mSoundPool.load(mContext, R.raw.en_b, 1));
		mSoundPoolMap.put(RAW_en_c, mSoundPool.load(mContext, R.raw.en_c, 1));
		mSoundPoolMap.put(RAW_en_d, mSoundPool.load(mContext, R.raw.en_d, 1));
		mSoundPoolMap.put(RAW_en_e, mSoundPool.load(mContext, R.raw.en_e, 1));
		mSoundPoolMap.put(RAW_en_f, mSoundPool.load(mContext, R.raw.en_f, 1));
		mSoundPoolMap.put(RAW_en_g, mSoundPool.load(mContext, R.raw.en_g, 1));
		mSoundPoolMap.put(RAW_en_h, mSoundPool.load(mContext, R.raw.en_h, 1));
		mSoundPoolMap.put(RAW_en_i, mSoundPool.load(mContext, R.raw.en_i, 1));
		mSoundPoolMap.put(RAW_en_j, mSoundPool.load(mContext, R.raw.en_j, 1));
		mSoundPoolMap.put(RAW_en_k, mSoundPool.load(mContext, R.raw.en_k, 1));
		mSoundPoolMap.put(RAW_en_l, mSoundPool.load(mContext, R.raw.en_l, 1));
		mSoundPoolMap.put(RAW_en_m, mSoundPool.load(mContext, R.raw.en_m, 1));
		mSoundPoolMap.put(RAW_en_n, mSoundPool.load(mContext, R.raw.en_n, 1));
		mSoundPoolMap.put(RAW_en_o, mSoundPool.load(mContext, R.raw.en_o, 1));
		mSoundPoolMap.put(RAW_en_p, mSoundPool.load(mContext, R.raw.en_p, 1));
		mSoundPoolMap.put(RAW_en_q, mSoundPool.load(mContext, R.raw.en_q, 1));
		mSoundPoolMap.put(RAW_en_r, mSoundPool.load(mContext, R.raw.en_r, 1));
		mSoundPoolMap.put(RAW_en_s, mSoundPool.load(mContext, R.raw.en_s, 1));
		mSoundPoolMap.put(RAW_en_t, mSoundPool.load(mContext, R.raw.en_t, 1));
		mSoundPoolMap.put(RAW_en_u, mSoundPool.load(mContext, R.raw.en_u, 1));
		mSoundPoolMap.put(RAW_en_v, mSoundPool.load(mContext, R.raw.en_v, 1));
		mSoundPoolMap.put(RAW_en_w, mSoundPool.load(mContext, R.raw.en_w, 1));
		mSoundPoolMap.put(RAW_en_x, mSoundPool.load(mContext, R.raw.en_x, 1));
		mSoundPoolMap.put(RAW_en_y, mSoundPool.load(mContext, R.raw.en_y, 1));
		mSoundPoolMap.put(RAW_en_z, mSoundPool.load(mContext, R.raw.en_z, 1));
		
	}
	/**
	 * Plays one clip by app id through a fresh MediaPlayer, released when the clip ends; does
	 * nothing while sound is disabled.
	 */
	public static void playSound(int raw_id)
	{
		try
		{
			// The flag is checked before any player is created, so no MediaPlayer is allocated
			// while sound is off.
			if (isIsSoundEnabled()) {
				// Each case picks one raw resource; the mapping from id to resource matches the
				// loads in initSounds.
				switch (raw_id) {
				case RAW_click:
					// A new player is created on every call and the field keeps only the latest
					// one, so overlapping taps each get their own playback; each player releases
					// itself when its clip ends.
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.click);
					break;
				case RAW_level:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.level);
					break;
				case RAW_win:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.win);
					break;
				case RAW_stop:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.stop);
					break;
				case RAW_beep:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.beep);
					break;

				case RAW_en_1:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_1);
					break;
				case RAW_en_2:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_2);
					break;
				case RAW_en_3:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_3);
					break;
				case RAW_en_4:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_4);
					break;
				case RAW_en_5:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_5);
					break;
				case RAW_en_6:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_6);
					break;
				case RAW_en_7:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_7);
					break;
				case RAW_en_8:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_8);
					break;
				case RAW_en_9:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_9);
					break;
				case RAW_en_10:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_10);
					break;
				case RAW_en_11:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_11);
					break;
				case RAW_en_12:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_12);
					break;
				case RAW_en_13:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_13);
					break;
				case RAW_en_14:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_14);
					break;
				case RAW_en_15:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_15);
					break;
				case RAW_en_16:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_16);
					break;
				case RAW_en_17:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_17);
					break;
				case RAW_en_18:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_18);
					break;
				case RAW_en_19:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_19);
					break;
				case RAW_en_20:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_20);
					break;
				case RAW_en_21:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_21);
					break;
				case RAW_en_22:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_22);
					break;
				case RAW_en_23:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_23);
					break;
				case RAW_en_24:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_24);
					break;
				case RAW_en_25:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_25);
					break;
				case RAW_en_26:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_26);
					break;

				case RAW_en_a:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_a);
					break;
				case RAW_en_b:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_b);
					break;
				case RAW_en_c:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_c);
					break;
				case RAW_en_d:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_d);
					break;
				case RAW_en_e:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_e);
					break;
				case RAW_en_f:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_f);
					break;
				case RAW_en_g:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_g);
					break;
				case RAW_en_h:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_h);
					break;
				case RAW_en_i:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_i);
					break;
				case RAW_en_j:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_j);
					break;
				case RAW_en_k:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_k);
					break;
				case RAW_en_l:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_l);
					break;
				case RAW_en_m:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_m);
					break;
				case RAW_en_n:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_n);
					break;
				case RAW_en_o:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_o);
					break;
				case RAW_en_p:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_p);
					break;
				case RAW_en_q:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_q);
					break;
				case RAW_en_r:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_r);
					break;
				case RAW_en_s:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_s);
					break;
				case RAW_en_t:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_t);
					break;
				case RAW_en_u:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_u);
					break;
				case RAW_en_v:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_v);
					break;
				case RAW_en_w:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_w);
					break;
				case RAW_en_x:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_x);
					break;
				case RAW_en_y:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_y);
					break;
				case RAW_en_z:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.en_z);
					break;

				// Any id outside 1 to 57, for example 0 or 58, falls back to the click clip
				// instead of playing nothing.
				default:
					mMediaPlayer = MediaPlayer.create(mContext, R.raw.click);
					break;
				}
				// MediaPlayer.create returns null when it cannot build a player. In that case this
				// call throws a NullPointerException, which the catch below absorbs, so nothing
				// plays. The listener is attached before start so that every successful playback
				// releases its own player.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				// start returns immediately and the clip plays in the background, so playSound
				// never waits for audio to finish.
				mMediaPlayer.start();
			}
		}
		catch(Exception e)
		{
			// Failures are only printed; the caller gets no return value or exception to react to.
			e.printStackTrace();
		}
	}
	/**
	 * Returns the cached manager when initSounds has set it. Otherwise it looks the manager up
	 * from the context, or returns null if no context has been stored yet.
	 */
	public static AudioManager getAudioManager() {
		if (mAudioManager == null) {
			if (mContext != null) {
				// This lookup is not stored in mAudioManager, so each call made on this path
				// queries the service again.
				return (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			}
			else {
				// Reached only when neither the manager nor the context has been set, which is the
				// case before initSounds has run; callers must handle null.
				return null;
			}
			
		}
		else {
			return mAudioManager;
		}
		
	}

}
