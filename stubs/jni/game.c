/*
 * Stand-in for the game's native (C++) half: the five native methods of com.zenlavex.wrapper.CreativeWrapper.
 * It keeps the remove-ads flag as the game does and writes each call to logcat under the tag "game".
 */
#include <jni.h>
#include <stdio.h>

static jboolean removeAds = JNI_FALSE;

static void logCall(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT jboolean JNICALL Java_com_zenlavex_wrapper_CreativeWrapper_isRemoveAds(JNIEnv *env, jclass cls)
{
	logCall(env, removeAds ? "isRemoveAds: true" : "isRemoveAds: false");
	return removeAds;
}

JNIEXPORT void JNICALL Java_com_zenlavex_wrapper_CreativeWrapper_updatePrice(JNIEnv *env, jclass cls,
		jboolean forRemoveAds, jstring price)
{
	char line[256];
	const char *text = (*env)->GetStringUTFChars(env, price, NULL);
	snprintf(line, sizeof line, "updatePrice: %s %s", forRemoveAds ? "remove_ads" : "other", text);
	(*env)->ReleaseStringUTFChars(env, price, text);
	logCall(env, line);
}

JNIEXPORT void JNICALL Java_com_zenlavex_wrapper_CreativeWrapper_removeAdsSuccess(JNIEnv *env, jclass cls)
{
	removeAds = JNI_TRUE;
	logCall(env, "removeAdsSuccess");
}

JNIEXPORT void JNICALL Java_com_zenlavex_wrapper_CreativeWrapper_onBannerAdsLoaded(JNIEnv *env, jclass cls)
{
	logCall(env, "onBannerAdsLoaded");
}

JNIEXPORT void JNICALL Java_com_zenlavex_wrapper_CreativeWrapper_onBannerAdsFailedToLoad(JNIEnv *env, jclass cls)
{
	logCall(env, "onBannerAdsFailedToLoad");
}
