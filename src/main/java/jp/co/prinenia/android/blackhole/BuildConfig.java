package jp.co.prinenia.android.blackhole;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
